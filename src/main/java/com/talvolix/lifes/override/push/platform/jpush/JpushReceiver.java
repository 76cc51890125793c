/*
 * Handles JPush results for alias and tag operations and keeps the "unique_alias" and
 * "unique_label" preferences equal to the last successful result. Each callback first logs the
 * stored values as they were before the update, then stores the new value only for a successful
 * result carrying the matching JpushHelper sequence, then logs the message. Check-tag and
 * mobile-number results are only logged.
 */
package com.talvolix.lifes.override.push.platform.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.SharedPrefsHelper;
import com.talvolix.lifes.override.helper.StringHandler;

import java.util.Collections;
import java.util.HashSet;

/**
 * <p>
 * This is a push receiver for JPush
 * </p>
 */
public class JpushReceiver extends JPushMessageReceiver {
    /**
     * JPush reports success as error code 0; any other code leaves the stored alias and tags
     * untouched.
     */
    public static final int CODE_SUCCESS = 0;

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        // This is read before the update below, so the log shows the previous alias and tag sets,
        // not the result being handled.
        Log.e(StringHandler.format("AL %s -> %s", SharedPrefsHelper.getValue("unique_alias", new HashSet<String>()),
                SharedPrefsHelper.getValue("unique_label", new HashSet<String>())));
        // The sequence check limits storage to results of requests sent with
        // JpushHelper.SEQ_ALIAS; results for any other sequence number are logged but not stored.
        if (null != jPushMessage && jPushMessage.getErrorCode() == CODE_SUCCESS && JpushHelper.SEQ_ALIAS == jPushMessage.getSequence()) {
            final String alias = jPushMessage.getAlias();
            // The alias is kept as a set, the same type read back under "unique_alias" above:
            // alias "u1" is stored as {"u1"}, and a null alias clears it to an empty set.
            SharedPrefsHelper.putValue("unique_alias", alias == null ? Collections.<String>emptySet() : new HashSet<>(Collections.singletonList(alias)));
        }
        Log.e(context, jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        Log.e(StringHandler.format("AL %s -> %s", SharedPrefsHelper.getValue("unique_alias", new HashSet<String>()),
                SharedPrefsHelper.getValue("unique_label", new HashSet<String>())));
        if (null != jPushMessage && jPushMessage.getErrorCode() == CODE_SUCCESS && jPushMessage.getSequence() == JpushHelper.SEQ_TAGS) {
            // Successful tag results replace "unique_label" with the returned tag set as is, or an
            // empty set when it is null.
            SharedPrefsHelper.putValue("unique_label", jPushMessage.getTags() == null ? Collections.<String>emptySet() : jPushMessage.getTags());
        }
        Log.e(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
        Log.e(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
        Log.e(context, jPushMessage);
    }
}
