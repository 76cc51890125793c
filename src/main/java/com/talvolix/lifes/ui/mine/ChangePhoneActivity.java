package com.talvolix.lifes.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.override.helper.StringHandler;

/**
 * 更换手机号, in two steps: the SMS code of the current number is checked
 * (ClientSide/ValidatePhone.php), then the new number gets its own code and the change is sent
 * (ClientSide/ChangePhone.php). An empty number or code is refused before any request.
 */
public class ChangePhoneActivity extends MineBaseActivity implements ChangePhoneContract.ChangePhoneView, View.OnClickListener {

    public static final String KEY_PHONE = "phone";
    /**
     * sendMessage's type: the code for the current number, then for the new one.
     */
    private static final int TYPE_OLD = 1;
    private static final int TYPE_NEW = 2;

    private TextView mStepTv;
    private EditText mPhoneEt;
    private EditText mCodeEt;
    private Button mNextBtn;
    private ChangePhonePresenter mPresenter;
    private boolean mNewStep;
    private String mOldPhone;
    private String mOldMd = "";
    private String mNewMd = "";

    @Override
    public int getContentViewId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void init() {
        initTitle("更换手机号");
        mStepTv = findViewById(R.id.change_phone_step_tv);
        mPhoneEt = findViewById(R.id.change_phone_et);
        mCodeEt = findViewById(R.id.change_phone_code_et);
        mNextBtn = findViewById(R.id.change_phone_btn);
        findViewById(R.id.change_phone_sms_tv).setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        mOldPhone = getIntentData(KEY_PHONE, "");
        mPhoneEt.setText(mOldPhone);
        mPresenter = new ChangePhonePresenter(this);
    }

    @Override
    public void onClick(View v) {
        String phone = mPhoneEt.getText().toString().trim();
        if (StringHandler.isEmpty(phone)) {
            showToast(mNewStep ? "请输入新手机号" : "请输入手机号");
            return;
        }
        if (v.getId() == R.id.change_phone_sms_tv) {
            mPresenter.sendMessage(phone, mNewStep ? TYPE_NEW : TYPE_OLD);
            return;
        }
        String code = mCodeEt.getText().toString().trim();
        if (StringHandler.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        showProgress();
        if (mNewStep) {
            mPresenter.changePhone(code, mOldMd, mNewMd, mOldPhone, phone);
        } else {
            mOldPhone = phone;
            mPresenter.valiPhone(code, mOldMd, phone);
        }
    }

    /**
     * The code of the SMS just sent, kept for the check of its step.
     */
    @Override
    public void showMsg(String str) {
        if (mNewStep) {
            mNewMd = str;
        } else {
            mOldMd = str;
        }
        showToast("短信发送成功");
    }

    /**
     * The current number is confirmed: the new number is asked for.
     */
    @Override
    public void showVerif(String str) {
        hideProgress();
        if (!"success".equals(str)) {
            showToast(StringHandler.isEmpty(str) ? "验证码错误" : str);
            return;
        }
        mNewStep = true;
        mStepTv.setText("第二步：绑定新手机号");
        mPhoneEt.setText("");
        mPhoneEt.setHint("请输入新手机号");
        mCodeEt.setText("");
        mNextBtn.setText("确认修改");
    }

    @Override
    public void showData(String str) {
        if ("success".equals(str)) {
            showToast("手机号修改成功");
            finish();
        } else {
            showToast(StringHandler.isEmpty(str) ? "修改失败" : str);
        }
    }
}
