package com.talvolix.lifes.override.ui.activity.car;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.override.api.beans.base.IBaseRespBean;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.ui.ip.LoginActivity;
import com.talvolix.lifes.utils.StringUtils;

import rx.Observer;

/**
 * An answer of the car-service API on a screen: closes its loading dialog, shows a failure (an
 * expired token, code 201, clears the session and opens login) and hands a success on.
 */
public abstract class CarAnswer<T extends IBaseRespBean> implements Observer<T> {

    private final BaseActivity mActivity;

    public CarAnswer(BaseActivity activity) {
        mActivity = activity;
    }

    public abstract void onSuccess(T bean);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        mActivity.dismissDialog();
        mActivity.showToast(StringUtils.getNetString());
    }

    @Override
    public void onNext(T bean) {
        mActivity.dismissDialog();
        if (bean == null) {
            mActivity.showToast(StringUtils.getNetString());
        } else if (bean.isSuccessful()) {
            onSuccess(bean);
        } else if (StatusHandler.CODE_TOKEN_EXPIRED == bean.code) {
            mActivity.showToast("token过期，请重新登录！");
            HuiApplication.getInstance().setTocken(null);
            HuiApplication.getInstance().setzUserId(null);
            mActivity.toActivity(LoginActivity.class);
        } else {
            mActivity.showToast(bean.msg);
        }
    }
}
