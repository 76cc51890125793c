/*
 * Receives Meizu push callbacks, most of which only log their arguments. onSubAliasStatus and
 * onSubTagsStatus write the subscribed alias and tag names to the "unique_alias" and
 * "unique_label" preferences. onRegisterStatus reads "unique_label" back and subscribes those tags
 * again for the push id it receives, so tags saved from an earlier subscription are applied again
 * when the device registers.
 */
package com.talvolix.lifes.override.push.platform.meizu;

import android.content.Context;

import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.SharedPrefsHelper;
import com.talvolix.lifes.override.helper.StringHandler;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <p>
 * This is a push receiver for MeiZu
 * </p>
 */
public class MeiZuReceiver extends MzPushMessageReceiver {

    @Override
    public void onRegister(Context context, String pushId) {
        Log.e(context, pushId);
    }

    @Override
    public void onUnRegister(Context context, boolean success) {
        Log.e(context, success);
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus status) {
        Log.e(context, status);
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus status) {
        // Tags saved by onSubTagsStatus; when none are stored nothing is re-checked or
        // resubscribed.
        final Set<String> old = SharedPrefsHelper.getValue("unique_label", new HashSet<String>());
        if (null != old && !old.isEmpty()) {
            final String pushId = status.getPushId();
            // An empty push id from the status skips all SDK calls, leaving only the log below.
            if (!StringHandler.isEmpty(pushId)) {
                PushManager.checkSubScribeAlias(context, MeiZuHelper.ID, MeiZuHelper.KEY, pushId);
                PushManager.checkSubScribeTags(context, MeiZuHelper.ID, MeiZuHelper.KEY, pushId);
                final StringBuilder builder = new StringBuilder();
                // The stored tags are joined like MeiZuHelper.subscribe does: {"a","b"} becomes
                // "a,b" after the trailing comma is trimmed.
                for (String s : old) {
                    builder.append(StringHandler.format("%s,", s));
                }
                if (builder.length() > 0) {
                    try {
                        builder.setLength(builder.length() - 1);
                        PushManager.subScribeTags(context, MeiZuHelper.ID, MeiZuHelper.KEY, pushId, builder.toString());
                    } catch (Throwable e) {
                        Log.e(e.toString());
                    }
                }
            }
        }
        Log.e(context, status);
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus status) {
        Log.e(context, status);
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus status) {
        if (status != null) {
            final String alias = status.getAlias();
            if (!StringHandler.isEmpty(alias)) {
                // The stored alias is replaced by a one-element set; an empty alias leaves the
                // previous value in place.
                SharedPrefsHelper.putValue("unique_alias", new HashSet<>(Collections.singletonList(alias)));
            }
        }
        Log.e(context, status);
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus status) {
        if (status != null) {
            final List<SubTagsStatus.Tag> list = status.getTagList();
            if (null != list) {
                // Built from the returned tag names with null entries skipped; an empty list
                // stores an empty set, while a null list leaves "unique_label" unchanged.
                final Set<Object> labels = new HashSet<>();
                for (SubTagsStatus.Tag e : list) {
                    if (null != e) {
                        labels.add(e.getTagName());
                    }
                }
                SharedPrefsHelper.putValue("unique_label", labels);
            }
        }
        Log.e(context, status);
    }
}
