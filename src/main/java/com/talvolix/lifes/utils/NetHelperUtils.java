/*
 * Maps the device's active network, read through ConnectivityManager, to one of the four NETWORK_
 * constants. Every path that finds no context, no manager, no active network, or a network that is
 * not yet connected ends in NETWORK_NONE.
 */
package com.talvolix.lifes.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the current connection. Callers only test for {@link #NETWORK_NONE} (0) before a request.
 */
public final class NetHelperUtils {

    /**
     * 无网络
     */
    public static final int NETWORK_NONE = 0;
    /**
     * WiFi
     */
    public static final int NETWORK_WIFI = 1;
    /**
     * 移动数据
     */
    public static final int NETWORK_MOBILE = 2;
    /**
     * 其他已连接的网络，如以太网
     */
    public static final int NETWORK_OTHER = 3;

    private NetHelperUtils() {
    }

    /**
     * 当前联网类型，未连接时返回 {@link #NETWORK_NONE}
     */
    @SuppressWarnings("deprecation")
    public static int getNetWorkType(Context context) {
        if (context == null) {
            return NETWORK_NONE;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return NETWORK_NONE;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is still connecting counts as none, so a caller goes ahead
        // only once isConnected reports true.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_MOBILE;
            // Any other connected type, such as ethernet, lands here as NETWORK_OTHER.
            default:
                return NETWORK_OTHER;
        }
    }
}
