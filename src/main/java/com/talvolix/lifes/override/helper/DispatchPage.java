package com.talvolix.lifes.override.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.override.api.beans.origin.ParameterBean;
import com.talvolix.lifes.ui.home.OldMainActivity;

import java.util.Map;

/**
 * 页面路由：按 ParameterBean 打开它指定的页面
 */
public final class DispatchPage {

    /**
     * Extra naming who asked for the page (e.g. "QRActivity")
     */
    public static final String KEY_FROM = "from";

    /**
     * Extra holding the address when page is a web address
     */
    public static final String KEY_URL = "url";

    /**
     * The page that opens a web address
     */
    private static final String WEB_PAGE = "WebLoadActivity";

    private DispatchPage() {
    }

    public static boolean dispatchPage(Context context, ParameterBean bean) {
        return dispatchPage(context, bean, null);
    }

    /**
     * Opens the activity that bean.page names (a full class name, one starting with "." inside
     * this app, or the simple name of an activity the app declares), with bean.params as string
     * extras and from under {@link #KEY_FROM}. A web address opens in WebLoadActivity under
     * {@link #KEY_URL}; the main page is brought back through LaunchHelper. Without an activity
     * context the page opens in a new task.
     *
     * @return whether a page was started; false for an empty or unknown page
     */
    public static boolean dispatchPage(Context context, ParameterBean bean, String from) {
        if (bean == null || StringHandler.isEmpty(bean.page)) {
            return false;
        }
        Context starter = context != null ? context : HuiApplication.getInstance();
        String page = bean.page.trim();
        // 网页地址：在网页页面中打开
        boolean web = page.startsWith("http://") || page.startsWith("https://");
        Class<?> target = findActivity(starter, web ? WEB_PAGE : page);
        if (target == null) {
            Log.e(StringHandler.format("DispatchPage unknown page %s from %s", bean.page, from));
            return false;
        }
        Intent intent = new Intent(starter, target);
        if (bean.params != null) {
            for (Map.Entry<String, String> entry : bean.params.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        if (web) {
            intent.putExtra(KEY_URL, page);
        }
        if (from != null) {
            intent.putExtra(KEY_FROM, from);
        }
        // 首页：回到已打开的首页（带上参数，如 current 选中的页签），不再叠一个
        if (OldMainActivity.class == target) {
            return LaunchHelper.launchMainPage(starter, intent, false);
        }
        if (!(starter instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            starter.startActivity(intent);
            return true;
        } catch (Throwable e) {
            Log.e(e.toString());
            return false;
        }
    }

    /**
     * The Activity class page names, or null.
     */
    private static Class<?> findActivity(Context context, String page) {
        String name = page.startsWith(".") ? context.getPackageName() + page : page;
        if (!name.contains(".")) {
            name = null;
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                if (info.activities != null) {
                    for (ActivityInfo activity : info.activities) {
                        if (activity.name.endsWith("." + page)) {
                            name = activity.name;
                            break;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(e.toString());
            }
        }
        if (name == null) {
            return null;
        }
        try {
            Class<?> clazz = Class.forName(name);
            return Activity.class.isAssignableFrom(clazz) ? clazz : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
