/*
 * Stand-in for JPush's client (cn.jpush.android.api.JPushInterface): JPush is an outside service.
 * Nothing reaches a server: init makes a registration id on the device, and the alias and tags are
 * kept in the app's own preferences. Each alias or tag call answers through the app's
 * JPushMessageReceiver, by a broadcast to the app's package on
 * JPushMessageReceiver.ACTION_OPERATION_RESULT (the receiver must be declared in the manifest with
 * that action), carrying the sequence the caller gave.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import cn.jpush.android.service.JPushMessageReceiver;

public final class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";
    private static final int OK = 0;

    private JPushInterface() {
    }

    /**
     * Makes the registration id once; later calls keep it.
     */
    public static void init(Context context) {
        if (TextUtils.isEmpty(getRegistrationID(context))) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs(context).edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
    }

    /**
     * The registration id made by init, or "" before it.
     */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    /**
     * One alias per device: a new one replaces the old. Answers onAliasOperatorResult.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        send(context, JPushMessageReceiver.OPERATION_ALIAS, new JPushMessage(sequence, OK, alias, null));
    }

    /**
     * Answers onAliasOperatorResult with no alias.
     */
    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove(KEY_ALIAS).apply();
        send(context, JPushMessageReceiver.OPERATION_ALIAS, new JPushMessage(sequence, OK, null, null));
    }

    /**
     * Replaces every tag by these. Answers onTagOperatorResult with the tags set.
     */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        Set<String> all = null == tags ? new HashSet<String>() : new HashSet<>(tags);
        prefs(context).edit().putStringSet(KEY_TAGS, all).apply();
        send(context, JPushMessageReceiver.OPERATION_TAG, new JPushMessage(sequence, OK, null, all));
    }

    /**
     * Removes these tags. Answers onTagOperatorResult with the tags removed.
     */
    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        Set<String> all = new HashSet<>(prefs(context).getStringSet(KEY_TAGS, new HashSet<String>()));
        if (null != tags) {
            all.removeAll(tags);
        }
        prefs(context).edit().putStringSet(KEY_TAGS, all).apply();
        send(context, JPushMessageReceiver.OPERATION_TAG, new JPushMessage(sequence, OK, null, tags));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void send(Context context, String operation, JPushMessage message) {
        Intent intent = new Intent(JPushMessageReceiver.ACTION_OPERATION_RESULT);
        intent.setPackage(context.getPackageName());
        intent.putExtra(JPushMessageReceiver.EXTRA_OPERATION, operation);
        intent.putExtra(JPushMessageReceiver.EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
