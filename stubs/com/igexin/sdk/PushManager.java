/*
 * Stand-in for Getui's client (com.igexin.sdk.PushManager): Getui push is an outside service.
 * Nothing reaches a server: initialize makes a client id on the device and hands it to the
 * GTIntentService registered with registerPushIntentService (started with EVENT_CLIENT_ID); the
 * alias and tags are kept in the app's own preferences, and each call answers at once.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class PushManager {

    /**
     * setTag's answer when the tags were set.
     */
    public static final int SET_TAG_SUCCESS = 0;

    private static final String PREFS = "getui_push_stand_in";
    private static final String KEY_CLIENT_ID = "client_id";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";
    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends GTIntentService> intentService;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Makes the client id once (later calls keep it) and hands it to the registered service.
     */
    public void initialize(Context context) {
        String cid = getClientid(context);
        if (TextUtils.isEmpty(cid)) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs(context).edit().putString(KEY_CLIENT_ID, cid).apply();
        }
        if (null != intentService) {
            Intent intent = new Intent(context, intentService);
            intent.putExtra(GTIntentService.EXTRA_EVENT, GTIntentService.EVENT_CLIENT_ID);
            intent.putExtra(GTIntentService.EXTRA_VALUE, cid);
            context.startService(intent);
        }
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
    }

    /**
     * The client id made by initialize, or null before it.
     */
    public String getClientid(Context context) {
        return prefs(context).getString(KEY_CLIENT_ID, null);
    }

    /**
     * One alias per client id: a new one replaces the old. False before initialize.
     */
    public boolean bindAlias(Context context, String alias) {
        if (TextUtils.isEmpty(getClientid(context)) || TextUtils.isEmpty(alias)) {
            return false;
        }
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        return true;
    }

    /**
     * Drops the alias if it is the one bound.
     */
    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (!TextUtils.equals(alias, prefs(context).getString(KEY_ALIAS, null))) {
            return false;
        }
        prefs(context).edit().remove(KEY_ALIAS).apply();
        return true;
    }

    /**
     * Replaces every tag by these; SET_TAG_SUCCESS, or 1 before initialize.
     */
    public int setTag(Context context, Tag[] tags, String sn) {
        if (TextUtils.isEmpty(getClientid(context))) {
            return 1;
        }
        Set<String> all = new HashSet<>();
        if (null != tags) {
            for (Tag tag : tags) {
                if (null != tag && !TextUtils.isEmpty(tag.getName())) {
                    all.add(tag.getName());
                }
            }
        }
        prefs(context).edit().putStringSet(KEY_TAGS, all).apply();
        return SET_TAG_SUCCESS;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
