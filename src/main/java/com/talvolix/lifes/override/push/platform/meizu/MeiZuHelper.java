/*
 * Meizu implementation of IPush built on CommonPushHelper. The constructor runs initialize with
 * the application context, which throws UnsupportedOperationException on non-Meizu devices, so the
 * helper can only be created on Meizu hardware. Each operation reads the current push id from
 * PushManager and makes no SDK call while it is empty. Aliases are subscribed one at a time, while
 * tags are joined into one comma-separated string. The SDK reports results asynchronously to
 * MeiZuReceiver, which stores them.
 */
package com.talvolix.lifes.override.push.platform.meizu;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.push.base.CommonPushHelper;
import com.talvolix.lifes.override.push.callback.IPush;
import com.talvolix.lifes.override.push.helper.AppHelper;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;

/**
 * <p>
 * This is a helper class for platform meizu
 * </p>
 */
public class MeiZuHelper extends CommonPushHelper implements IPush {
    /**
     * App key and id passed with every PushManager call here and, through package access, in
     * MeiZuReceiver.
     */
    static final String KEY = "YOUR_MEIZU_APP_KEY";
    static final String ID = "YOUR_MEIZU_APP_ID";

    /**
     * Construction fails with UnsupportedOperationException when initialize finds a non-Meizu
     * device.
     */
    public MeiZuHelper() {
        initialize(AppHelper.getApplication());
    }

    @Override
    public void queryPushTag(@NonNull Activity activity) {
        final Context context = activity.getApplicationContext();
        final String pushId = PushManager.getPushId(context);
        // These checks only ask the SDK for the current alias and tags; answers arrive through
        // MeiZuReceiver.onSubAliasStatus and onSubTagsStatus, which write them to preferences.
        PushManager.checkSubScribeAlias(context, ID, KEY, pushId);
        PushManager.checkSubScribeTags(context, ID, KEY, pushId);
        super.queryPushTag(activity);
    }

    @Override
    public void initialize(Context context) {
        if (MzSystemUtils.isMeizu(context)) {
            final String pushId = PushManager.getPushId(context);
            // No push id means the device is not registered yet, so register is called and the id
            // arrives later in MeiZuReceiver.onRegisterStatus; with an id the current
            // subscriptions are re-checked instead.
            if (StringHandler.isEmpty(pushId)) {
                PushManager.register(context, ID, KEY);
            } else {
                PushManager.checkSubScribeAlias(context, ID, KEY, pushId);
                PushManager.checkSubScribeTags(context, ID, KEY, pushId);
            }
            return;
        }

        throw new UnsupportedOperationException();
    }

    @Override
    public void bindAlias(Activity activity, @NonNull String... alias) {
        final Context context = activity.getApplicationContext();
        final String pushId = PushManager.getPushId(context);
        if (!StringHandler.isEmpty(pushId)) {
            // Push is switched on for this push id before the aliases are subscribed; unbindAlias
            // makes no matching switch-off call.
            PushManager.switchPush(context, ID, KEY, pushId, true);
            for (String s : alias) {
                // Each alias is tried on its own, so a failure is logged and the remaining aliases
                // are still subscribed.
                try {
                    PushManager.subScribeAlias(context, ID, KEY, pushId, s);
                } catch (Throwable e) {
                    Log.e(e.toString());
                }
            }
        }
        // Logged even when no push id exists and nothing was sent, so an empty push id here means
        // the call was skipped.
        Log.e("Aliases", pushId, alias);
    }

    @Override
    public void unbindAlias(Activity activity, @NonNull String... alias) {
        final Context context = activity.getApplicationContext();
        final String pushId = PushManager.getPushId(context);
        if (!StringHandler.isEmpty(pushId)) {
            for (String s : alias) {
                try {
                    PushManager.unSubScribeAlias(context, ID, KEY, pushId, s);
                } catch (Throwable e) {
                    Log.e(e.toString());
                }
            }
        }
    }

    @Override
    public void subscribe(Activity activity, @NonNull String... subscribe) {
        final Context context = activity.getApplicationContext();
        final String pushId = PushManager.getPushId(context);
        final StringBuilder builder = new StringBuilder();
        for (String s : subscribe) {
            // Every tag gets a trailing comma: ("a","b") builds "a,b,", and the last comma is
            // trimmed below to "a,b". No tags leave the builder empty and no SDK call is made.
            builder.append(StringHandler.format("%s,", s));
        }
        if (builder.length() > 0) {
            try {
                builder.setLength(builder.length() - 1);
                // The tags are joined even without a push id, but they are only sent once one
                // exists; they are not kept for later.
                if (!StringHandler.isEmpty(pushId)) {
                    PushManager.switchPush(context, ID, KEY, pushId, true);
                    PushManager.subScribeTags(context, ID, KEY, pushId, builder.toString());
                }
            } catch (Throwable e) {
                Log.e(e.toString());
            }
        }
        Log.e("Labels", pushId, builder.toString(), subscribe);
    }

    @Override
    public void unsubscribe(Activity activity, @NonNull String... unsubscribe) {
        final Context context = activity.getApplicationContext();
        final String pushId = PushManager.getPushId(context);
        final StringBuilder builder = new StringBuilder();
        for (String s : unsubscribe) {
            builder.append(StringHandler.format("%s,", s));
        }
        if (builder.length() > 0) {
            try {
                builder.setLength(builder.length() - 1);
                if (!StringHandler.isEmpty(pushId)) {
                    // Unlike subscribe, no switchPush call is made here; only the joined tag
                    // string is unsubscribed.
                    PushManager.unSubScribeTags(context, ID, KEY, pushId, builder.toString());
                }
            } catch (Throwable e) {
                Log.e(e.toString());
            }
        }
    }
}
