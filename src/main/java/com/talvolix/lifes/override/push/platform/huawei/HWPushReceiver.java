/*
 * Receives Huawei push callbacks, and only the three-argument token callback does more than log.
 * It reports the token through ReportHelper and saves it under "unique_token". The remaining
 * overrides hand off to the superclass first, except the Bundle variant of onPushMsg, and then log
 * their arguments.
 */
package com.talvolix.lifes.override.push.platform.huawei;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.SharedPrefsHelper;
import com.talvolix.lifes.override.push.base.ReportHelper;

/**
 * <p>
 * This is a push receiver for HuaWei
 * </p>
 */
public class HWPushReceiver extends PushReceiver {

    @Override // 点击 or 通知栏 push msg
    public void onEvent(Context context, Event event, Bundle extras) {
        super.onEvent(context, event, extras);
        Log.e(context, event, extras);
    }

    @Override // token 上报并保存
    public void onToken(Context context, String token, Bundle extras) {
        // The token is reported and saved before the superclass sees it; the two-argument onToken
        // below neither reports nor saves, so only this variant updates "unique_token".
        ReportHelper.pushReport(token);
        SharedPrefsHelper.putValue("unique_token", token);
        super.onToken(context, token, extras);
        Log.e(context, token, extras);
    }

    /**
     * Unlike the other overrides this one skips the superclass and just logs the decoded bytes and
     * returns true; being final, subclasses cannot change that.
     */
    @Override
    public final boolean onPushMsg(Context context, byte[] msg, Bundle extras) {
        Log.e(context, new String(msg), extras);
        return true;
    }

    @Override
    public void onPushMsg(Context context, byte[] msg, String token) {
        super.onPushMsg(context, msg, token);
        Log.e(context, new String(msg), token);
    }

    @Override // 推送开关状态
    public void onPushState(Context context, boolean state) {
        super.onPushState(context, state);
        Log.e(context, state);
    }

    @Override // get token
    public void onToken(Context context, String token) {
        super.onToken(context, token);
        Log.e(context, token);
    }
}
