package com.talvolix.lifes.ui.mine;

import android.content.Intent;

import com.talvolix.lifes.entity.MineOrderData;

import org.json.JSONObject;

import java.util.List;

/**
 * 我的订单：the user's orders by state (tabs), paged (orderApi/order_list_P0.php); an order opens
 * its details, and the cancel / delete buttons go through order_refund.php.
 */
public class MineOrderActivity extends MineListActivity implements MineOrderContract.MineOrderView {

    private static final String[] TABS = {"全部", "待付款", "待使用", "已完成", "退款"};
    /**
     * order_refund.php's refund_type: cancel an unpaid order, delete a finished one.
     */
    private static final int REFUND_CANCEL = 1;
    private static final int REFUND_DELETE = 3;

    private MineOrderPresenter mPresenter;
    private MineOrderAdapter mAdapter;
    private int mOrderType;
    private int mAskedPage = 1;

    @Override
    protected String getTitleText() {
        return "我的订单";
    }

    @Override
    protected void initList() {
        mEmptyTv.setText("暂无订单");
        setTabs(TABS, 0);
        mPresenter = new MineOrderPresenter(this);
        mAdapter = new MineOrderAdapter(this, new MineOrderAdapter.OnOrderListener() {
            @Override
            public void onOpen(MineOrderData.DataBean.OrderInfoBean order) {
                Intent intent = new Intent(MineOrderActivity.this, OrderDetailActivity.class);
                intent.putExtra(OrderDetailActivity.KEY_ORDER_ID, order.getOrder_id());
                intent.putExtra(OrderDetailActivity.KEY_ORDER_TYPE, order.type);
                startActivity(intent);
            }

            @Override
            public void onCancel(MineOrderData.DataBean.OrderInfoBean order) {
                mPresenter.getBtnClick(REFUND_CANCEL, 0, "", parse(order.getOrder_id()));
            }

            @Override
            public void onDelete(MineOrderData.DataBean.OrderInfoBean order) {
                mPresenter.deleteBtnClick(REFUND_DELETE, parse(order.getOrder_id()));
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private static int parse(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onTabSelected(int index) {
        mOrderType = index;
    }

    @Override
    protected void loadPage(int page) {
        mAskedPage = page;
        mPresenter.getData(mOrderType, page);
    }

    @Override
    public void showData(MineOrderData data) {
        List<MineOrderData.DataBean.OrderInfoBean> orders = data.getData() == null ? null : data.getData().getOrder_info();
        mAdapter.setData(mAskedPage, orders);
        finishPage(mAskedPage, orders == null ? 0 : orders.size(), mAdapter.getItemCount());
        if (data.getData() != null && data.getData().getIs_last_page() == 1) {
            noMore();
        }
    }

    /**
     * "暂无订单" (any answer but 200 and 201) empties the list of this state.
     */
    @Override
    public void showInfo(String info) {
        if ("暂无订单".equals(info)) {
            mAdapter.setData(1, null);
            finishPage(mAskedPage, 0, 0);
            return;
        }
        super.showInfo(info);
    }

    @Override
    public void showBtnClickInfo(int operate, String reason_info) {
        answered(reason_info, "订单已取消");
    }

    @Override
    public void againPayClickInfo(int operate, String reason_info) {
        answered(reason_info, "");
    }

    @Override
    public void showDeleteClickInfo(String s) {
        hideProgress();
        answered(s, "订单已删除");
    }

    /**
     * Shows the answer of a button and reloads the list when it was accepted.
     */
    private void answered(String body, String done) {
        try {
            JSONObject json = new JSONObject(body);
            if (json.optInt("code") == 200) {
                showToast(json.optString("msg", done).isEmpty() ? done : json.optString("msg", done));
                loadPage(1);
            } else if (json.optInt("code") == 201) {
                showInfo("token过期");
            } else {
                showToast(json.optString("msg"));
            }
        } catch (Exception e) {
            showToast("网络异常,请重新连接");
        }
    }
}
