/*
 * Lists the user's orders on a MineListActivity, with one tab per order state, and pages them
 * through MineOrderPresenter. loadPage records the requested page before each request, so showData
 * and showInfo can pass the right page to the adapter and to finishPage. Row buttons go to the
 * presenter with the order id as a number. Their answers come back as JSON text, and answered
 * shows the message and reloads page 1 when the code is 200. Payment outcomes arrive through the
 * PayResultListener registered in initDialog and removed in onDestroy; a success reloads page 1.
 */
package com.talvolix.lifes.ui.mine;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.talvolix.lifes.entity.MineOrderData;
import com.talvolix.lifes.inter.PayResultListener;
import com.talvolix.lifes.utils.PayListenerUtils;
import com.talvolix.lifes.utils.PayUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * 我的订单：the user's orders by state (tabs), paged (orderApi/order_list_P0.php); an order opens
 * its details, and the cancel / delete buttons go through order_refund.php. An unpaid order is paid
 * again (order_pay.php) by the way chosen; the outcome comes back through the pay listener.
 */
public class MineOrderActivity extends MineListActivity implements MineOrderContract.MineOrderView, PayResultListener {

    /**
     * The chosen tab's index is sent as the order type, so the order of these titles decides which
     * state each tab asks for.
     */
    private static final String[] TABS = {"全部", "待付款", "待使用", "已完成", "退款"};
    /**
     * order_refund.php's refund_type: cancel an unpaid order, delete a finished one.
     */
    private static final int REFUND_CANCEL = 1;
    private static final int REFUND_DELETE = 3;

    private MineOrderPresenter mPresenter;
    private MineOrderAdapter mAdapter;
    /**
     * Index of the selected tab, 0 for the first; onTabSelected sets it before the list reloads
     * from page 1.
     */
    private int mOrderType;
    /**
     * The page of the latest request. showData and showInfo use it to know which page a reply
     * answers.
     */
    private int mAskedPage = 1;
    /**
     * The pay ways' payment_id that the order list names.
     */
    private int mAliPayId;
    /**
     * Both ids are taken from each list reply and stay 0 until the first reply arrives.
     */
    private int mWxPayId;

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
            public void onPay(final MineOrderData.DataBean.OrderInfoBean order) {
                new AlertDialog.Builder(MineOrderActivity.this)
                        .setTitle("选择支付方式")
                        .setItems(new String[]{"支付宝", "微信支付"}, (dialog, which) ->
                                mPresenter.againPayClickInfo(parse(order.getOrder_id()), which == 0 ? mAliPayId : mWxPayId))
                        .setNegativeButton("取消", null)
                        .show();
            }

            @Override
            public void onCancel(MineOrderData.DataBean.OrderInfoBean order) {
                // A cancel sends 0 and an empty string for the presenter's two middle arguments.
                mPresenter.getBtnClick(REFUND_CANCEL, 0, "", parse(order.getOrder_id()));
            }

            @Override
            public void onDelete(MineOrderData.DataBean.OrderInfoBean order) {
                mPresenter.deleteBtnClick(REFUND_DELETE, parse(order.getOrder_id()));
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * An order id that is not a number becomes 0 instead of throwing, and the request goes out
     * with 0.
     */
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
        // A reply without data is treated as an empty page and keeps the pay ids as they were.
        List<MineOrderData.DataBean.OrderInfoBean> orders = data.getData() == null ? null : data.getData().getOrder_info();
        if (data.getData() != null) {
            mAliPayId = data.getData().getAli_payid();
            mWxPayId = data.getData().getWx_payid();
        }
        // The adapter is filled before finishPage, so the total it reports includes this page. For
        // example, with 10 rows shown and an empty page 2, the total is 10, more loading stops,
        // and the empty note stays hidden.
        mAdapter.setData(mAskedPage, orders);
        finishPage(mAskedPage, orders == null ? 0 : orders.size(), mAdapter.getItemCount());
        // This check runs after finishPage because finishPage clears the end flag on page 1.
        // Setting the flag last keeps it when page 1 is also the last page.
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
            // Page 1 with a null list clears every row of the previous state.
            mAdapter.setData(1, null);
            // A total of 0 makes finishPage show the empty note.
            finishPage(mAskedPage, 0, 0);
            return;
        }
        super.showInfo(info);
    }

    @Override
    public void showBtnClickInfo(int operate, String body) {
        answered(body, "订单已取消");
    }

    /**
     * An accepted answer goes to PayUtils for the way it carries; a refused one shows its message.
     */
    @Override
    public void againPayClickInfo(int operate, String body) {
        // -1 marks a refused answer, whose body is read like a button answer. Any other value
        // sends the body to PayUtils, and a false result from pay shows the failure toast.
        if (operate == -1) {
            answered(body, "");
        } else if (!PayUtils.getInstance(this).pay(body)) {
            showToast("支付失败，请重试");
        }
    }

    @Override
    public void initDialog() {
        // The listener is added here and removed in onDestroy, so pay outcomes reach this screen
        // only while it exists.
        PayListenerUtils.getInstance(mContext).addListener(this);
        super.initDialog();
    }

    @Override
    public void onPaySuccess() {
        showToast("支付成功");
        loadPage(1);
    }

    @Override
    public void onPayError() {
        showToast("支付错误");
    }

    @Override
    public void onPayCancel() {
        showToast("支付取消");
    }

    @Override
    protected void onDestroy() {
        PayListenerUtils.getInstance(mContext).removeListener(this);
        super.onDestroy();
    }

    @Override
    public void showDeleteClickInfo(String body) {
        // Ends the progress and any running pull before the answer is handled.
        hideProgress();
        answered(body, "订单已删除");
    }

    /**
     * Shows the answer of a button and reloads the list when it was accepted.
     */
    private void answered(String body, String done) {
        try {
            JSONObject json = new JSONObject(body);
            if (json.optInt("code") == 200) {
                // A missing or empty msg falls back to the given text.
                showToast(json.optString("msg", done).isEmpty() ? done : json.optString("msg", done));
                loadPage(1);
            } else if (json.optInt("code") == 201) {
                // Code 201 takes the same path as an expired token reported by the presenters and
                // ends the session.
                showInfo("token过期");
            } else {
                showToast(json.optString("msg"));
            }
        } catch (Exception e) {
            // A body that is not JSON is reported as a network error.
            showToast("网络异常,请重新连接");
        }
    }
}
