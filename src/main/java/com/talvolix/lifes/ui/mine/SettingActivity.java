/*
 * Runs the settings screen: the agreement, the update check and the logout, each through
 * SettingPresenter or another screen. The logout button is shown only while a token is held. The
 * presenter's logout answer comes back through showInfo: "SUCCESS" clears the session and opens
 * login, and anything else goes to MineBaseActivity.showInfo. The update answer arrives as JSON
 * text in showUpdateData.
 */
package com.talvolix.lifes.ui.mine;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.SharedPrefsHelper;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.ui.home.test.UpdateBean;
import com.talvolix.lifes.ui.ip.AgrementActivity;
import com.talvolix.lifes.ui.ip.LoginActivity;
import com.talvolix.lifes.utils.SPUtil;

/**
 * 设置：the agreement, the update check and, logged in, the logout
 * (ClientSide/LoginOut.php), which ends the session here and opens login.
 */
public class SettingActivity extends MineBaseActivity implements SettingContract.SettingView, View.OnClickListener {

    private SettingPresenter mPresenter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void init() {
        initTitle("设置");
        ((TextView) findViewById(R.id.setting_version_tv)).setText(UpdateBean.CURRENT_VERSION);
        findViewById(R.id.setting_agreement_rel).setOnClickListener(this);
        findViewById(R.id.setting_update_rel).setOnClickListener(this);
        View logout = findViewById(R.id.setting_logout_btn);
        logout.setOnClickListener(this);
        // Without a token the logout button is hidden, so a logged-out user cannot log out.
        logout.setVisibility(StringHandler.isEmpty(HuiApplication.getInstance().getTocken()) ? View.GONE : View.VISIBLE);
        mPresenter = new SettingPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_agreement_rel:
                toActivity(AgrementActivity.class, AgrementActivity.KEY_TYPE, AgrementActivity.TYPE_USER);
                break;
            case R.id.setting_update_rel:
                // The current version name is sent with the update request.
                mPresenter.showUpdateData(UpdateBean.CURRENT_VERSION);
                break;
            case R.id.setting_logout_btn:
                // The stored unique_token, or an empty string when none was saved, is sent with
                // the logout.
                mPresenter.toOutLogin(SharedPrefsHelper.getValue("unique_token", ""));
                break;
            default:
                break;
        }
    }

    /**
     * "SUCCESS" is the accepted logout: the session's token, ids and member state go, login opens.
     */
    @Override
    public void showInfo(String info) {
        // Every other answer, including "token过期", takes the base handling.
        if (!"SUCCESS".equals(info)) {
            super.showInfo(info);
            return;
        }
        HuiApplication.getInstance().setTocken(null);
        HuiApplication.getInstance().setzUserId(null);
        // Beyond what the base class clears on an expired token, this also removes the stored vip
        // and push values and the isLogin flag.
        SharedPrefsHelper.removeS("vip", "push", "group_push");
        SPUtil.remove("isLogin");
        showToast("已退出登录");
        toActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void showUpdateData(String result) {
        try {
            UpdateBean bean = new Gson().fromJson(result, UpdateBean.class);
            showToast(bean.verifyUpdate(4) ? "发现新版本 " + bean.VersionName : "当前已是最新版本");
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }
}
