/*
 * Asks the user to turn on notifications and reports the outcome through an optional
 * StatusCallback as confirm or cancel. When notifications are off, openNotification shows a prompt
 * on the top activity, and the right-hand button opens the notification or app settings. pushTJ is
 * independent: it posts a type, message id, title and MD5 signature and only logs the reply.
 */
package com.talvolix.lifes.override.push.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;

import androidx.core.app.NotificationManagerCompat;

import com.coloros.mcssdk.PushManager;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.api.beans.resp.PushTJRespBean;
import com.talvolix.lifes.override.callback.view.DialogCallback;
import com.talvolix.lifes.override.callback.view.StatusCallback;
import com.talvolix.lifes.override.helper.DeviceHelper;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.helper.TipsHelper;

import java.util.List;

import rx.Observer;

public final class OpenNotifyHelper {

    public static final String BRAND_OPPO = "OPPO";

    private OpenNotifyHelper() {

    }

    public static void openNotification(StatusCallback callback) {
        HuiApplication application = HuiApplication.getInstance();
        // There is nothing to ask for when notifications are on, so the caller is confirmed
        // without any UI.
        if (NotificationManagerCompat.from(application).areNotificationsEnabled()) {
            if (callback != null) callback.confirm();
            return;
        }
        List<Activity> activities = application.getActivityStack();
        if (activities == null || activities.isEmpty()) {
            if (callback != null) callback.cancel();
            return;
        }
        // The last entry of the application's activity stack hosts the prompt; a missing or
        // finishing one cannot show it, so the caller gets cancel.
        Activity activity = activities.get(activities.size() - 1);
        if (activity == null || activity.isFinishing()) {
            if (callback != null) callback.cancel();
            return;
        }
        TipsHelper.showPopupWindow(activity, "温馨提示", Html.fromHtml("请开启《<font color='red'><strong>通知</strong></font>》提醒服务"), "取消", "开启", new DialogCallback() {
            @Override
            @SuppressLint("ObsoleteSdkInt")
            public void onClick(int eventCode, Object... targets) {
                // Every Dialog passed with the click is dismissed, so the prompt closes whichever
                // button was pressed; a dismiss failure is only logged.
                for (Object target : targets) {
                    if (target instanceof Dialog)
                        try {
                            ((Dialog) target).dismiss();
                        } catch (Throwable e) {
                            Log.e(e.toString());
                        }
                }
                // Any button other than BUTTON_RIGHT counts as a refusal.
                if (eventCode != TipsHelper.BUTTON_RIGHT) {
                    if (callback != null) callback.cancel();
                    return;
                }
                try {
                    // On devices DeviceHelper matches as OPPO, the vendor push SDK opens its
                    // notification settings; other devices get an intent to the app's system
                    // details page.
                    if (DeviceHelper.has(BRAND_OPPO)) {
                        PushManager.getInstance().openNotificationSettings();
                    } else {
                        Intent intent = new Intent();
                        Context context = HuiApplication.getInstance();
                        // The intent is started from the application context rather than an
                        // activity, which requires NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // API 9 and above use the standard app details action with a package URI;
                        // older releases target the settings app's InstalledAppDetails screen,
                        // passing the package name as an extra.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                            intent.setData(uri);
                        } else {
                            final String appPkgName = "com.android.settings.ApplicationPkgName";
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                            intent.putExtra(appPkgName, context.getPackageName());
                        }
                        context.startActivity(intent);
                    }
                    // Settings opened: confirm. Opening them failed: cancel.
                    if (callback != null) callback.confirm();
                } catch (Throwable e) {
                    if (callback != null) callback.cancel();
                    Log.e(e.toString());
                }
            }
        });
    }


    public static void pushTJ(int type, String messageId, String title) {
        // A record without a message id or title is dropped before any request is made.
        if (StringHandler.isEmpty(messageId) || StringHandler.isEmpty(title)) {
            return;
        }
        // The signature is an MD5 of a fixed prefix followed by type and messageId. For type 2 and
        // id "m1", the hashed text ends in "2m1"; the title is not part of it.
        ApiService.pushTJ(new Observer<PushTJRespBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(e.toString());
            }

            @Override
            public void onNext(PushTJRespBean pushTJRespBean) {
                Log.e(pushTJRespBean);
            }
        }, type, messageId, title, StringHandler.md5(StringHandler.format("PUSH_SIGN_SALT_PLACEHOLDER%s%s", type, messageId)));
    }
}
