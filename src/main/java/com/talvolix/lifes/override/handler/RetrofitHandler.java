package com.talvolix.lifes.override.handler;

import android.os.Build;

import com.talvolix.lifes.BuildConfig;
import com.talvolix.lifes.override.helper.DeviceHelper;

import okhttp3.Request;

/**
 * Common headers of every API request.
 */
public final class RetrofitHandler {

    private RetrofitHandler() {
    }

    /**
     * Adds the app version and the device (platform, system version, maker) to the request.
     */
    public static Request.Builder addHeader(Request.Builder builder) {
        return builder
                .header("platform", "android")
                .header("version", BuildConfig.VERSION_NAME)
                .header("versionCode", String.valueOf(BuildConfig.VERSION_CODE))
                .header("system", String.valueOf(Build.VERSION.SDK_INT))
                .header("supplier", DeviceHelper.generateBrandInfo());
    }
}
