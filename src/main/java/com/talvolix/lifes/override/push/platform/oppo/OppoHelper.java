/*
 * Connects the app to OPPO push: the constructor registers with PushManager using KEY and SECRET,
 * and bindAlias, unbindAlias, subscribe and unsubscribe pass their arguments on to PushManager.
 * Answers come back asynchronously to the PushCallback methods of this same object. Only answers
 * with code 0 are reported or written to shared preferences, so the saved token, alias set and tag
 * set follow what OPPO confirmed rather than what was asked for.
 */
package com.talvolix.lifes.override.push.platform.oppo;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.coloros.mcssdk.PushManager;
import com.coloros.mcssdk.callback.PushCallback;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.SharedPrefsHelper;
import com.talvolix.lifes.override.push.base.CommonPushHelper;
import com.talvolix.lifes.override.push.base.ReportHelper;
import com.talvolix.lifes.override.push.callback.IPush;
import com.talvolix.lifes.override.push.helper.AppHelper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * <p>
 * This is a helper class for platform oppo
 * </p>
 * OPPO answers through the PushCallback given at registration, which stores what it confirms.
 */
public class OppoHelper extends CommonPushHelper implements IPush, PushCallback {
    static final String KEY = "YOUR_OPPO_APP_KEY";
    static final String SECRET = "YOUR_OPPO_APP_SECRET";
    /**
     * The result code the callbacks treat as success; any other code leaves the stored values as
     * they were.
     */
    private static final int CODE_SUCCESS = 0;

    /**
     * Construction registers at once, so on a phone without OPPO push the constructor throws
     * UnsupportedOperationException, as MeiZuHelper does.
     */
    public OppoHelper() {
        initialize(AppHelper.getApplication());
    }

    @Override
    public void initialize(Context context) {
        if (PushManager.isSupportPush(context)) {
            PushManager.getInstance().register(context, KEY, SECRET, this);
            return;
        }

        // Reached only when isSupportPush is false, in which case register is never called.
        throw new UnsupportedOperationException();
    }

    @Override
    public void onRegister(int code, String registerId) {
        // The register id is the token: reported, then saved under unique_token.
        if (code == CODE_SUCCESS) {
            ReportHelper.pushReport(registerId);
            SharedPrefsHelper.putValue(KEY_TOKEN, registerId);
        }
        // Logged for every code, success or not, so a failed registration still shows its code.
        Log.e("Oppo", code, registerId);
    }

    @Override
    public void onSetAliases(int code, List<String> aliases) {
        if (code == CODE_SUCCESS && aliases != null) {
            // Replaces the stored aliases with the confirmed list; the HashSet drops duplicates,
            // so [a, a, b] is stored as {a, b}.
            SharedPrefsHelper.putValue(KEY_ALIAS, new HashSet<>(aliases));
        }
    }

    @Override
    public void onSetTags(int code, List<String> tags) {
        if (code == CODE_SUCCESS && tags != null) {
            SharedPrefsHelper.putValue(KEY_LABEL, new HashSet<>(tags));
        }
    }

    @Override
    public void bindAlias(Activity activity, @NonNull String... alias) {
        PushManager.getInstance().setAliases(Arrays.asList(alias));
    }

    @Override
    public void unbindAlias(Activity activity, @NonNull String... alias) {
        for (String s : alias) {
            // Each alias is removed by its own unsetAlias call, one request per name.
            PushManager.getInstance().unsetAlias(s);
        }
    }

    @Override
    public void subscribe(Activity activity, @NonNull String... tags) {
        PushManager.getInstance().setTags(Arrays.asList(tags));
    }

    @Override
    public void unsubscribe(Activity activity, @NonNull String... tags) {
        PushManager.getInstance().unsetTags(Arrays.asList(tags));
    }
}
