/*
 * Static app-wide settings: the window, tab, bottom-tab and status-bar dimensions start at -1.
 * BASE_URL is built once from ApiService.matchServer() when the class first loads.
 */
package com.talvolix.lifes.base;

import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.helper.StringHandler;

public class AppConfig {
    public static int WINDOWS_WIDTH = -1;
    public static int WINDOWS_HEIGHT = -1;
    public static int TAB_HEIGHT = -1;
    public static int BOTTOM_TAB_HEIGHT = -1;
    public static int STATUS_BAR_HEIGHT = -1;
    public static int PER_REQUEST_CODE = 1;
    /**
     * Evaluated only at class initialisation, so a later change in what matchServer returns does
     * not update it.
     */
    public static String BASE_URL = StringHandler.format("%s/TalvoLix_Api/", ApiService.matchServer());
    public static String WEACHAT_ID = "YOUR_WECHAT_APP_ID";
    public static String SECRET = "YOUR_WECHAT_APP_SECRET";

}
