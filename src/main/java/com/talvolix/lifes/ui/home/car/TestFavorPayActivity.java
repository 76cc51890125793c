/*
 * Builds the pay screen in init and asks FavorPayPresenter for the shop's data. When the data
 * arrives, showData takes the discount rate, the 立减 cap, the balance and the payment channels from
 * it, and rebuilds the channel buttons. Every edit of the amount, every toggle of the balance box
 * and every arrival of data reruns figure, which stores the split in mFigure and mAlone. toPay
 * reads those stored figures back, so the order carries the numbers the user last saw. showPayInfo
 * closes the screen itself when nothing is left to pay; otherwise it hands the answer to PayUtils.
 */
package com.talvolix.lifes.ui.home.car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BPayActivity;
import com.talvolix.lifes.entity.FavorPayData;
import com.talvolix.lifes.entity.FavorPayFigyreData;
import com.talvolix.lifes.override.api.beans.origin.ConfirmOrderDataBean;
import com.talvolix.lifes.override.api.beans.resp.ConfirmOrderRespBean;
import com.talvolix.lifes.ui.ip.LoginActivity;
import com.talvolix.lifes.utils.NetHelperUtils;
import com.talvolix.lifes.utils.PayUtils;
import com.talvolix.lifes.utils.StringUtils;
import com.talvolix.lifes.widget.GlideImgManager;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

/**
 * 优惠买单: pays a bill at a business. Started with "busId" (the business), "isDiscount" ("2" for a
 * member's 尊享 price, "1" for the ordinary discount) and, from search, "zhifu" (the result's id).
 * The user enters the amount; the shop's discount, the 立减 and optionally the balance come off, and
 * the order goes to the chosen payment channel.
 */
public class TestFavorPayActivity extends BPayActivity implements FavorPayContract.FavorPayView {

    private FavorPayPresenter mPresenter;
    private ImageView mLogoImg;
    private TextView mShopNameTv, mShopAddressTv, mDiscountTv, mYhTv, mVipTv, mPayMoneyTv;
    private EditText mMoneyEd;
    private CheckBox mBalanceCb;
    private RadioGroup mPayGroup;
    private Button mPayBtn;

    private int isDiscount, zhifu, busId;
    private FavorPayData.DataBean mData;
    private ConfirmOrderDataBean mConfirmData;
    /**
     * The figures of the amount entered last, all as text with two decimals.
     */
    private final FavorPayFigyreData mFigure = new FavorPayFigyreData();
    private double mRate, mAloneMoney;
    /**
     * The 立减 taken off the amount entered last.
     */
    private double mAlone;
    private int mPaymentId = -1;

    /**
     * Opens the pay screen for a scanned business, from the activity on top (QRActivity).
     */
    public static void startActivity(String businessId, String vip) {
        Activity top = HuiApplication.getTopActivity();
        Context context = top != null ? top : HuiApplication.getInstance();
        Intent intent = new Intent(context, TestFavorPayActivity.class);
        intent.putExtra("busId", businessId);
        intent.putExtra("isDiscount", vip);
        // The top activity starts the screen when there is one; otherwise the application context
        // does, and Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
        // non-activity context.
        if (top == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_test_favor_pay;
    }

    @Override
    public void init() {
        setStatusColor("#FFFFFF");
        ImageView backImg = findViewById(R.id.tab_image_back);
        backImg.setImageDrawable(getResources().getDrawable(R.mipmap.login_back));
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tab_text)).setText("优惠买单");
        mLogoImg = findViewById(R.id.favor_logo_img);
        mShopNameTv = findViewById(R.id.favor_shop_name_tv);
        mShopAddressTv = findViewById(R.id.favor_shop_address_tv);
        mDiscountTv = findViewById(R.id.favor_discount_tv);
        mMoneyEd = findViewById(R.id.favor_money_ed);
        mYhTv = findViewById(R.id.favor_yh_tv);
        mBalanceCb = findViewById(R.id.favor_balance_cb);
        mVipTv = findViewById(R.id.favor_vip_tv);
        mPayGroup = findViewById(R.id.favor_pay_group);
        mPayMoneyTv = findViewById(R.id.favor_pay_money_tv);
        mPayBtn = findViewById(R.id.favor_pay_btn);

        // Missing extras fall back to 1 and 0; only isDiscount == 2 selects the member price in
        // showData.
        isDiscount = getIntentData("isDiscount", 1);
        zhifu = getIntentData("zhifu", 0);
        busId = getIntentData("busId", 0);

        mMoneyEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                figure();
            }
        });
        mBalanceCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                figure();
            }
        });
        mPayGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mPaymentId = checkedId;
            }
        });
        mPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPay();
            }
        });
        // Runs once before any data arrives, so the labels show zeros: mData is null, so the
        // balance counts as 0, and mRate and mAloneMoney are still 0.
        figure();

        mPresenter = new FavorPayPresenter(this);
        // Without a network no request is sent and mData stays null, so toPay refuses with the
        // shop-data message.
        if (netType() == NetHelperUtils.NETWORK_NONE) {
            showToast(StringUtils.getNetString());
        } else {
            showProgress();
            mPresenter.getData(isDiscount, zhifu, busId);
        }
    }

    @Override
    public void showData(FavorPayData data) {
        mData = data.getData();
        // A null data body sets mData to null and leaves the shop, the discount, the balance and
        // the channels as they were.
        if (mData == null) {
            return;
        }
        FavorPayData.DataBean.ShopsListBean shop = mData.getShops_list();
        if (shop != null) {
            mShopNameTv.setText(shop.getShopsname());
            mShopAddressTv.setText(shop.getAddress());
            GlideImgManager.loadImage(this, shop.getShops_logo(), mLogoImg);
            // Member mode parses vip_discount from text; otherwise the novip_discount field is
            // read as a number. The rate is in 折, so 8.5 means 85% of the amount is paid.
            mRate = 2 == isDiscount ? parse(shop.getVip_discount()) : shop.novip_discount;
            // A rate not strictly between 0 and 10 counts as no discount, so figure skips it and
            // no 折 text is built; a failed parse gives 0 and lands here.
            if (mRate <= 0 || mRate >= 10) {
                mRate = 0;
            }
            StringBuilder text = new StringBuilder();
            if (mRate > 0) {
                // E.g. rate 8.5 in member mode gives "会员尊享8.5折", and rate 8 otherwise gives
                // "买单8折"; free text follows after a full-width comma.
                text.append(2 == isDiscount ? "会员尊享" : "买单").append(trim(mRate)).append("折");
            }
            if (!StringUtils.isEmpty(shop.getFree_text())) {
                text.append(text.length() > 0 ? "，" : "").append(shop.getFree_text());
            }
            mDiscountTv.setText(text);
        }
        // The 立减 applies only when couponOpen is exactly "1"; figure then caps it by what is left
        // after the discount.
        mAloneMoney = "1".equals(mData.getCouponOpen()) ? mData.lijianMoney : 0;
        mBalanceCb.setText("使用余额（可用¥" + money(parse(mData.getBalance())) + "）");
        // A zero balance, or one that does not parse, disables the box.
        mBalanceCb.setEnabled(parse(mData.getBalance()) > 0);

        // The buttons are rebuilt on each answer. Resetting mPaymentId lets the first channel
        // added be checked, and the group's listener then sets mPaymentId, so later channels are
        // not checked.
        mPayGroup.removeAllViews();
        mPaymentId = -1;
        if (mData.getPayment_info() != null) {
            for (FavorPayData.DataBean.PaymentInfoBean info : mData.getPayment_info()) {
                // type is the channel's id (1 支付宝, 2 微信, 4 余额), paymentId its name
                int id = (int) parse(info.getType());
                RadioButton button = new RadioButton(this);
                button.setId(id);
                button.setText(info.getPaymentId());
                button.setTextSize(15);
                button.setPadding(0, 24, 0, 24);
                mPayGroup.addView(button);
                if (mPaymentId == -1) {
                    mPayGroup.check(id);
                }
            }
        }
        // Reruns the split now that the rate, the 立减 and the balance are known.
        figure();
    }

    /**
     * The same answer read as a confirm-order bean: it says whether the user is a member.
     */
    public void showData(ConfirmOrderRespBean bean) {
        mConfirmData = bean.data;
        // Only a zz_vip above 0 shows the member note; a null data body hides it.
        if (mConfirmData != null && mConfirmData.zz_vip > 0) {
            mVipTv.setText("您是尊享会员，已按会员价计算");
            mVipTv.setVisibility(View.VISIBLE);
        } else {
            mVipTv.setVisibility(View.GONE);
        }
    }

    /**
     * Works out the discount, the 立减, the balance used and what is left to pay for the amount
     * entered, and shows them.
     */
    private void figure() {
        // Empty or unparsable input counts as 0 and gives all-zero figures.
        double sum = parse(mMoneyEd.getText().toString().trim());
        // The shop's rate takes this off, rounded to cents: 100 at 8.5折 gives 100 * 1.5 / 10 = 15.
        double yh = mRate > 0 ? round(sum * (10 - mRate) / 10) : 0;
        // The 立减 never goes beyond what remains after the discount. With a 立减 of 5, an amount of
        // 100 gives 5, but an amount of 5 at 8.5折 gives min(5, 4.25) = 4.25.
        double alone = Math.min(mAloneMoney, sum - yh);
        // Kept for toPay, which sends the 立减 apart from the combined discount that is shown.
        mAlone = alone;
        double balance = mData == null ? 0 : parse(mData.getBalance());
        // The balance covers at most what is left. 100 minus 15 minus 5 leaves 80, so a balance of
        // 30 deducts 30 and a balance of 120 deducts 80.
        double dedu = mBalanceCb.isChecked() ? Math.min(balance, round(sum - yh - alone)) : 0;
        // What the channel must collect: 100 - 15 - 5 - 30 = 50.00 in the example, and 0.00 when
        // the balance covers everything.
        double pay = round(sum - yh - alone - dedu);
        mFigure.setmSumMoney(money(sum));
        // The shown discount joins the rate's part and the 立减: 15 + 5 = 20.00.
        mFigure.setmYhMoney(money(yh + alone));
        mFigure.setmDeduBalance(money(dedu));
        mFigure.setMaxMoney(money(balance));
        mFigure.setResMoney(money(pay));
        StringBuilder text = new StringBuilder("优惠 -¥").append(mFigure.getmYhMoney());
        if (dedu > 0) {
            text.append("    余额抵扣 -¥").append(mFigure.getmDeduBalance());
        }
        mYhTv.setText(text);
        mPayMoneyTv.setText("实付：¥" + mFigure.getResMoney());
    }

    private void toPay() {
        // The amount is parsed again from the field, while the balance used and the sum to collect
        // come from mFigure as last computed.
        double sum = parse(mMoneyEd.getText().toString().trim());
        if (sum <= 0) {
            showToast("请输入消费金额");
            return;
        }
        if (mData == null) {
            showToast("商家信息获取失败，请稍后重试");
            return;
        }
        // A channel is needed only when something is left to pay, so an order paid wholly by
        // balance goes out with mPaymentId still -1.
        if (mPaymentId == -1 && parse(mFigure.getResMoney()) > 0) {
            showToast("请选择支付方式");
            return;
        }
        if (netType() == NetHelperUtils.NETWORK_NONE) {
            showToast(StringUtils.getNetString());
            return;
        }
        // buy_store_id is used when it parses above 0; otherwise the data's store_id is sent.
        int storeId = (int) parse(mData.getBuy_store_id());
        mPresenter.toPay(sum, 0, 0, 0, parse(mFigure.getmDeduBalance()), parse(mFigure.getResMoney()), busId,
                storeId > 0 ? storeId : mData.getStore_id(), mData.getYh_way(), mRate, mPaymentId, "", mAlone);
    }

    /**
     * The order answer: a paid-off order (all by balance) is done; otherwise its payment text goes
     * to the channel, whose outcome comes back through the pay listener.
     */
    @Override
    public void showPayInfo(String s) {
        JSONObject object;
        // An answer that is not JSON counts as a failed order.
        try {
            object = new JSONObject(s);
        } catch (Exception e) {
            showToast("下单失败，请重试");
            return;
        }
        // optInt gives 0 when code is absent, which falls through to the message toast.
        int code = object.optInt("code");
        if (code == 200) {
            // Nothing left to pay means the balance settled the order, so success is reported
            // without any channel.
            if (parse(mFigure.getResMoney()) <= 0) {
                onPaySuccess();
            } else if (!PayUtils.getInstance(this).pay(s)) {
                showToast("支付失败，请重试");
            }
        } else if (code == 201) {
            // Goes through showInfo, which signs the user out.
            showInfo("token过期");
        } else {
            showToast(object.optString("msg"));
        }
    }

    @Override
    public void onPaySuccess() {
        // Runs the base class's success handling before closing the screen.
        super.onPaySuccess();
        finish();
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
    public void showInfo(String s) {
        // The exact text "token过期" is the sign-out signal. The stored token and user id are
        // cleared and the login screen opens; any other text is only shown.
        if ("token过期".equals(s)) {
            showToast("token过期，请重新登录！");
            HuiApplication.getInstance().setTocken(null);
            HuiApplication.getInstance().setzUserId(null);
            toActivity(LoginActivity.class);
        } else {
            showToast(s);
        }
    }

    private static double parse(String text) {
        try {
            // Empty text, and text that Double.parseDouble rejects, both give 0, so bad server
            // values count as zero instead of throwing.
            return StringUtils.isEmpty(text) ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double round(double value) {
        // Rounds to cents: 14.996 becomes 1499.6, then 1500, then 15.0.
        return Math.round(value * 100) / 100.0;
    }

    private static String money(double value) {
        // Two decimals: 15 becomes "15.00".
        return String.format("%.2f", value);
    }

    /**
     * 9.5 as "9.5", 8.0 as "8".
     */
    private static String trim(double value) {
        return value == Math.floor(value) ? String.valueOf((int) value) : String.valueOf(value);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume so Umeng analytics can time the screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
