package com.talvolix.lifes.override.push.helper;

import android.app.Application;

import com.talvolix.lifes.HuiApplication;

/**
 * The running application, for code that has no context of its own.
 */
public final class AppHelper {

    private AppHelper() {
    }

    public static Application getApplication() {
        return HuiApplication.getInstance();
    }
}
