/*
 * Builds a payment-success notification from page data and posts it. The data is first read as
 * JSON for the title and the text; when it does not parse, the raw string becomes the text. On
 * Android 8 and later the channel is created before posting, and every notice is posted under one
 * fixed id.
 */
package com.talvolix.lifes.override.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.talvolix.lifes.R;

import org.json.JSONObject;

/**
 * 支付成功的通知
 */
public final class NotificationPayHelper {

    private static final String CHANNEL_ID = "pay";
    private static final int NOTIFICATION_ID = 0x7A1;

    private NotificationPayHelper() {
    }

    /**
     * Posts a "支付成功" notification. data is the page's JSON ({"title", "content" or "msg",
     * "money"}); any other text becomes the notification text as it is.
     *
     * @return whether the notification was posted
     */
    public static boolean showNotification(Context context, String data) {
        if (context == null) {
            return false;
        }
        String title = "支付成功";
        String content = StringHandler.defVal(data);
        try {
            // Empty or non-JSON text throws here before any field is read, so title keeps its
            // default and content keeps the raw text.
            JSONObject json = new JSONObject(content);
            title = json.optString("title", title);
            String money = json.optString("money");
            // "content" wins over "msg"; when neither is set, money fills the text, so
            // {"money":"12.5"} gives "支付金额 ¥12.5".
            content = json.optString("content", json.optString("msg"));
            if (StringHandler.isEmpty(content) && !StringHandler.isEmpty(money)) {
                content = StringHandler.format("支付金额 ¥%s", money);
            }
        } catch (Exception e) {
            // plain text: shown as it is
        }
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager == null) {
                return false;
            }
            // On Android 8 and later a notification posted to a channel that does not exist is not
            // shown, so the channel is created on each call first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "支付通知", NotificationManager.IMPORTANCE_DEFAULT));
            }
            Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.default_image)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .build();
            // With one fixed id, each new payment notice replaces the previous one instead of
            // stacking beside it.
            manager.notify(NOTIFICATION_ID, notification);
            return true;
        } catch (Throwable e) {
            Log.e(e.toString());
            return false;
        }
    }
}
