package com.talvolix.lifes.override.push;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Hands every page that comes to the front to {@link PushHelper#verifyPushTag(Activity)}, so the
 * pages of the push rule query and set the tags (again each time they come back), and the pages
 * that clear the login (LoginActivity, AddressMultipleActivity) clear it once they show.
 */
public final class PushPageCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        PushHelper.getInstance().verifyPushTag(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
