/*
 * Shows one order's details, fetched once when the screen starts. The order id comes from the
 * KEY_ORDER_ID extra, set either by the static startActivity or by the order list. loadData sends
 * it with the user's ids and token through ApiService.queryOrderDetail, and the Observer fills the
 * fields when the reply passes StatusHandler. The progress dialog opened by loadData closes on
 * completion or on error.
 */
package com.talvolix.lifes.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.api.beans.origin.OrderDetailBean;
import com.talvolix.lifes.override.api.beans.resp.OrderDetailRespBean;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.override.helper.StringHandler;

import rx.Observer;

/**
 * 订单详情（ClientSide/OrderIndex.php）：opened by the web pages' toOrderDetail and by the order
 * list.
 */
public class OrderDetailActivity extends BaseActivity {

    public static final String KEY_ORDER_ID = "orderId";
    /**
     * Both callers put this extra, but this screen reads only the order id.
     */
    public static final String KEY_ORDER_TYPE = "orderType";

    private TextView mStateTv;
    private TextView mShopTv;
    private TextView mGoodsTv;
    private TextView mPriceTv;
    private TextView mCodeTv;
    private TextView mNumTv;
    private TextView mTimeTv;

    /**
     * Opens the details of one order from the screen on top, or from the application when no
     * screen is shown.
     */
    public static void startActivity(String orderId, int orderType) {
        // The top screen is used first, so the details open in its task.
        Context context = HuiApplication.getTopActivity();
        if (context == null) {
            context = HuiApplication.getInstance();
        }
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_ORDER_TYPE, orderType);
        // Android refuses to start an activity from a non-Activity context without
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added for the application fallback.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void init() {
        // This class extends BaseActivity rather than MineBaseActivity, so it sets up the same
        // title bar itself.
        setStatusColor("#FFFFFF");
        ((TextView) findViewById(R.id.tab_text)).setText("订单详情");
        findViewById(R.id.tab_image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mStateTv = findViewById(R.id.order_detail_state_tv);
        mShopTv = findViewById(R.id.order_detail_shop_tv);
        mGoodsTv = findViewById(R.id.order_detail_goods_tv);
        mPriceTv = findViewById(R.id.order_detail_price_tv);
        mCodeTv = findViewById(R.id.order_detail_code_tv);
        mNumTv = findViewById(R.id.order_detail_num_tv);
        mTimeTv = findViewById(R.id.order_detail_time_tv);
        loadData();
    }

    private void loadData() {
        showDialog();
        HuiApplication app = HuiApplication.getInstance();
        ApiService.queryOrderDetail(new Observer<OrderDetailRespBean>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                // The failure is handed to StatusHandler with no reply.
                StatusHandler.statusCodeHandler(OrderDetailActivity.this, null);
            }

            @Override
            public void onNext(OrderDetailRespBean bean) {
                // showData runs only when statusCodeHandler returns false and the reply carries
                // data.
                if (!StatusHandler.statusCodeHandler(OrderDetailActivity.this, bean) && bean.data != null) {
                    showData(bean.data.OrderData);
                }
            }
        }, app.getUserId_2(), app.getzUserId(), app.getTocken(), getIntentData(KEY_ORDER_ID, ""));
    }

    private void showData(OrderDetailBean order) {
        // A reply without OrderData leaves the fields as laid out.
        if (order == null) {
            return;
        }
        mStateTv.setText(order.state_txt);
        mShopTv.setText(order.shop_name);
        // For example, title "Tea" with num 2 shows "Tea  x2", with two spaces before the x.
        mGoodsTv.setText(StringHandler.format("%s  x%s", order.title, order.num));
        mPriceTv.setText(StringHandler.format("实付：¥%s（原价 ¥%s）", order.pay_price, order.price));
        // An empty verify_code shows the unpaid note instead of a code.
        mCodeTv.setText(StringHandler.isEmpty(order.verify_code) ? "券码：未支付" : "券码：" + order.verify_code);
        mNumTv.setText("订单编号：" + order.order_num);
        mTimeTv.setText("下单时间：" + order.input_time);
    }
}
