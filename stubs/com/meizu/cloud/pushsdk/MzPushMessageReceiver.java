/*
 * Stand-in for Meizu push's receiver base (com.meizu.cloud.pushsdk.MzPushMessageReceiver): Meizu
 * push is an outside service. A plain BroadcastReceiver that hands the stand-in PushManager's
 * answers to the matching callback. A notification message (METHOD_NOTIFICATION with EXTRA_TITLE,
 * EXTRA_CONTENT, EXTRA_INTENT_URI) is shown as the Meizu SDK shows it, then handed to
 * onNotificationArrived.
 */
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public abstract class MzPushMessageReceiver extends BroadcastReceiver {

    public static final String METHOD_NOTIFICATION = "notification";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_INTENT_URI = "intent_uri";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == intent || !PushManager.ACTION_MESSAGE.equals(intent.getAction())) {
            return;
        }
        String method = intent.getStringExtra(PushManager.EXTRA_METHOD);
        Object status = intent.getSerializableExtra(PushManager.EXTRA_STATUS);
        if (PushManager.METHOD_REGISTER.equals(method) && status instanceof RegisterStatus) {
            onRegister(context, ((RegisterStatus) status).getPushId());
            onRegisterStatus(context, (RegisterStatus) status);
        } else if (PushManager.METHOD_PUSH_STATUS.equals(method) && status instanceof PushSwitchStatus) {
            onPushStatus(context, (PushSwitchStatus) status);
        } else if (PushManager.METHOD_SUB_ALIAS.equals(method) && status instanceof SubAliasStatus) {
            onSubAliasStatus(context, (SubAliasStatus) status);
        } else if (PushManager.METHOD_SUB_TAGS.equals(method) && status instanceof SubTagsStatus) {
            onSubTagsStatus(context, (SubTagsStatus) status);
        } else if (METHOD_NOTIFICATION.equals(method)) {
            String title = intent.getStringExtra(EXTRA_TITLE);
            String content = intent.getStringExtra(EXTRA_CONTENT);
            showNotification(context, String.valueOf(title).hashCode(), title, content, intent.getStringExtra(EXTRA_INTENT_URI));
            onNotificationArrived(context, title, content);
        }
    }

    public abstract void onRegister(Context context, String pushId);

    /**
     * No message this stub's onReceive handles ever reaches onUnRegister or onUnRegisterStatus,
     * whereas the Meizu SDK calls them when an unregister finishes.
     */
    public abstract void onUnRegister(Context context, boolean success);

    public abstract void onPushStatus(Context context, PushSwitchStatus status);

    public abstract void onRegisterStatus(Context context, RegisterStatus status);

    public abstract void onUnRegisterStatus(Context context, UnRegisterStatus status);

    public abstract void onSubAliasStatus(Context context, SubAliasStatus status);

    public abstract void onSubTagsStatus(Context context, SubTagsStatus status);

    public void onNotificationArrived(Context context, String title, String content) {
    }
    /**
     * What the Meizu push service does with a notification message: shows it with the app's icon; a
     * tap opens the message's click intent (an intent: URI), or the app's launcher page when it
     * has none or it does not parse.
     */
    static void showNotification(Context context, int id, String title, String content, String intentUri) {
        Intent click = null;
        try {
            click = null == intentUri ? null : Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME);
        } catch (java.net.URISyntaxException e) {
            android.util.Log.w("meizu_push", "bad click intent: " + intentUri);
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
            manager.createNotificationChannel(new android.app.NotificationChannel("meizu_push", "meizu_push", android.app.NotificationManager.IMPORTANCE_DEFAULT));
        }
        android.app.PendingIntent pending = android.app.PendingIntent.getActivity(context, id, click,
                android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE);
        android.app.Notification.Builder builder = android.os.Build.VERSION.SDK_INT >= 26
                ? new android.app.Notification.Builder(context, "meizu_push") : new android.app.Notification.Builder(context);
        manager.notify(id, builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build());
    }
}
