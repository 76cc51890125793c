/*
 * Buy screen for a service card. It loads the card's car types and payment channels through
 * ImmedPayPresenter, builds radio buttons for both, and places the order when the pay button is
 * pressed. Choices live in fields: mParam and the total follow the car-type group, mPaymentId
 * follows the payment group, and plateNumber comes from the intent or from Change_Car_Activity.
 * Once the presenter reports the order, the balance channel finishes at once, and other channels
 * hand the presenter's stored answer to PayUtils.
 */
package com.talvolix.lifes.ui.home.car;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BPayActivity;
import com.talvolix.lifes.entity.ImmedPayShowData;
import com.talvolix.lifes.override.ui.activity.car.TVImageGetter;
import com.talvolix.lifes.ui.ip.LoginActivity;
import com.talvolix.lifes.utils.NetHelperUtils;
import com.talvolix.lifes.utils.PayUtils;
import com.talvolix.lifes.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 立即购买: buys a service card for one of the user's cars. Started with "serverId" and
 * "serverSmallId" (the card) and, optionally, "plateNumber". The car is picked on
 * Change_Car_Activity; the order's payment goes to the channel chosen.
 */
public class ImmedPayActivity extends BPayActivity implements ImmedPayContract.ImmedPayView {

    /**
     * Request code of the car choice.
     */
    private static final int REQUEST_CAR = 1;
    /**
     * The balance channel: the server takes the money itself, nothing goes to a payment app.
     */
    private static final int PAY_BALANCE = 4;

    private ImmedPayPresenter mPresenter;
    private TextView mCardNameTv, mDescTv, mPlateTv, mPriceTv;
    private RadioGroup mParamGroup, mPayGroup;
    private String serverId, serverSmallId, plateNumber;
    /**
     * The loaded card. It stays null until showData gets a non-null data block, and toPay refuses
     * to order while it is null.
     */
    private ImmedPayShowData.DataBean mData;
    /**
     * The chosen car type, found by matching the checked radio id against the param ids.
     */
    private ImmedPayShowData.DataBean.ParamBean mParam;
    /**
     * Checked radio id of the payment group, which showData sets to the channel's numeric type; -1
     * means no channel is chosen yet.
     */
    private int mPaymentId = -1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_immed_pay;
    }

    @Override
    public void init() {
        setStatusColor("#FFFFFF");
        ((TextView) findViewById(R.id.tab_text)).setText("立即购买");
        findViewById(R.id.tab_image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCardNameTv = findViewById(R.id.immed_card_name_tv);
        mDescTv = findViewById(R.id.immed_desc_tv);
        mPlateTv = findViewById(R.id.immed_plate_tv);
        mPriceTv = findViewById(R.id.immed_price_tv);
        mParamGroup = findViewById(R.id.immed_param_group);
        mPayGroup = findViewById(R.id.immed_pay_group);
        serverId = getIntentData("serverId", "");
        serverSmallId = getIntentData("serverSmallId", "");
        plateNumber = getIntentData("plateNumber", "");
        if (!StringUtils.isEmpty(plateNumber)) {
            mPlateTv.setText(plateNumber);
        }
        findViewById(R.id.immed_plate_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivityForResult(Change_Car_Activity.class, new String[]{"pay", serverId, serverSmallId, plateNumber},
                        REQUEST_CAR, "tag", "serverId", "serverSmallId", "plateNumber");
            }
        });
        mParamGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reset first, so a checked id that matches no param leaves no stale choice and
                // the total shows 0.00.
                mParam = null;
                if (mData != null && mData.getParam() != null) {
                    // There is no break, so if two params share an id, the last one wins.
                    for (ImmedPayShowData.DataBean.ParamBean param : mData.getParam()) {
                        if (param.getId() == checkedId) {
                            mParam = param;
                        }
                    }
                }
                mPriceTv.setText("合计：¥" + (mParam == null ? "0.00" : mParam.getPrice()));
            }
        });
        mPayGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mPaymentId = checkedId;
            }
        });
        findViewById(R.id.immed_pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPay();
            }
        });
        mPresenter = new ImmedPayPresenter(this);
        // Without a network the card is never loaded, so mData stays null and a later tap on pay
        // shows the load-failed toast.
        if (netType() == NetHelperUtils.NETWORK_NONE) {
            showToast(StringUtils.getNetString());
        } else {
            mPresenter.getPayData(serverSmallId);
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so the user sees one toast at
     * a time: card loaded, car type, car, payment channel, network.
     */
    private void toPay() {
        if (mData == null) {
            showToast("服务卡信息获取失败，请稍后重试");
        } else if (mParam == null) {
            showToast("请选择车型");
        } else if (StringUtils.isEmpty(plateNumber)) {
            showToast("请选择车辆");
        } else if (mPaymentId == -1) {
            showToast("请选择支付方式");
        } else if (netType() == NetHelperUtils.NETWORK_NONE) {
            showToast(StringUtils.getNetString());
        } else {
            // The quantity is always 1, and the price is the chosen param's own price text.
            mPresenter.toPay(mData.getBig_id(), mData.getSmall_id(), mParam.getId(), plateNumber, 1, mParam.getPrice(), mPaymentId);
        }
    }

    @Override
    public void showData(ImmedPayShowData data) {
        mData = data.getData();
        if (mData == null) {
            return;
        }
        mCardNameTv.setText(mData.getCardName());
        TVImageGetter.loadHtml(mDescTv, mData.getDescription());
        // Clearing the group first keeps a repeated load from stacking duplicate buttons.
        mParamGroup.removeAllViews();
        if (mData.getParam() != null) {
            for (ImmedPayShowData.DataBean.ParamBean param : mData.getParam()) {
                mParamGroup.addView(radio(param.getId(), param.getName() + " ¥" + param.getPrice()));
            }
            if (!mData.getParam().isEmpty()) {
                // Checking the first type fires the listener set in init, which sets mParam and
                // the total. For example, a first param priced 30.00 shows 合计：¥30.00 at once.
                mParamGroup.check(mData.getParam().get(0).getId());
            }
        }
        mPayGroup.removeAllViews();
        if (mData.getPayment_info() != null) {
            for (ImmedPayShowData.DataBean.PaymentBean payment : mData.getPayment_info()) {
                // The channel's type, parsed as an int, becomes the button id, so mPaymentId later
                // holds the type the presenter sends. Type 4, the balance, also shows the balance
                // in its label.
                int id = Integer.parseInt(payment.getType());
                String name = PAY_BALANCE == id ? payment.getPaymentId() + "（余额¥" + mData.getBalance() + "）" : payment.getPaymentId();
                mPayGroup.addView(radio(id, name));
            }
            if (!mData.getPayment_info().isEmpty()) {
                // As with the car types, the first channel is preselected through the listener,
                // which sets mPaymentId.
                mPayGroup.check(Integer.parseInt(mData.getPayment_info().get(0).getType()));
            }
        }
    }

    private RadioButton radio(int id, String text) {
        RadioButton button = new RadioButton(this);
        button.setId(id);
        button.setText(text);
        button.setTextSize(15);
        // setPadding takes pixels, so these values are not scaled by screen density.
        button.setPadding(0, 20, 24, 20);
        return button;
    }

    /**
     * The order is placed: a balance payment is already done, any other goes to its payment app.
     */
    @Override
    public void showPayInfo(int orderId, String orderNo) {
        // The presenter stores the order answer in payInfo before calling here, so PayUtils gets
        // the answer of this order.
        if (PAY_BALANCE == mPaymentId) {
            onPaySuccess();
        } else if (!PayUtils.getInstance(this).pay(mPresenter.payInfo, orderId, orderNo)) {
            showToast("支付失败，请重试");
        }
    }

    @Override
    public void onPaySuccess() {
        // super runs first so the base class's success handling happens before the screen closes.
        super.onPaySuccess();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data changes the plate, and the text view shows it as returned.
        if (REQUEST_CAR == requestCode && RESULT_OK == resultCode && data != null) {
            plateNumber = data.getStringExtra("plateNumber");
            mPlateTv.setText(plateNumber);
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
    public void showInfo(String info) {
        // The presenter turns code 201 into this exact text. The stored token and user id are
        // cleared before the login screen opens.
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
