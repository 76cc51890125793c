/*
 * Stand-in for Huawei push's receiver base (com.huawei.hms.support.api.push.PushReceiver): Huawei
 * push is an outside service. A plain BroadcastReceiver that hands what an intent on
 * ACTION_PUSH carries (EXTRA_TOKEN, EXTRA_MESSAGE, EXTRA_EVENT or EXTRA_STATE, with the rest of its
 * extras) to the matching callback. The two-argument variants are where the defaults end up.
 * A notification message (EXTRA_TITLE, EXTRA_CONTENT, EXTRA_INTENT_URI) is shown as the Huawei
 * service shows it, with no callback.
 */
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH = "com.huawei.android.push.intent.RECEIVE";
    public static final String EXTRA_TOKEN = "device_token";
    public static final String EXTRA_MESSAGE = "msg_data";
    public static final String EXTRA_EVENT = "event_type";
    public static final String EXTRA_STATE = "push_state";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_INTENT_URI = "intent_uri";

    /**
     * What a notification reports back.
     */
    public enum Event {
        NOTIFICATION_OPENED,
        NOTIFICATION_CLICK_BTN,
        PLUGINRSP
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == intent || !ACTION_PUSH.equals(intent.getAction())) {
            return;
        }
        Bundle extras = null == intent.getExtras() ? new Bundle() : intent.getExtras();
        if (extras.containsKey(EXTRA_TITLE)) {
            showNotification(context, extras.getString(EXTRA_TITLE).hashCode(), extras.getString(EXTRA_TITLE),
                    extras.getString(EXTRA_CONTENT), extras.getString(EXTRA_INTENT_URI));
        } else if (extras.containsKey(EXTRA_MESSAGE)) {
            onPushMsg(context, extras.getByteArray(EXTRA_MESSAGE), extras);
        } else if (extras.containsKey(EXTRA_EVENT)) {
            onEvent(context, Event.valueOf(extras.getString(EXTRA_EVENT)), extras);
        } else if (extras.containsKey(EXTRA_STATE)) {
            onPushState(context, extras.getBoolean(EXTRA_STATE));
        } else if (extras.containsKey(EXTRA_TOKEN)) {
            onToken(context, extras.getString(EXTRA_TOKEN), extras);
        }
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public void onToken(Context context, String token, Bundle extras) {
        onToken(context, token);
    }

    public void onToken(Context context, String token) {
    }

    /**
     * Returns whether the message was handled; by default it goes on to the token variant.
     */
    public boolean onPushMsg(Context context, byte[] msg, Bundle extras) {
        onPushMsg(context, msg, null == extras ? null : extras.getString(EXTRA_TOKEN));
        return false;
    }

    public void onPushMsg(Context context, byte[] msg, String token) {
    }

    public void onPushState(Context context, boolean state) {
    }
    /**
     * What the Huawei push service does with a notification message: shows it with the app's icon; a
     * tap opens the message's click intent (an intent: URI), or the app's launcher page when it
     * has none or it does not parse.
     */
    static void showNotification(Context context, int id, String title, String content, String intentUri) {
        Intent click = null;
        try {
            click = null == intentUri ? null : Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME);
        } catch (java.net.URISyntaxException e) {
            android.util.Log.w("hms_push", "bad click intent: " + intentUri);
        }
        if (null == click) {
            click = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        if (null == click) {
            return;
        }
        click.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        android.app.NotificationManager manager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new android.app.NotificationChannel("hms_push", "hms_push", android.app.NotificationManager.IMPORTANCE_DEFAULT));
        }
        android.app.PendingIntent pending = android.app.PendingIntent.getActivity(context, id, click,
                android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE);
        android.app.Notification.Builder builder = android.os.Build.VERSION.SDK_INT >= 26
                ? new android.app.Notification.Builder(context, "hms_push") : new android.app.Notification.Builder(context);
        manager.notify(id, builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build());
    }
}
