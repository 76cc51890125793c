/*
 * Signs the user in with a phone number and an SMS code. The SMS link checks the phone and asks
 * the presenter for a code. Its answer arrives in showData, which keeps it in mPhoneMd and locks
 * the link for SMS_WAIT with a countdown. The login button checks both fields and hands the stored
 * push token, phone, typed code and mPhoneMd to the presenter; success arrives in toLogin. The
 * running countdown is cancelled in onDestroy.
 */
package com.talvolix.lifes.ui.ip;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.override.helper.SharedPrefsHelper;
import com.talvolix.lifes.override.helper.StringHandler;

/**
 * 登录页：手机号 + 短信验证码（ClientSide/ShortMessage.php，再 ClientSide/Login.php）。
 * The code the SMS request answers is kept and sent back as phoneMd with the typed code; a
 * successful login returns to the screen that opened this one.
 */
public class LoginActivity extends BaseActivity implements LoginContract.ILoginView, View.OnClickListener {

    /**
     * 重新获取验证码前的等待（毫秒）
     */
    private static final long SMS_WAIT = 60 * 1000;

    private EditText mPhoneEt;
    private EditText mCodeEt;
    private TextView mSmsTv;
    private LoginPresenter mPresenter;
    /**
     * Holds the countdown started by the latest SMS answer so onDestroy can stop it.
     */
    private CountDownTimer mTimer;
    /**
     * The code of the last SMS request, "" until one has been answered.
     */
    private String mPhoneMd = "";

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void init() {
        setStatusColor("#FFFFFF");
        ((TextView) findViewById(R.id.tab_text)).setText("登录");
        findViewById(R.id.tab_image_back).setOnClickListener(this);
        mPhoneEt = findViewById(R.id.login_phone_et);
        mCodeEt = findViewById(R.id.login_code_et);
        mSmsTv = findViewById(R.id.login_sms_tv);
        mSmsTv.setOnClickListener(this);
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.login_agreement_tv).setOnClickListener(this);
        mPresenter = new LoginPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves the back button, the SMS link, the login button and the agreement
        // link.
        switch (v.getId()) {
            case R.id.tab_image_back:
                finish();
                break;
            case R.id.login_sms_tv:
                String phone = mPhoneEt.getText().toString().trim();
                if (StringHandler.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                // Only the phone is checked here; the code field is needed only for login.
                mPresenter.getSms(phone);
                break;
            case R.id.login_btn:
                login();
                break;
            case R.id.login_agreement_tv:
                // Opens the user agreement by passing TYPE_USER under AgrementActivity's key.
                toActivity(AgrementActivity.class, AgrementActivity.KEY_TYPE, AgrementActivity.TYPE_USER);
                break;
            default:
                break;
        }
    }

    private void login() {
        String phone = mPhoneEt.getText().toString().trim();
        String code = mCodeEt.getText().toString().trim();
        // The phone is checked before the code, so with both empty only the phone prompt shows.
        // mPhoneMd may still be "" if no SMS was answered; the request is sent anyway.
        if (StringHandler.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (StringHandler.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        // marked names this device to the server: the push token it registered with, if any.
        mPresenter.toLogin(SharedPrefsHelper.getValue("unique_token", ""), phone, code, mPhoneMd);
    }

    @Override
    public void showProgress() {
        showDialog();
    }

    @Override
    public void hideProgress() {
        dismissDialog();
    }

    /**
     * 登录成功：回到打开登录页的页面
     */
    @Override
    public void toLogin(String msg, int flag, String indexStyle, String indexUrl) {
        // The result is set before finish so the opening screen receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The SMS request was answered: keep its code and wait before another may be asked.
     */
    @Override
    public void showData(String data) {
        mPhoneMd = data;
        // Disabled for the wait so another SMS cannot be requested mid-countdown.
        mSmsTv.setEnabled(false);
        // Counts 60,000 ms in 1,000 ms ticks. With 42,300 ms left the integer division gives 42,
        // shown as "42s后重发".
        mTimer = new CountDownTimer(SMS_WAIT, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSmsTv.setText(millisUntilFinished / 1000 + "s后重发");
            }

            @Override
            public void onFinish() {
                // At the end the link is usable again with its original label.
                mSmsTv.setEnabled(true);
                mSmsTv.setText("获取验证码");
            }
        }.start();
    }

    @Override
    public void showInfo(String info) {
        showToast(info);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from writing to the views of a destroyed screen.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
