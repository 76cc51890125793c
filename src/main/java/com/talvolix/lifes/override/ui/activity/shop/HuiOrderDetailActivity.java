/*
 * Reads one order by its id and rebuilds the whole page from the answer in showOrder, keeping
 * order_info in mOrder for the buttons. The order state picks the buttons: an unpaid order shows
 * only 付款, a paid one only 点赞. Pay results arrive through the PayResultListener registered in init
 * and removed in onDestroy; after a successful pay, payFinish is sent and queryOrder runs again
 * whether that call fails or not, so the page shows the new state. Shop blocks are built by hand
 * from each shop's goods, with their pictures in a horizontal list.
 */
package com.talvolix.lifes.override.ui.activity.shop;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.entity.MineOrderData;
import com.talvolix.lifes.inter.PayResultListener;
import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.origin.HuiOrderAddressInfoBean;
import com.talvolix.lifes.override.api.beans.origin.HuiOrderGoodsInfoBean;
import com.talvolix.lifes.override.api.beans.origin.HuiOrderInfoBean;
import com.talvolix.lifes.override.api.beans.origin.HuiOrderShopInfoBean;
import com.talvolix.lifes.override.api.beans.resp.HuiOrderRespBean;
import com.talvolix.lifes.override.api.beans.resp.PayFinishResBean;
import com.talvolix.lifes.override.api.beans.wrapper.HuiOrderDataBean;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.jd.api.resp.JDGenerateOrderRespBean;
import com.talvolix.lifes.override.ui.adapter.HuiOrderImgAdapter;
import com.talvolix.lifes.utils.PayListenerUtils;
import com.talvolix.lifes.utils.PayUtils;
import com.talvolix.lifes.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 惠生活订单详情 of the "orderId" extra (orderDetail): state, where it goes, each shop with the
 * pictures of its goods, the money and the order's facts. An unpaid order is paid with Alipay:
 * generateOrderNew4Order gives the pay string that {@link PayUtils} takes on; when the pay ends
 * well, payFinish tells the server and the order is read again. 点赞 thanks the shop
 * (giveThumbsUp).
 */
public class HuiOrderDetailActivity extends BaseActivity implements View.OnClickListener, PayResultListener {

    /**
     * order_info.order_state of an unpaid order
     */
    private static final int STATE_UNPAID = 0;
    /**
     * paymentId of Alipay
     */
    private static final String PAYMENT_ALI = "1";

    /**
     * Read once from the extras in init and sent with every request on this screen.
     */
    private String mOrderId;
    /**
     * Null until the first answer and replaced on each reload; onClick ignores pay and like until
     * it is set.
     */
    private HuiOrderInfoBean mOrder;

    @Override
    public int getContentViewId() {
        return R.layout.activity_hui_order_detail;
    }

    @Override
    public void init() {
        mOrderId = getIntentData("orderId", "");
        ((TextView) findViewById(R.id.tab_text)).setText("订单详情");
        int[] clickable = {R.id.tab_image_back, R.id.tv_pay, R.id.tv_like};
        for (int id : clickable) {
            findViewById(id).setOnClickListener(this);
        }
        // Registered before the first query so a pay result reaches onPaySuccess, onPayCancel or
        // onPayError while the screen lives.
        PayListenerUtils.getInstance(this).addListener(this);
        queryOrder();
    }

    @Override
    protected void onDestroy() {
        // Removed here so pay results that come after the screen ends no longer call it.
        PayListenerUtils.getInstance(this).removeListener(this);
        super.onDestroy();
    }

    private void queryOrder() {
        showDialog();
        ApiService.orderDetail(new Observer<HuiOrderRespBean>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                showToast(StringUtils.getNetString());
            }

            @Override
            public void onNext(HuiOrderRespBean respBean) {
                if (StatusHandler.statusCodeHandler(mContext, respBean)) {
                    return;
                }
                // Both data and its order_info are required, since showOrder reads order_info
                // without further checks.
                if (respBean.data == null || respBean.data.order_info == null) {
                    showToast(TextUtils.isEmpty(respBean.msg) ? "订单不存在" : respBean.msg);
                    return;
                }
                showOrder(respBean.data);
            }
        }, mOrderId);
    }

    private void showOrder(HuiOrderDataBean data) {
        // Stores order_info in mOrder in the same statement; any state other than 0 is shown as
        // paid.
        HuiOrderInfoBean order = mOrder = data.order_info;
        boolean unpaid = order.order_state == STATE_UNPAID;
        setText(R.id.tv_order_state, unpaid ? "待付款" : "已付款");
        setText(R.id.tv_order_title, order.order_title);

        HuiOrderAddressInfoBean address = data.addres_info;
        // The address block appears only with a non-empty address line; name and mobile fall back
        // through defVal.
        boolean hasAddress = address != null && !TextUtils.isEmpty(address.address);
        findViewById(R.id.ll_address).setVisibility(hasAddress ? View.VISIBLE : View.GONE);
        if (hasAddress) {
            setText(R.id.tv_address_name, StringHandler.format("%s  %s", StringHandler.defVal(address.fullname), StringHandler.defVal(address.mobile)));
            setText(R.id.tv_address, address.address);
        }

        ViewGroup shops = findViewById(R.id.ll_shops);
        // Cleared first because showOrder runs again after a successful pay, which would otherwise
        // add every shop a second time.
        shops.removeAllViews();
        if (data.bus_pro != null) {
            for (HuiOrderShopInfoBean shop : data.bus_pro) {
                shops.addView(shopView(shops, shop));
            }
        }

        // Amounts go through money(), so a missing total or delivery fee shows ¥0.00; reductions
        // and balance are hidden when empty and otherwise get a minus sign, so lijian_money "5"
        // shows "-¥5".
        setText(R.id.tv_total_money, money(order.total_money));
        setText(R.id.tv_send_money, money(order.peisong_money));
        setText(R.id.tv_lijian_money, TextUtils.isEmpty(order.lijian_money) ? null : "-" + money(order.lijian_money));
        setText(R.id.tv_balance_money, TextUtils.isEmpty(order.use_balance) ? null : "-" + money(order.use_balance));
        setText(R.id.tv_pay_money, money(order.shiji_money));
        // An unpaid order shows 未支付 as its pay method whatever pay_type_name holds.
        setText(R.id.tv_order_info, StringHandler.format("订单编号：%s\n下单时间：%s\n支付方式：%s\n配送方式：%s",
                StringHandler.defVal(order.order_id), StringHandler.defVal(order.order_time),
                unpaid ? "未支付" : StringHandler.defVal(order.pay_type_name), StringHandler.defVal(order.delivery_type_name)));
        // Exactly one of pay and like is visible, both chosen by the same unpaid flag.
        findViewById(R.id.tv_pay).setVisibility(unpaid ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_like).setVisibility(unpaid ? View.GONE : View.VISIBLE);
    }

    /**
     * One shop of the order: name, its goods' pictures, count and remarks.
     */
    private View shopView(ViewGroup parent, HuiOrderShopInfoBean shop) {
        // Inflated with the parent only for its layout parameters, not attached; showOrder adds
        // the returned view.
        View view = LayoutInflater.from(this).inflate(R.layout.item_hui_order_shop, parent, false);
        ((TextView) view.findViewById(R.id.tv_shop_name)).setText(shop.shop_name);
        // Each goods entry is copied into the ProDataBean type that HuiOrderImgAdapter takes.
        List<MineOrderData.DataBean.OrderInfoBean.ProDataBean> pros = new ArrayList<>();
        int count = 0;
        if (shop.goods_info != null) {
            for (HuiOrderGoodsInfoBean goods : shop.goods_info) {
                MineOrderData.DataBean.OrderInfoBean.ProDataBean pro = new MineOrderData.DataBean.OrderInfoBean.ProDataBean();
                pro.title = goods.title;
                pro.param = goods.param;
                pro.pic = goods.pic;
                pro.num = goods.num;
                pro.price = goods.price;
                pros.add(pro);
                // num is text: a number adds its value and anything else counts as one piece, so
                // nums "2" and "x" give 3.
                try {
                    count += Integer.parseInt(goods.num);
                } catch (NumberFormatException e) {
                    count++;
                }
            }
        }
        RecyclerView pics = view.findViewById(R.id.rv_pics);
        pics.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        pics.setAdapter(new HuiOrderImgAdapter(R.layout.item_hui_order_img, pros));
        TextView goodsText = view.findViewById(R.id.tv_goods);
        // One goods entry shows its title and count, such as "Tea  x2"; zero or several show the
        // total, such as "共3件商品", and get(0) is only reached when the list has exactly one entry.
        goodsText.setText(pros.size() == 1 ? StringHandler.format("%s  x%d", StringHandler.defVal(pros.get(0).title), count)
                : StringHandler.format("共%d件商品", count));
        TextView remarks = view.findViewById(R.id.tv_remarks);
        remarks.setText(StringHandler.format("备注：%s", StringHandler.defVal(shop.shop_remarks)));
        // Remarks are hidden when empty even though their label was set with a default.
        remarks.setVisibility(TextUtils.isEmpty(shop.shop_remarks) ? View.GONE : View.VISIBLE);
        return view;
    }

    private static String money(String yuan) {
        // Null or empty becomes "0.00": money(null) is "¥0.00" and money("12.5") is "¥12.5".
        return StringHandler.format("¥%s", TextUtils.isEmpty(yuan) ? "0.00" : yuan);
    }

    private void setText(int id, CharSequence text) {
        TextView view = findViewById(id);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab_image_back) {
            finish();
        } else if (id == R.id.tv_pay && mOrder != null && mOrder.order_state == STATE_UNPAID) {
            pay();
        } else if (id == R.id.tv_like && mOrder != null) {
            like();
        }
    }

    /**
     * Asks for the Alipay string of this order and hands it to the pay code.
     */
    private void pay() {
        showDialog();
        ApiService.generateOrderNew4Order(new Observer<JDGenerateOrderRespBean>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                showToast(StringUtils.getNetString());
            }

            @Override
            public void onNext(JDGenerateOrderRespBean respBean) {
                if (StatusHandler.statusCodeHandler(mContext, respBean)) {
                    return;
                }
                // A toast is shown when the answer is not successful, has no data, or PayUtils
                // returns false for the Alipay string; the server's message is preferred.
                if (!respBean.isSuccessful() || respBean.data == null
                        || !PayUtils.getInstance(mContext).pay(PayUtils.PAY_TYPE_ALI, respBean.data.aliparam)) {
                    showToast(TextUtils.isEmpty(respBean.msg) ? "支付失败" : respBean.msg);
                }
            }
        }, "1", mOrderId, PAYMENT_ALI);
    }

    @Override
    public void onPaySuccess() {
        // The user ids and token come from the application object and go with the order id to
        // payFinish.
        HuiApplication app = HuiApplication.getInstance();
        ApiService.payFinish(new Observer<PayFinishResBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Even when the report fails the order is read again, so the page follows what the
                // server now holds.
                queryOrder();
            }

            @Override
            public void onNext(PayFinishResBean respBean) {
                showToast("支付成功");
                queryOrder();
            }
        }, app.getUserId_2(), app.getzUserId(), app.getTocken(), mOrderId);
    }

    @Override
    public void onPayCancel() {
        showToast("支付已取消");
    }

    @Override
    public void onPayError() {
        showToast("支付失败");
    }

    private void like() {
        HuiApplication app = HuiApplication.getInstance();
        ApiService.giveThumbsUp(new Observer<BaseRespBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                showToast(StringUtils.getNetString());
            }

            @Override
            public void onNext(BaseRespBean respBean) {
                if (StatusHandler.statusCodeHandler(mContext, respBean)) {
                    return;
                }
                // A successful like disables the button and relabels it; nothing on this screen
                // enables it again, so a second like can't be sent from here.
                showToast(respBean.isSuccessful() ? "点赞成功" : StringHandler.defVal(respBean.msg));
                if (respBean.isSuccessful()) {
                    findViewById(R.id.tv_like).setEnabled(false);
                    ((TextView) findViewById(R.id.tv_like)).setText("已点赞");
                }
            }
        }, app.getUserId_2(), app.getzUserId(), app.getTocken(), mOrderId);
    }
}
