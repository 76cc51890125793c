package com.talvolix.lifes.override.push.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.SharedPrefsHelper;
import com.talvolix.lifes.override.push.callback.RCallback;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * <p>
 * Compares the values the server wants with those the platform last confirmed
 * </p>
 */
public final class CollectionsHelper {

    private CollectionsHelper() {
    }

    /**
     * Reads the confirmed set stored under key (the receivers keep it). When it already equals the
     * targets nothing is sent; otherwise the stored values that are no longer wanted are handed to
     * unregister, then all targets to register.
     */
    public static void verifyRegister(@NonNull RCallback callback, int label, String key, Context context, @NonNull String... targets) {
        final Set<String> wanted = new HashSet<>(Arrays.asList(targets));
        final Set<String> stored = SharedPrefsHelper.getValue(key, new HashSet<String>());
        if (wanted.equals(stored)) {
            Log.e("Registered", key, wanted);
            return;
        }
        final Set<String> stale = new HashSet<>(stored);
        stale.removeAll(wanted);
        if (!stale.isEmpty()) {
            callback.unregister(label, context, stale.toArray(new String[stale.size()]));
        }
        callback.register(label, context, targets);
    }
}
