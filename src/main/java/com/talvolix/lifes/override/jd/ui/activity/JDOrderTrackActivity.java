/*
 * Shows the tracking steps and carrier of one order from two possible sources. init sets up the
 * list and a placeholder text, then asks orderTrack through a TrackObserver(true). If that call
 * fails, reports no success or has no steps, fallback asks the second source through a
 * TrackObserver(false), whose answer is shown whatever it holds. Every path ends in show, which is
 * the only method that fills mSteps and the carrier text.
 */
package com.talvolix.lifes.override.jd.ui.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.jd.api.ApiService;
import com.talvolix.lifes.override.jd.api.resp.JDTrackRespBean;
import com.talvolix.lifes.override.jd.api.wrapper.JDTracklBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 物流跟踪 of extra "orderNum": the JD track (orderTrack); when it has no steps yet, the
 * platform's logistics record of the order (orderLogistiInfo) is asked instead.
 */
public class JDOrderTrackActivity extends JDBaseActivity {

    /**
     * Shared with the adapter; only show clears and refills it.
     */
    private final List<JDTracklBean.TrackBean> mSteps = new ArrayList<>();
    private BaseQuickAdapter<JDTracklBean.TrackBean, BaseViewHolder> mAdapter;
    private String mOrderNum;

    @Override
    public int getContentViewId() {
        return R.layout.activity_jd_order_track;
    }

    @Override
    public void init() {
        initTitle("物流跟踪");
        mOrderNum = getIntentData("orderNum", "");
        RecyclerView rvTrack = findViewById(R.id.rv_jd_track);
        rvTrack.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<JDTracklBean.TrackBean, BaseViewHolder>(R.layout.item_jd_track, mSteps) {
            @Override
            protected void convert(BaseViewHolder helper, JDTracklBean.TrackBean item) {
                // Only the row at position 0 gets the green text color; every other row is grey.
                // Both colors are opaque ARGB ints.
                boolean newest = helper.getLayoutPosition() == 0;
                helper.setText(R.id.tv_track_content, item.content);
                helper.setTextColor(R.id.tv_track_content, newest ? 0xFF2FAE5E : 0xFF666666);
                helper.setText(R.id.tv_track_time, item.msgTime);
            }
        };
        rvTrack.setAdapter(mAdapter);
        ((TextView) findViewById(R.id.tv_jd_track_carrier)).setText("物流信息查询中…");
        // The true flag marks the first source, so its failures get a second try.
        ApiService.orderTrack(new TrackObserver(true), mOrderNum);
    }

    private class TrackObserver implements Observer<JDTrackRespBean> {
        /**
         * Whether this is the JD track, after which the platform record may still be asked.
         */
        private final boolean mJd;

        TrackObserver(boolean jd) {
            mJd = jd;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Log.e(e.toString());
            // An error from the first source moves on to the second; an error from the second
            // shows that there is no information.
            if (mJd) {
                fallback();
            } else {
                show(null);
            }
        }

        @Override
        public void onNext(JDTrackRespBean respBean) {
            JDTracklBean data = respBean == null ? null : respBean.data;
            // Null data, a null step list and an empty step list all count as empty.
            boolean empty = data == null || data.trackList == null || data.trackList.isEmpty();
            // The first source falls back without going through StatusHandler; only the second
            // source's answer is checked there, and a true result shows no information.
            if (mJd && (respBean == null || !respBean.isSuccessful() || empty)) {
                fallback();
            } else if (!mJd && StatusHandler.statusCodeHandler(mContext, respBean)) {
                show(null);
            } else {
                // A second-source answer is shown even with no steps, in which case show writes
                // 暂无物流信息.
                show(data);
            }
        }
    }

    private void fallback() {
        // Fully qualified because the imported ApiService is a different class; this call goes to
        // the one in the override.api package.
        com.talvolix.lifes.override.api.ApiService.orderLogistiInfo(new TrackObserver(false), mOrderNum);
    }

    private void show(JDTracklBean data) {
        TextView tvCarrier = findViewById(R.id.tv_jd_track_carrier);
        // Clearing first keeps a repeated call from appending to earlier steps.
        mSteps.clear();
        if (data == null || data.trackList == null || data.trackList.isEmpty()) {
            tvCarrier.setText("暂无物流信息");
        } else {
            // Carrier and waybill number go through StringHandler.defVal before formatting, so
            // missing values do not reach the format call raw.
            tvCarrier.setText(StringHandler.format("承运商：%s\n运单号：%s", StringHandler.defVal(data.carrier),
                    StringHandler.defVal(data.waybillNo)));
            mSteps.addAll(data.trackList);
        }
        mAdapter.notifyDataSetChanged();
    }
}
