package com.talvolix.lifes.override.helper;

import android.os.Build;

/**
 * 设备信息
 */
public final class DeviceHelper {

    private DeviceHelper() {
    }

    /**
     * The device maker as the system names it, e.g. "Xiaomi" or "HUAWEI"; the brand when the maker
     * is unknown.
     */
    public static String generateBrandInfo() {
        return StringHandler.isEmpty(Build.MANUFACTURER) || "unknown".equalsIgnoreCase(Build.MANUFACTURER)
                ? StringHandler.defVal(Build.BRAND) : Build.MANUFACTURER;
    }

    /**
     * Whether the maker or the brand contains the given name, ignoring case (e.g. "OPPO").
     */
    public static boolean has(String brand) {
        if (StringHandler.isEmpty(brand)) {
            return false;
        }
        String target = StringHandler.upper(brand);
        return StringHandler.upper(Build.MANUFACTURER).contains(target) || StringHandler.upper(Build.BRAND).contains(target);
    }
}
