/*
 * Stand-in for OPPO push's client (com.coloros.mcssdk.PushManager): OPPO push is an outside
 * service run by a system app of OPPO phones, which this machine does not have. Its requests to
 * that app are only logged. On a device whose maker is OPPO, register makes a register id on the
 * device and the aliases and tags are kept in memory; each call answers at once through the
 * PushCallback given to register.
 */
package com.coloros.mcssdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.coloros.mcssdk.callback.PushCallback;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

public class PushManager {

    private static final String TAG = "OppoPushManager";
    private static final PushManager INSTANCE = new PushManager();

    private static final int OK = 0;

    private final Set<String> aliases = new LinkedHashSet<>();
    private final Set<String> tags = new LinkedHashSet<>();
    private String registerId;
    private PushCallback callback;

    private PushManager() {
    }

    /**
     * Whether the device is an OPPO phone, whose system app carries OPPO push.
     */
    public static boolean isSupportPush(Context context) {
        String maker = TextUtils.isEmpty(Build.MANUFACTURER) ? "" : Build.MANUFACTURER;
        String brand = TextUtils.isEmpty(Build.BRAND) ? "" : Build.BRAND;
        return (maker + " " + brand).toUpperCase(Locale.US).contains("OPPO");
    }

    /**
     * Makes the register id once (later calls keep it) and answers onRegister.
     */
    public void register(Context context, String appKey, String appSecret, PushCallback callback) {
        this.callback = callback;
        if (TextUtils.isEmpty(registerId)) {
            registerId = "OPPO_" + UUID.randomUUID().toString().replace("-", "");
        }
        if (null != callback) {
            callback.onRegister(OK, registerId);
        }
    }

    /**
     * The register id made by register, or null before it.
     */
    public String getRegisterID() {
        return registerId;
    }

    public void setAliases(List<String> list) {
        aliases.addAll(list);
        if (null != callback) {
            callback.onSetAliases(OK, new ArrayList<>(aliases));
        }
    }

    public void unsetAlias(String alias) {
        aliases.remove(alias);
        if (null != callback) {
            callback.onSetAliases(OK, new ArrayList<>(aliases));
        }
    }

    public void setTags(List<String> list) {
        tags.addAll(list);
        if (null != callback) {
            callback.onSetTags(OK, new ArrayList<>(tags));
        }
    }

    public void unsetTags(List<String> list) {
        tags.removeAll(list);
        if (null != callback) {
            callback.onSetTags(OK, new ArrayList<>(tags));
        }
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Would ask OPPO's push app to show this app's notification settings; there is none here.
     */
    public void openNotificationSettings() {
        Log.i(TAG, "no OPPO push service: notification settings not opened");
    }
}
