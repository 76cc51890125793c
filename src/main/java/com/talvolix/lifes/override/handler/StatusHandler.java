package com.talvolix.lifes.override.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.override.api.beans.base.IBaseRespBean;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.ui.ip.LoginActivity;
import com.talvolix.lifes.utils.StringUtils;

/**
 * Handles a server answer that is not a success, so the caller only deals with good data.
 */
public final class StatusHandler {

    /**
     * 登录失效
     */
    public static final int CODE_TOKEN_EXPIRED = 201;

    private StatusHandler() {
    }

    /**
     * A missing answer shows the network tip; code 201 (token expired) ends the session and opens
     * the login page; any other failure shows the server's message.
     *
     * @return true when the answer was not successful and has been handled here, false when the
     * caller should use it
     */
    public static boolean statusCodeHandler(Context context, IBaseRespBean bean) {
        if (bean == null) {
            ToastHandler.builder.display(StringUtils.getNetString());
            return true;
        }
        if (bean.isSuccessful()) {
            return false;
        }
        if (CODE_TOKEN_EXPIRED == bean.code) {
            HuiApplication application = HuiApplication.getInstance();
            application.setTocken(null);
            application.setzUserId(null);
            ToastHandler.builder.display("登录已过期，请重新登录");
            try {
                Context starter = context != null ? context : application;
                Intent intent = new Intent(starter, LoginActivity.class);
                if (!(starter instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                starter.startActivity(intent);
            } catch (Throwable e) {
                Log.e(e.toString());
            }
        } else {
            ToastHandler.builder.display(StringHandler.isEmpty(bean.msg) ? StringUtils.getNetString() : bean.msg);
        }
        return true;
    }
}
