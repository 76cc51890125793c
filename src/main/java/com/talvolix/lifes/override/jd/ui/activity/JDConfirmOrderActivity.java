/*
 * Runs the checkout page for goods passed in as JSON. init reads the extras and calls
 * queryConfirm, whose reply goes through show, which stores mData, refills the shop list, adds one
 * radio button per pay channel and writes the settlement rows. submit depends on that state: it
 * checks mData, the address, mShops and the checked channel before calling generateOrder, then
 * passes the returned pay parameters to pay. mOrderNum, taken from the generated order, is what
 * toDetail opens once a pay callback arrives or the payment cannot start, and the activity
 * finishes either way.
 */
package com.talvolix.lifes.override.jd.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BPayActivity;
import com.talvolix.lifes.override.api.beans.origin.PaymentInfoBean;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.PriceHelper;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.jd.api.ApiService;
import com.talvolix.lifes.override.jd.api.origin.AddressBean;
import com.talvolix.lifes.override.jd.api.origin.EffectiveBean;
import com.talvolix.lifes.override.jd.api.resp.JDConfirmOrderRespBean;
import com.talvolix.lifes.override.jd.api.resp.JDGenerateOrderRespBean;
import com.talvolix.lifes.override.jd.api.wrapper.JDConfirmOrderDataBean;
import com.talvolix.lifes.override.jd.ui.adapter.JDProOrderAdapter;
import com.talvolix.lifes.utils.PayUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * 确认订单 of the goods in extra "pids" (ArgsOrder list as JSON; "isBuy" "1" for 立即购买, "0" from the
 * cart; "type" the cart, see JDCartActivity). confirmOrder answers the address, each shop's part
 * (JDProOrderAdapter), the pay channels and the settlement rows; 提交订单 makes the order
 * (generateOrder) and hands its payment to PayUtils; a payment that can't start says so. Whatever
 * the payment ends in, the order's detail follows.
 */
public class JDConfirmOrderActivity extends BPayActivity {

    /**
     * The adapter is built on this list, and show clears and refills it rather than replacing it,
     * so the adapter from init keeps seeing the current shops; submit also reads each shop's
     * remarks from it.
     */
    private final List<EffectiveBean> mShops = new ArrayList<>();
    private JDProOrderAdapter mAdapter;
    /**
     * Null until the first confirmOrder reply is shown, and submit returns silently while it is
     * null, so tapping 提交订单 before loading finishes does nothing.
     */
    private JDConfirmOrderDataBean mData;
    /**
     * Kept as received and sent to both confirmOrder and generateOrder, so the order is made for
     * the same goods that were shown.
     */
    private String mPids, mIsBuy;
    private int mType;
    /**
     * Set from the generateOrder reply; toDetail opens the detail only when it is non-empty.
     */
    private String mOrderNum;

    @Override
    public int getContentViewId() {
        return R.layout.activity_jd_confirm_order;
    }

    @Override
    public void init() {
        JDBaseActivity.initTitle(this, "确认订单");
        // The defaults keep the request well formed without extras: an empty JSON list of goods
        // and the non-立即购买 mode.
        mPids = getIntentData("pids", "[]");
        mIsBuy = getIntentData("isBuy", "0");
        mType = getIntent().getIntExtra("type", 0);
        RecyclerView rvShops = findViewById(R.id.rv_jd_confirm);
        rvShops.setLayoutManager(new LinearLayoutManager(this));
        // Turned off so the list moves with the surrounding scrolling page instead of scrolling on
        // its own.
        rvShops.setNestedScrollingEnabled(false);
        mAdapter = new JDProOrderAdapter(R.layout.item_jd_order, mShops);
        rvShops.setAdapter(mAdapter);
        findViewById(R.id.tv_jd_confirm_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        queryConfirm();
    }

    private String token() {
        return StringHandler.defVal(HuiApplication.getInstance().getTocken());
    }

    /**
     * Cents as text to yuan for display, e.g. "12900" to "129".
     */
    static String yuan(String cents) {
        // movePointLeft(2) divides by 100 exactly, without rounding, and toPlainString avoids
        // exponent notation; for example "5" becomes "0.05" before it is formatted.
        try {
            return PriceHelper.format(new BigDecimal(cents).movePointLeft(2).toPlainString());
        } catch (Throwable e) {
            return PriceHelper.format(cents);
        }
    }

    private void queryConfirm() {
        showDialog();
        ApiService.confirmOrder(new Observer<JDConfirmOrderRespBean>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Log.e(e.toString());
                showToast("订单信息加载失败，请稍后重试");
            }

            @Override
            public void onNext(JDConfirmOrderRespBean respBean) {
                dismissDialog();
                // A true result from statusCodeHandler, or a reply without data, leaves the page
                // and mData untouched.
                if (!StatusHandler.statusCodeHandler(mContext, respBean) && respBean.data != null) {
                    show(respBean.data);
                }
            }
        }, token(), mIsBuy, mPids, "", StringHandler.defVal(HuiApplication.getInstance().getCity()), mType);
    }

    private void show(JDConfirmOrderDataBean data) {
        mData = data;
        AddressBean address = data.address;
        TextView tvName = findViewById(R.id.tv_jd_address_name);
        TextView tvAddress = findViewById(R.id.tv_jd_address);
        // An address counts only when it has a non-empty id. submit applies the same test, so an
        // address without an id both shows 请添加收货地址 and blocks ordering.
        if (address != null && !StringHandler.isEmpty(address.id)) {
            tvName.setText(StringHandler.format("%s  %s", StringHandler.defVal(address.fullname), StringHandler.defVal(address.mobile)));
            tvAddress.setText(StringHandler.format("%s%s", StringHandler.defVal(address.address_city), StringHandler.defVal(address.address)));
        } else {
            tvName.setText("请添加收货地址");
            tvAddress.setText("");
        }
        mShops.clear();
        if (data.effective != null) {
            mShops.addAll(data.effective);
        }
        // "1" is the only value treated as VIP, here and in the total below.
        mAdapter.setVip("1".equals(data.isVip), false);

        RadioGroup rgPayment = findViewById(R.id.rg_jd_payment);
        // Cleared first so that a repeated show does not duplicate the channel buttons.
        rgPayment.removeAllViews();
        if (data.paymentInfo != null) {
            for (int i = 0; i < data.paymentInfo.size(); i++) {
                PaymentInfoBean payment = data.paymentInfo.get(i);
                RadioButton button = new RadioButton(this);
                // These buttons have no layout id. Generated ids let the group's check and
                // getCheckedRadioButtonId find them.
                button.setId(View.generateViewId());
                // The tag holds the channel type that payment() returns and submit sends; the
                // visible text is paymentId.
                button.setTag(payment.type);
                button.setText(payment.paymentId);
                rgPayment.addView(button);
                // The first channel is checked in advance, so payment() comes back empty only when
                // no channel is offered.
                if (i == 0) {
                    rgPayment.check(button.getId());
                }
            }
        }

        android.widget.LinearLayout llDetail = findViewById(R.id.ll_jd_settle_detail);
        llDetail.removeAllViews();
        if (data.jiesuanDetail != null) {
            // One TextView per key-value pair, in the map's own iteration order.
            for (Map.Entry<String, String> row : data.jiesuanDetail.entrySet()) {
                TextView tvRow = new TextView(this);
                tvRow.setText(StringHandler.format("%s    %s", row.getKey(), row.getValue()));
                tvRow.setTextColor(0xFF444444);
                tvRow.setPadding(0, 6, 0, 6);
                llDetail.addView(tvRow);
            }
        }
        // VIP members see vipTotalMoney when it is present, and everyone else sees totalMoney. For
        // example, isVip "1" with vipTotalMoney "9900" and totalMoney "12900" shows yuan("9900").
        String total = "1".equals(data.isVip) && !StringHandler.isEmpty(data.vipTotalMoney) ? data.vipTotalMoney : data.totalMoney;
        ((TextView) findViewById(R.id.tv_jd_confirm_total)).setText(StringHandler.format("实付款：¥%s", yuan(total)));
    }

    /**
     * The pay channel chosen ("1" 支付宝, "2" 微信, ...), or "" when none is offered.
     */
    private String payment() {
        RadioGroup rgPayment = findViewById(R.id.rg_jd_payment);
        // With nothing checked, getCheckedRadioButtonId gives -1, no view is found for it, and ""
        // is returned.
        View checked = rgPayment.findViewById(rgPayment.getCheckedRadioButtonId());
        return checked == null ? "" : String.valueOf(checked.getTag());
    }

    private void submit() {
        if (mData == null) {
            return;
        }
        // The checks run in this order and stop at the first one that fails, each with its own
        // toast.
        if (mData.address == null || StringHandler.isEmpty(mData.address.id)) {
            showToast("请先添加收货地址");
            return;
        }
        if (mShops.isEmpty()) {
            showToast("没有可购买的商品");
            return;
        }
        final String payment = payment();
        if (StringHandler.isEmpty(payment)) {
            showToast("请选择支付方式");
            return;
        }
        // There is one remark per shop, in list order, joined with "|". A shop without remarks
        // adds an empty entry so positions still line up; for example "a", none, "b" becomes
        // "a||b".
        List<String> remarks = new ArrayList<>();
        for (EffectiveBean shop : mShops) {
            remarks.add(StringHandler.defVal(shop.remarks));
        }
        showDialog();
        ApiService.generateOrder(new Observer<JDGenerateOrderRespBean>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Log.e(e.toString());
                showToast("提交订单失败，请稍后重试");
            }

            @Override
            public void onNext(JDGenerateOrderRespBean respBean) {
                dismissDialog();
                // A failure status or a reply without data stops here, before mOrderNum is set.
                if (StatusHandler.statusCodeHandler(mContext, respBean) || respBean.data == null) {
                    return;
                }
                mOrderNum = respBean.data.orderNum;
                // A false result means no payment started and no pay callback will come, so the
                // toast and toDetail are handled here instead.
                if (!pay(JDConfirmOrderActivity.this, payment, respBean.data)) {
                    showToast("支付失败，请重试");
                    toDetail();
                }
            }
        }, token(), TextUtils.join("|", remarks), mData.cardInfo == null ? "" : StringHandler.defVal(mData.cardInfo.id),
                payment, mData.address.id, mIsBuy, mData.totalMoney, mData.proAllMoney, mData.sendMoney, "1", "0", mPids);
    }

    /**
     * Hands an order's payment to PayUtils by channel ("1" 支付宝, "2" 微信); the result comes back
     * to the activity's pay listener.
     *
     * @return false when the channel is not paid through PayUtils or could not be started
     */
    static boolean pay(BPayActivity activity, String payment, JDGenerateOrderRespBean.DataBean data) {
        // A channel is used only when its parameter string came back non-empty; "1" with an empty
        // aliparam falls through to false.
        if ("1".equals(payment) && !StringHandler.isEmpty(data.aliparam)) {
            return PayUtils.getInstance(activity).pay(PayUtils.PAY_TYPE_ALI, data.aliparam);
        }
        if ("2".equals(payment) && !StringHandler.isEmpty(data.wxparam)) {
            return PayUtils.getInstance(activity).pay(PayUtils.PAY_TYPE_WX, data.wxparam);
        }
        return false;
    }

    private void toDetail() {
        // With no order number, only finish runs and the user simply leaves the checkout.
        if (!StringHandler.isEmpty(mOrderNum)) {
            toActivity(JDOrderDetailActivity.class, "orderNum", mOrderNum);
        }
        finish();
    }

    @Override
    public void onPaySuccess() {
        // super runs first, so BPayActivity handles the result before this page is replaced by the
        // detail.
        super.onPaySuccess();
        toDetail();
    }

    @Override
    public void onPayError() {
        super.onPayError();
        toDetail();
    }

    @Override
    public void onPayCancel() {
        super.onPayCancel();
        toDetail();
    }
}
