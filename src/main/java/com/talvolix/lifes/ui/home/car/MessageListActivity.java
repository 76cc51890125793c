/*
 * List screen of the user's messages. init sets up a RecyclerView with a BaseQuickAdapter over
 * mDataList and, when a network is present, asks a MessagePresenter to load. showData replaces the
 * list's contents and toggles the empty text, and showInfo shows errors and sends an expired
 * session to login. Each row shows a message's title, time and content.
 */
package com.talvolix.lifes.ui.home.car;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.entity.MessageListData;
import com.talvolix.lifes.ui.ip.LoginActivity;
import com.talvolix.lifes.utils.NetHelperUtils;
import com.talvolix.lifes.utils.StringUtils;
import com.talvolix.lifes.widget.MyItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息: the user's car-service messages, newest first as the server sends them.
 */
public class MessageListActivity extends BaseActivity implements MessageListContract.MessageListView {

    /**
     * This same list object is handed to the adapter. showData therefore clears and fills it in
     * place, then notifies the adapter.
     */
    private final List<MessageListData.DataBean.MessageBean> mDataList = new ArrayList<>();
    private BaseQuickAdapter<MessageListData.DataBean.MessageBean, BaseViewHolder> mAdapter;
    private TextView mEmptyTv;

    @Override
    public int getContentViewId() {
        // Reuses the car list layout, so the view ids below carry car_list names.
        return R.layout.activity_car_list;
    }

    @Override
    public void init() {
        setStatusColor("#FFFFFF");
        ((TextView) findViewById(R.id.tab_text)).setText("消息");
        findViewById(R.id.tab_image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEmptyTv = findViewById(R.id.car_list_empty_tv);
        // Only the text is set here. The empty view's visibility is decided in showData, after a
        // load answers.
        mEmptyTv.setText("暂无消息");
        RecyclerView recy = findViewById(R.id.car_list_recy);
        recy.setLayoutManager(new LinearLayoutManager(this));
        recy.addItemDecoration(new MyItemDecoration(0, 0, 0, 1));
        mAdapter = new BaseQuickAdapter<MessageListData.DataBean.MessageBean, BaseViewHolder>(R.layout.item_car_message, mDataList) {
            @Override
            protected void convert(BaseViewHolder helper, MessageListData.DataBean.MessageBean item) {
                helper.setText(R.id.message_title_tv, item.getTitle());
                helper.setText(R.id.message_time_tv, item.getAddtime());
                helper.setText(R.id.message_content_tv, item.getContent());
            }
        };
        recy.setAdapter(mAdapter);
        if (netType() == NetHelperUtils.NETWORK_NONE) {
            showToast(StringUtils.getNetString());
        } else {
            // The presenter is not kept in a field; this is the only load the screen makes.
            new MessagePresenter(this).getData();
        }
    }

    @Override
    public void showProgress() {
        showDialog();
    }

    @Override
    public void hideProgress() {
        dismissDialog();
    }

    @Override
    public void showData(MessageListData data) {
        // Clearing first makes a reload replace rather than append. A missing data block or list
        // leaves the list empty and shows 暂无消息.
        mDataList.clear();
        if (data.getData() != null && data.getData().getList() != null) {
            mDataList.addAll(data.getData().getList());
        }
        mEmptyTv.setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showInfo(String info) {
        // Code 201 reaches here as this fixed text. The stored token and user id are cleared
        // before the login screen opens.
        if ("token过期".equals(info)) {
            showToast("token过期，请重新登录！");
            HuiApplication.getInstance().setTocken(null);
            HuiApplication.getInstance().setzUserId(null);
            toActivity(LoginActivity.class);
        } else {
            showToast(info);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
