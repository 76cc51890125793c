/*
 * Stand-in for Meizu push's client (com.meizu.cloud.pushsdk.PushManager): Meizu push is an outside
 * service. Nothing reaches a server: register makes a push id on the device, and the push id,
 * switch, alias and tags are kept in the app's own preferences. Each call answers through the
 * app's MzPushMessageReceiver, by a broadcast to the app's package on ACTION_MESSAGE (the receiver
 * must be declared in the manifest with that action).
 */
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.platform.message.BasicPushStatus;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

public final class PushManager {

    public static final String ACTION_MESSAGE = "com.meizu.flyme.push.intent.MESSAGE";
    static final String EXTRA_METHOD = "method";
    static final String EXTRA_STATUS = "status";
    static final String METHOD_REGISTER = "register";
    static final String METHOD_PUSH_STATUS = "push_status";
    static final String METHOD_SUB_ALIAS = "sub_alias";
    static final String METHOD_SUB_TAGS = "sub_tags";

    private static final String PREFS = "meizu_push_stand_in";
    private static final String KEY_PUSH_ID = "push_id";
    private static final String KEY_SWITCH = "switch";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";
    private static final String OK = "成功";

    private PushManager() {
    }

    /**
     * The push id made by register, or null before it.
     */
    public static String getPushId(Context context) {
        return prefs(context).getString(KEY_PUSH_ID, null);
    }

    /**
     * Makes a push id once (later calls keep it) and answers onRegister and onRegisterStatus.
     */
    public static void register(Context context, String appId, String appKey) {
        String pushId = getPushId(context);
        if (TextUtils.isEmpty(pushId)) {
            pushId = UUID.randomUUID().toString().replace("-", "");
            prefs(context).edit().putString(KEY_PUSH_ID, pushId).apply();
        }
        send(context, METHOD_REGISTER, new RegisterStatus(BasicPushStatus.SUCCESS_CODE, OK, pushId));
    }

    public static void switchPush(Context context, String appId, String appKey, String pushId, boolean on) {
        prefs(context).edit().putBoolean(KEY_SWITCH, on).apply();
        send(context, METHOD_PUSH_STATUS, new PushSwitchStatus(BasicPushStatus.SUCCESS_CODE, OK, pushId, on));
    }

    /**
     * One alias per push id: a new one replaces the old.
     */
    public static void subScribeAlias(Context context, String appId, String appKey, String pushId, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        checkSubScribeAlias(context, appId, appKey, pushId);
    }

    /**
     * Drops the alias if it is the one subscribed.
     */
    public static void unSubScribeAlias(Context context, String appId, String appKey, String pushId, String alias) {
        if (TextUtils.equals(alias, prefs(context).getString(KEY_ALIAS, ""))) {
            prefs(context).edit().remove(KEY_ALIAS).apply();
        }
        checkSubScribeAlias(context, appId, appKey, pushId);
    }

    /**
     * Answers onSubAliasStatus with the alias subscribed now (empty when none).
     */
    public static void checkSubScribeAlias(Context context, String appId, String appKey, String pushId) {
        String alias = prefs(context).getString(KEY_ALIAS, "");
        send(context, METHOD_SUB_ALIAS, new SubAliasStatus(BasicPushStatus.SUCCESS_CODE, OK, pushId, alias));
    }

    /**
     * Adds the comma-separated tags to those subscribed.
     */
    public static void subScribeTags(Context context, String appId, String appKey, String pushId, String tags) {
        Set<String> all = tags(context);
        all.addAll(split(tags));
        prefs(context).edit().putStringSet(KEY_TAGS, all).apply();
        checkSubScribeTags(context, appId, appKey, pushId);
    }

    /**
     * Removes the comma-separated tags from those subscribed.
     */
    public static void unSubScribeTags(Context context, String appId, String appKey, String pushId, String tags) {
        Set<String> all = tags(context);
        all.removeAll(split(tags));
        prefs(context).edit().putStringSet(KEY_TAGS, all).apply();
        checkSubScribeTags(context, appId, appKey, pushId);
    }

    /**
     * Answers onSubTagsStatus with every tag subscribed now.
     */
    public static void checkSubScribeTags(Context context, String appId, String appKey, String pushId) {
        List<SubTagsStatus.Tag> list = new ArrayList<>();
        for (String tag : new TreeSet<>(tags(context))) {
            list.add(new SubTagsStatus.Tag(tag));
        }
        send(context, METHOD_SUB_TAGS, new SubTagsStatus(BasicPushStatus.SUCCESS_CODE, OK, pushId, list));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Set<String> tags(Context context) {
        return new HashSet<>(prefs(context).getStringSet(KEY_TAGS, new HashSet<String>()));
    }

    private static List<String> split(String tags) {
        List<String> list = new ArrayList<>();
        if (null != tags) {
            for (String tag : Arrays.asList(tags.split(","))) {
                if (!tag.trim().isEmpty()) {
                    list.add(tag.trim());
                }
            }
        }
        return list;
    }

    private static void send(Context context, String method, Serializable status) {
        Intent intent = new Intent(ACTION_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_METHOD, method);
        intent.putExtra(EXTRA_STATUS, status);
        context.sendBroadcast(intent);
    }
}
