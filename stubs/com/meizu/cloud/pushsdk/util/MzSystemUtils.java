/*
 * Stand-in for Meizu push's device check (com.meizu.cloud.pushsdk.util.MzSystemUtils): Meizu push
 * is an outside service. Answers from the device's maker and brand.
 */
package com.meizu.cloud.pushsdk.util;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public final class MzSystemUtils {

    private MzSystemUtils() {
    }

    public static boolean isMeizu(Context context) {
        return has(Build.MANUFACTURER) || has(Build.BRAND);
    }

    private static boolean has(String value) {
        return null != value && value.toLowerCase(Locale.US).contains("meizu");
    }
}
