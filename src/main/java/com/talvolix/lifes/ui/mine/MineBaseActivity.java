package com.talvolix.lifes.ui.mine;

import android.view.View;
import android.widget.TextView;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.ui.ip.LoginActivity;

/**
 * The account screens' common part: the title bar of include_mine_title, and the progress and
 * message calls of their contract views.
 */
public abstract class MineBaseActivity extends BaseActivity {

    /**
     * Sets the title and makes the back arrow close the screen.
     */
    protected void initTitle(String title) {
        setStatusColor("#FFFFFF");
        ((TextView) findViewById(R.id.tab_text)).setText(title);
        findViewById(R.id.tab_image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void showProgress() {
        showDialog();
    }

    public void hideProgress() {
        dismissDialog();
    }

    /**
     * The presenters send "token过期" for code 201: the session ends and login opens in place of
     * this screen. Any other text is only shown.
     */
    public void showInfo(String info) {
        if ("token过期".equals(info)) {
            showToast("token过期，请重新登录！");
            HuiApplication.getInstance().setTocken(null);
            HuiApplication.getInstance().setzUserId(null);
            toActivity(LoginActivity.class);
            finish();
        } else {
            showToast(info);
        }
    }
}
