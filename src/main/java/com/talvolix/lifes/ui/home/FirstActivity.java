/*
 * Launch screen: when a token is stored it asks FirstPresenter for a new one, then opens
 * OldMainActivity and finishes at once, without waiting for the answer. showNewtoken later writes
 * the returned user id, z user id and token into HuiApplication, and showInfo only shows a toast.
 * With no token stored, no request is sent.
 */
package com.talvolix.lifes.ui.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.ui.activity.base.IBaseActivity;
import com.talvolix.lifes.utils.ToastMgr;

/**
 * 启动页：刷新已登录用户的 token（ClientSide/Token.php），再进入主页。
 */
public class FirstActivity extends IBaseActivity implements FirstContract.FirstView {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HuiApplication app = HuiApplication.getInstance();
        if (!StringHandler.isEmpty(app.getTocken())) {
            new FirstPresenter(this).getNewToken(app.getUserName(), app.getUserId_2(), app.getzUserId(), app.getTocken());
        }
        startActivity(new Intent(this, OldMainActivity.class));
        finish();
    }

    @Override
    public void showNewtoken(String userId, String zzUserID, String token) {
        HuiApplication app = HuiApplication.getInstance();
        app.setUserId(userId);
        app.setzUserId(zzUserID);
        app.setTocken(token);
    }

    @Override
    public void showInfo(String info) {
        ToastMgr.builder.display(info);
    }
}
