/*
 * Base activity that registers each created instance with the application object and removes it on
 * destroy, so the application holds a list of live activities. On each stop it hides the toast
 * tips, unless a subclass overrides hideTips to return false.
 */
package com.talvolix.lifes.override.ui.activity.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.override.helper.ToastHelper;

/**
 * 基础类
 */
public abstract class IBaseActivity extends AppCompatActivity {

    /**
     * Points at this activity itself, so helpers that need an Activity can use it from any
     * subclass.
     */
    protected final Activity mContext = this;

    /**
     * 创建
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pairs with removeActivity in onDestroy; a subclass that overrides either method must
        // call super, or the application's list gets out of step.
        HuiApplication.getInstance().addActivity(this);
    }

    @Override
    @CallSuper
    protected void onStop() {
        // 判断是否需要隐藏信息框
        if (hideTips()) {
            // 隐藏信息框
            ToastHelper.hideTips(mContext);
        }

        // The tips are hidden before the superclass's stop runs.
        super.onStop();
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();

        HuiApplication.getInstance().removeActivity(this);
    }

    /**
     * 显示信息的提示框是否隐藏
     *
     * @return
     */
    protected boolean hideTips() {
        // A subclass returns false here to keep the tips on screen after the activity stops.
        return true;
    }
}
