/*
 * Takes a deal from count to order. init wires the buttons and asks PayCenterPresenter for the
 * order data. showData stores it in mData, builds one radio button per payment way and shows the
 * total. The minus and plus buttons and the balance box recompute the amount through payMoney,
 * which builds on total. submit sends the chosen payment id, balance flag, count and amount to the
 * presenter. showPayInfo then passes a code-200 answer to PayUtils and toasts any other result.
 */
package com.talvolix.lifes.ui.home.food;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BPayActivity;
import com.talvolix.lifes.entity.PayCenterData;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.utils.PayUtils;

import org.json.JSONObject;

import java.math.BigDecimal;

/**
 * 支付中心 of a deal: count, balance and way to pay, then the order (PayCenterPresenter), whose
 * answer goes to the payment code; the outcome comes back through BPayActivity. The intent
 * carries groupId, busId and skecillId.
 */
public class PayCenterActivity extends BPayActivity implements PayCenterContract.PayCenterView {

    private PayCenterPresenter mPresenter;
    /**
     * Stays null until showData gets a data block; submit and showTotal check it, and the plus
     * button skips its limit check while it is null.
     */
    private PayCenterData.DataBean mData;
    private TextView mNumTv;
    private TextView mTotalTv;
    private CheckBox mBalanceCb;
    private RadioGroup mPayGroup;
    /**
     * Count ordered; it starts at 1 and the minus button never takes it below 1.
     */
    private int mNum = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_pay_center;
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.tab_text)).setText("支付中心");
        mNumTv = findViewById(R.id.pay_num_tv);
        mTotalTv = findViewById(R.id.pay_total_tv);
        mBalanceCb = findViewById(R.id.pay_balance_cb);
        mPayGroup = findViewById(R.id.pay_way_group);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnClick(v);
            }
        };
        findViewById(R.id.tab_image_back).setOnClickListener(click);
        findViewById(R.id.pay_minus_tv).setOnClickListener(click);
        findViewById(R.id.pay_plus_tv).setOnClickListener(click);
        findViewById(R.id.pay_submit_btn).setOnClickListener(click);
        mBalanceCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showTotal();
            }
        });
        mPresenter = new PayCenterPresenter(this);
        mPresenter.getData(getIntentData("groupId", ""), getIntentData("busId", ""), getIntentData("skecillId", ""));
    }

    private void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.tab_image_back:
                finish();
                break;
            case R.id.pay_minus_tv:
                if (mNum > 1) {
                    mNum--;
                    showTotal();
                }
                break;
            case R.id.pay_plus_tv:
                // A limit of 0 or less means no cap. With a limit of 2 and mNum 2, plus only shows
                // the toast and the count stays 2.
                if (mData != null && mData.getLimit_num() > 0 && mNum >= mData.getLimit_num()) {
                    showToast("每人限购" + mData.getLimit_num() + "份");
                } else {
                    mNum++;
                    showTotal();
                }
                break;
            case R.id.pay_submit_btn:
                submit();
                break;
        }
    }

    private void submit() {
        if (mData == null) {
            showToast("订单信息加载中，请稍候");
            return;
        }
        String paymentId = "";
        int checked = mPayGroup.getCheckedRadioButtonId();
        // With no button checked, paymentId stays empty. Each button's tag holds its payment_id,
        // set in showData.
        if (checked != View.NO_ID) {
            paymentId = String.valueOf(mPayGroup.findViewById(checked).getTag());
        }
        BigDecimal pay = payMoney();
        // An empty payment way is allowed only when nothing is left to pay, for example when the
        // balance covers the whole total.
        if (paymentId.isEmpty() && pay.signum() > 0) {
            showToast("请选择支付方式");
            return;
        }
        // The balance flag is sent as "1" or "0", and the amount as a plain string with two
        // decimals.
        mPresenter.getPayOrder(mData.getSeckill_id(), paymentId, mBalanceCb.isChecked() ? "1" : "0", mNum,
                pay.toPlainString(), "", mData.getLijianMoney());
    }

    /**
     * Price × count less the 立减 money, less the balance when it is used; never below 0.
     */
    private BigDecimal total() {
        // Example: price "12.50", count 2 and 立减 5 give 25.00 − 5 = 20.00. An unparsable price
        // counts as 0.
        BigDecimal total = decimal(mData.getPrice()).multiply(BigDecimal.valueOf(mNum))
                .subtract(BigDecimal.valueOf(mData.getLijianMoney()));
        // A negative result becomes ZERO with scale 0; payMoney sets the scale again, so the shown
        // amount still has two decimals.
        return total.signum() < 0 ? BigDecimal.ZERO : total.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    private BigDecimal payMoney() {
        BigDecimal pay = total();
        if (mBalanceCb.isChecked()) {
            // Example: a total of 20.00 and balance "30" give −10, which the next line turns into
            // 0.00.
            pay = pay.subtract(decimal(mData.getBalance()));
        }
        return pay.signum() < 0 ? BigDecimal.ZERO.setScale(2) : pay.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    private static BigDecimal decimal(String value) {
        try {
            // Any failure, including a null or non-numeric string, is read as 0 instead of
            // throwing.
            return new BigDecimal(value);
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    private void showTotal() {
        mNumTv.setText(String.valueOf(mNum));
        // Before the order data arrives only the count is updated; the amount field is left as it
        // was.
        if (mData != null) {
            mTotalTv.setText("实付：¥" + payMoney().toPlainString());
        }
    }

    @Override
    public void showData(PayCenterData payCenterData) {
        mData = payCenterData.getData();
        if (mData == null) {
            showInfo("订单信息有误");
            return;
        }
        ((TextView) findViewById(R.id.pay_name_tv)).setText(mData.getName());
        ((TextView) findViewById(R.id.pay_shop_tv)).setText(mData.getShopsname());
        ((TextView) findViewById(R.id.pay_price_tv)).setText("¥" + mData.getPrice());
        ((TextView) findViewById(R.id.pay_lijian_tv)).setText(mData.getLijianMoney() > 0
                ? "立减 -¥" + mData.getLijianMoney() : "无立减优惠");
        mBalanceCb.setText("使用余额（可用¥" + mData.getBalance() + "）");
        // Clears earlier buttons so a repeated showData does not add the payment ways twice.
        mPayGroup.removeAllViews();
        if (mData.getPayment() != null) {
            for (PayCenterData.DataBean.PaymentBean payment : mData.getPayment()) {
                RadioButton button = new RadioButton(this);
                // Each button needs its own id so the RadioGroup can check it and submit can find
                // it by the checked id.
                button.setId(View.generateViewId());
                button.setText(payment.getName());
                button.setTag(payment.getPayment_id());
                button.setTextSize(15);
                mPayGroup.addView(button);
            }
            if (mPayGroup.getChildCount() > 0) {
                // The first payment way is checked by default, so submit has a payment id unless
                // the list is empty.
                mPayGroup.check(mPayGroup.getChildAt(0).getId());
            }
        }
        showTotal();
    }

    /**
     * The order answer goes to PayUtils; an answer it cannot pay says so, a refused one shows the server's msg.
     */
    @Override
    public void showPayInfo(String payInfo) {
        String msg = "下单失败，请稍后重试";
        try {
            JSONObject json = new JSONObject(payInfo);
            // Only code 200 goes on to payment; a false return from PayUtils shows a retry toast,
            // and the outcome of a started payment is not handled here.
            if (json.optInt("code") == 200) {
                if (!PayUtils.getInstance(this).pay(payInfo, "PayCenter", mData.getSeckill_id())) {
                    showToast("支付失败，请重试");
                }
                return;
            }
            if (json.optInt("code") == 201) {
                msg = "token过期";
            } else if (!json.optString("msg").isEmpty()) {
                msg = json.optString("msg");
            }
        } catch (Exception e) {
            // JSON that cannot be read keeps the default failure message shown below.
            Log.e(e.toString());
        }
        showToast(msg);
    }

    @Override
    public void showInfo(String info) {
        showToast(info);
    }

    @Override
    public void showProgress() {
        showDialog();
    }

    @Override
    public void hideProgress() {
        dismissDialog();
    }
}
