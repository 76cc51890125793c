/*
 * Stand-in for Huawei push's client calls (com.huawei.hms.support.api.push): Huawei push is an
 * outside service. Nothing reaches a server: getToken makes a token on the device and answers
 * through the app's PushReceiver, by a broadcast to the app's package on PushReceiver.ACTION_PUSH
 * with EXTRA_TOKEN (the receiver must be declared in the manifest with that action); tags are kept
 * in the app's own preferences and answer at once.
 */
package com.huawei.hms.support.api.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class HuaweiPush {

    private static final String PREFS = "huawei_push_stand_in";
    private static final String KEY_TOKEN = "token";
    private static final String TAG_PREFIX = "tag.";

    private HuaweiPush() {
    }

    /**
     * Makes the token once (later calls keep it) and hands it to onToken.
     */
    public static void getToken(Context context) {
        String token = prefs(context).getString(KEY_TOKEN, null);
        if (TextUtils.isEmpty(token)) {
            token = UUID.randomUUID().toString().replace("-", "") + "0000";
            prefs(context).edit().putString(KEY_TOKEN, token).apply();
        }
        Intent intent = new Intent(PushReceiver.ACTION_PUSH);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushReceiver.EXTRA_TOKEN, token);
        context.sendBroadcast(intent);
    }

    /**
     * Adds or replaces the tags (name to value); false before getToken.
     */
    public static boolean setTags(Context context, Map<String, String> tags) {
        if (TextUtils.isEmpty(prefs(context).getString(KEY_TOKEN, null))) {
            return false;
        }
        SharedPreferences.Editor editor = prefs(context).edit();
        if (null != tags) {
            for (Map.Entry<String, String> entry : tags.entrySet()) {
                editor.putString(TAG_PREFIX + entry.getKey(), entry.getValue());
            }
        }
        return editor.commit();
    }

    public static boolean deleteTags(Context context, Collection<String> names) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (null != names) {
            for (String name : names) {
                editor.remove(TAG_PREFIX + name);
            }
        }
        return editor.commit();
    }

    /**
     * The tags set now, name to value.
     */
    public static Map<String, String> getTags(Context context) {
        Map<String, String> tags = new HashMap<>();
        for (Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
            if (entry.getKey().startsWith(TAG_PREFIX)) {
                tags.put(entry.getKey().substring(TAG_PREFIX.length()), String.valueOf(entry.getValue()));
            }
        }
        return tags;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
