/*
 * Lists the user's VIP card purchases. init wires the back arrow and the list, then starts a
 * single request through a new VipBuyRecordPresenter, whose answer arrives in showData or
 * showInfo. The adapter is built on mRecords itself, so the activity edits that list in place and
 * then only notifies the adapter.
 */
package com.talvolix.lifes.ui.home.test;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.entity.VipBuyRecordData;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买记录: the user's VIP card purchases from VipBuyRecordPresenter, opened from the VIP card tab.
 */
public class VipBuyRecordActivity extends BaseActivity implements VipBuyRecordContract.VipBuyRecordView {

    private TextView mNoDataTv;
    /**
     * The adapter was handed this very list, so it is cleared and refilled, never replaced.
     */
    private final List<VipBuyRecordData.RecordBean> mRecords = new ArrayList<>();
    private RecordAdapter mAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_vip_buy_record;
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.tab_text)).setText("购买记录");
        findViewById(R.id.tab_image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mNoDataTv = findViewById(R.id.no_data_tv);
        RecyclerView recy = findViewById(R.id.record_recy);
        recy.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecordAdapter(mRecords);
        recy.setAdapter(mAdapter);
        // The presenter is not stored; this screen makes no further requests.
        new VipBuyRecordPresenter(this).getData();
    }

    @Override
    public void showProgreess() {
        showDialog();
    }

    @Override
    public void hideProgress() {
        dismissDialog();
    }

    @Override
    public void showInfo(String msg) {
        showToast(msg);
        mNoDataTv.setText("加载失败");
        // After a failure, records already listed stay and the text stays hidden; with none
        // listed, the failure text shows.
        mNoDataTv.setVisibility(mRecords.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showData(VipBuyRecordData data) {
        // Cleared before the null check, so a success with no data empties the list and shows the
        // no-data text.
        mRecords.clear();
        if (data.getData() != null) {
            mRecords.addAll(data.getData());
        }
        mAdapter.notifyDataSetChanged();
        // The TextView is shared with the failure text, so it is reset here before its visibility
        // is set.
        mNoDataTv.setText("暂无购买记录");
        mNoDataTv.setVisibility(mRecords.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * One purchase: card name, price, order number, pay way, time and validity.
     */
    private static class RecordAdapter extends BaseQuickAdapter<VipBuyRecordData.RecordBean, BaseViewHolder> {

        RecordAdapter(List<VipBuyRecordData.RecordBean> data) {
            super(R.layout.item_vip_buy_record, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VipBuyRecordData.RecordBean item) {
            helper.setText(R.id.record_name_tv, item.getName());
            // The price is shown as the server gives it, after a yuan sign, with no formatting.
            helper.setText(R.id.record_price_tv, "¥" + item.getPrice());
            helper.setText(R.id.record_sn_tv, "订单号：" + item.getOrder_sn());
            // Purchase time and pay way share one line, two spaces apart.
            helper.setText(R.id.record_time_tv, item.getAdd_time() + "  " + item.getPay_type());
            helper.setText(R.id.record_end_tv, "有效期至 " + item.getEnd_time());
        }
    }
}
