/*
 * Default page filter. checkRule supplies five home and login activities when no list is given.
 * Matched pages clear some stored values and may trigger a push report, and an address page that
 * fails the filter loses its stored ids and token. Overrides of the two steps must call super, as
 * @CallSuper requires.
 */
package com.talvolix.lifes.override.push.base;

import android.app.Activity;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.SharedPrefsHelper;
import com.talvolix.lifes.override.ui.activity.address.AddressMultipleActivity;
import com.talvolix.lifes.ui.home.FirstActivity;
import com.talvolix.lifes.ui.home.MainActivity;
import com.talvolix.lifes.ui.home.OldMainActivity;
import com.talvolix.lifes.ui.home.test.HomeWebActivity;
import com.talvolix.lifes.ui.ip.LoginActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * 默认processor
 */
public class SimplePushHelper<H extends IPushHelper> extends IPushHelper {

    @Override
    public Collection<Class> checkRule(Class... targets) {
        // A non-empty argument is used as given; null or empty falls back to a fresh list, so
        // checkPushTag, which passes no targets, uses these five classes.
        return (targets != null && targets.length > 0) ? Arrays.asList(targets) : new ArrayList<Class>() {
            {
                add(FirstActivity.class);
                add(LoginActivity.class);
                add(OldMainActivity.class);
                add(MainActivity.class);
                add(HomeWebActivity.class);
            }
        };
    }

    @Override
    @CallSuper
    public void defeatActivity(@NonNull Activity activity) {
        if (activity instanceof AddressMultipleActivity) {
            // Of the pages that fail the rule check, only an AddressMultipleActivity clears uid,
            // uuid and token.
            SharedPrefsHelper.removeS("uid", "uuid", "token");
        }
    }

    @Override
    @CallSuper
    public void matcherActivity(@NonNull Activity activity) {
        // The login page clears uuid and token but keeps uid.
        if (activity instanceof LoginActivity) {
            SharedPrefsHelper.removeS("uuid", "token");
        }
        try {
            // A failing report is logged so it cannot stop the caller, such as the tag query
            // CommonPushHelper runs after super.
            feedbackReport(activity);
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }

    @Override
    public boolean feedbackReport(@NonNull Activity activity) {
        // This check uses instanceof, unlike the exact-class rule check. Of the default classes,
        // only these three report, while FirstActivity and LoginActivity return false. The stored
        // unique_token is sent as the message id.
        if (activity instanceof OldMainActivity || activity instanceof MainActivity || activity instanceof HomeWebActivity) {
            ReportHelper.pushReport(SharedPrefsHelper.getValue("unique_token"));
            return true;
        }
        return false;
    }

    @Override
    public H checkPushTag(@NonNull Activity activity) {
        // No targets are passed, so verifyPushTag asks checkRule for the default list.
        return (H) verifyPushTag(activity);
    }
}
