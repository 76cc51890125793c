/*
 * Static front for SharedPrefsHelper that keeps every key in the "share_data" file. The Context
 * overloads ignore their context and act like the overloads without one. clear() also wipes the
 * helper's default store, but it first saves "match_server" and "unique_token" and then writes
 * back whichever of them is non-empty.
 */
package com.talvolix.lifes.utils;

import android.content.Context;

import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.SharedPrefsHelper;
import com.talvolix.lifes.override.helper.StringHandler;

public class SPUtil {

    public static final String FILE_NAME = "share_data";

    private SPUtil() {
    }

    public static <T> boolean put(String key, T object) {
        return SharedPrefsHelper.putValue(FILE_NAME, key, object);
    }

    public static <T> boolean put(Context context, String key, T object) {
        return SharedPrefsHelper.putValue(FILE_NAME, key, object);
    }

    /**
     * A missing key returns "".
     */
    public static String get(String key) {
        return get(key, "");
    }

    public static <T> T get(String key, T defaultObject) {
        return SharedPrefsHelper.getValue(FILE_NAME, key, defaultObject);
    }

    public static <T> T get(Context context, String key, T defaultObject) {
        return SharedPrefsHelper.getValue(FILE_NAME, key, defaultObject);
    }

    public static boolean remove(String key) {
        return SharedPrefsHelper.remove(FILE_NAME, key);
    }

    public static boolean remove(Context context, String key) {
        return SharedPrefsHelper.remove(FILE_NAME, key);
    }

    public static void clear() {
        try {
            // The saved "match_server" is read with ApiService.matchServer() as its default, so
            // the default is the value written back when none was stored.
            String matchServer = SharedPrefsHelper.getValue("match_server", ApiService.matchServer());
            String uniqueToken = SharedPrefsHelper.getValue("unique_token");
            SharedPrefsHelper.clear();
            if (!StringHandler.isEmpty(matchServer)) {
                SharedPrefsHelper.putValue("match_server", matchServer);
            }
            if (!StringHandler.isEmpty(uniqueToken)) {
                SharedPrefsHelper.putValue("unique_token", uniqueToken);
            }
        } catch (Throwable e) {
            Log.e(e.toString());
        }

        // This runs outside the try block, so "share_data" is cleared even if saving or restoring
        // the default store failed.
        SharedPrefsHelper.clear(FILE_NAME);
    }

    public static boolean contains(String key) {
        return SharedPrefsHelper.contains(FILE_NAME, key);
    }

}
