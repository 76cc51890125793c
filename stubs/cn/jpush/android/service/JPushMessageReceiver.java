/*
 * Stand-in for JPush's result receiver base (cn.jpush.android.service.JPushMessageReceiver): JPush
 * is an outside service. A plain BroadcastReceiver that hands a JPushMessage (EXTRA_MESSAGE) to
 * the callback of the operation named by EXTRA_OPERATION; the callbacks do nothing by default.
 * A notification message (OPERATION_NOTIFICATION with EXTRA_TITLE, EXTRA_CONTENT, EXTRA_INTENT_URI)
 * is shown as the JPush SDK shows it, then handed to onNotifyMessageArrived.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

/**
 * Dispatches broadcasts carrying the result action: a notification operation is posted by
 * showNotification and then passed to onNotifyMessageArrived, while any other operation needs a
 * JPushMessage extra and goes to the matching empty callback; other actions, non-JPushMessage
 * extras and unknown operations are dropped. The title's hash serves as both the notification id
 * and the PendingIntent request code, so a second message with the same title replaces the first.
 * A click intent that is missing or will not parse falls back to the launcher intent, and with
 * neither nothing is shown.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_OPERATION_RESULT = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_OPERATION = "operation";
    public static final String EXTRA_MESSAGE = "message";
    public static final String OPERATION_ALIAS = "alias";
    public static final String OPERATION_TAG = "tag";
    public static final String OPERATION_CHECK_TAG = "check_tag";
    public static final String OPERATION_MOBILE_NUMBER = "mobile_number";
    public static final String OPERATION_NOTIFICATION = "notification";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_INTENT_URI = "intent_uri";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == intent || !ACTION_OPERATION_RESULT.equals(intent.getAction())) {
            return;
        }
        if (OPERATION_NOTIFICATION.equals(intent.getStringExtra(EXTRA_OPERATION))) {
            String title = intent.getStringExtra(EXTRA_TITLE);
            String content = intent.getStringExtra(EXTRA_CONTENT);
            showNotification(context, String.valueOf(title).hashCode(), title, content, intent.getStringExtra(EXTRA_INTENT_URI));
            onNotifyMessageArrived(context, title, content);
            return;
        }
        Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (!(message instanceof JPushMessage)) {
            return;
        }
        JPushMessage jPushMessage = (JPushMessage) message;
        String operation = intent.getStringExtra(EXTRA_OPERATION);
        if (OPERATION_ALIAS.equals(operation)) {
            onAliasOperatorResult(context, jPushMessage);
        } else if (OPERATION_TAG.equals(operation)) {
            onTagOperatorResult(context, jPushMessage);
        } else if (OPERATION_CHECK_TAG.equals(operation)) {
            onCheckTagOperatorResult(context, jPushMessage);
        } else if (OPERATION_MOBILE_NUMBER.equals(operation)) {
            onMobileNumberOperatorResult(context, jPushMessage);
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotifyMessageArrived(Context context, String title, String content) {
    }
    /**
     * What the JPush service does with a notification message: shows it with the app's icon; a
     * tap opens the message's click intent (an intent: URI), or the app's launcher page when it
     * has none or it does not parse.
     */
    static void showNotification(Context context, int id, String title, String content, String intentUri) {
        Intent click = null;
        try {
            click = null == intentUri ? null : Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME);
        } catch (java.net.URISyntaxException e) {
            android.util.Log.w("jpush", "bad click intent: " + intentUri);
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
            manager.createNotificationChannel(new android.app.NotificationChannel("jpush", "jpush", android.app.NotificationManager.IMPORTANCE_DEFAULT));
        }
        android.app.PendingIntent pending = android.app.PendingIntent.getActivity(context, id, click,
                android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE);
        android.app.Notification.Builder builder = android.os.Build.VERSION.SDK_INT >= 26
                ? new android.app.Notification.Builder(context, "jpush") : new android.app.Notification.Builder(context);
        manager.notify(id, builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build());
    }
}
