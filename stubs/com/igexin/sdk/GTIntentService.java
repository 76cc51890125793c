/*
 * Stand-in for Getui's message service base (com.igexin.sdk.GTIntentService): Getui push is an
 * outside service. A plain IntentService that hands each intent it is started with to the
 * callback EXTRA_EVENT names, with the value in EXTRA_VALUE. A notification that arrives is first
 * shown as the Getui SDK shows it (a tap opens the message's click intent).
 */
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {

    public static final String EXTRA_EVENT = "event";
    public static final String EXTRA_VALUE = "value";
    public static final String EVENT_SERVICE_PID = "service_pid";
    public static final String EVENT_CLIENT_ID = "client_id";
    public static final String EVENT_MESSAGE_DATA = "message_data";
    public static final String EVENT_ONLINE_STATE = "online_state";
    public static final String EVENT_COMMAND_RESULT = "command_result";
    public static final String EVENT_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String EVENT_NOTIFICATION_CLICKED = "notification_clicked";

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (null == intent) {
            return;
        }
        Context context = getApplicationContext();
        String event = intent.getStringExtra(EXTRA_EVENT);
        Object value = intent.getExtras() == null ? null : intent.getExtras().get(EXTRA_VALUE);
        if (EVENT_SERVICE_PID.equals(event) && value instanceof Integer) {
            onReceiveServicePid(context, (Integer) value);
        } else if (EVENT_CLIENT_ID.equals(event) && value instanceof String) {
            onReceiveClientId(context, (String) value);
        } else if (EVENT_MESSAGE_DATA.equals(event) && value instanceof GTTransmitMessage) {
            onReceiveMessageData(context, (GTTransmitMessage) value);
        } else if (EVENT_ONLINE_STATE.equals(event) && value instanceof Boolean) {
            onReceiveOnlineState(context, (Boolean) value);
        } else if (EVENT_COMMAND_RESULT.equals(event) && value instanceof GTCmdMessage) {
            onReceiveCommandResult(context, (GTCmdMessage) value);
        } else if (EVENT_NOTIFICATION_ARRIVED.equals(event) && value instanceof GTNotificationMessage) {
            GTNotificationMessage message = (GTNotificationMessage) value;
            showNotification(context, String.valueOf(message.getTitle()).hashCode(), message.getTitle(), message.getContent(), message.getIntentUri());
            onNotificationMessageArrived(context, message);
        } else if (EVENT_NOTIFICATION_CLICKED.equals(event) && value instanceof GTNotificationMessage) {
            onNotificationMessageClicked(context, (GTNotificationMessage) value);
        }
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String cid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage message);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
    /**
     * What the Getui service does with a notification message: shows it with the app's icon; a
     * tap opens the message's click intent (an intent: URI), or the app's launcher page when it
     * has none or it does not parse.
     */
    static void showNotification(Context context, int id, String title, String content, String intentUri) {
        Intent click = null;
        try {
            click = null == intentUri ? null : Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME);
        } catch (java.net.URISyntaxException e) {
            android.util.Log.w("getui_push", "bad click intent: " + intentUri);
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
            manager.createNotificationChannel(new android.app.NotificationChannel("getui_push", "getui_push", android.app.NotificationManager.IMPORTANCE_DEFAULT));
        }
        android.app.PendingIntent pending = android.app.PendingIntent.getActivity(context, id, click,
                android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE);
        android.app.Notification.Builder builder = android.os.Build.VERSION.SDK_INT >= 26
                ? new android.app.Notification.Builder(context, "getui_push") : new android.app.Notification.Builder(context);
        manager.notify(id, builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build());
    }
}
