package com.talvolix.lifes.override.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.talvolix.lifes.ui.home.OldMainActivity;

/**
 * 启动应用的页面或其它应用
 */
public final class LaunchHelper {

    private LaunchHelper() {
    }

    /**
     * 回到首页，并关闭当前页面
     */
    public static boolean launchMainPage(Context context) {
        return launchMainPage(context, null, true);
    }

    /**
     * Opens the main page afresh above the open main page (the pages above it close), with the
     * extras of intent (e.g. "current" = 1 for the card tab).
     *
     * @param finish close context too when it is an activity
     * @return whether the main page was started
     */
    public static boolean launchMainPage(Context context, Intent intent, boolean finish) {
        if (context == null) {
            return false;
        }
        Intent main = new Intent(context, OldMainActivity.class);
        if (intent != null && intent.getExtras() != null) {
            main.putExtras(intent.getExtras());
        }
        main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(context instanceof Activity)) {
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(main);
        } catch (Throwable e) {
            Log.e(e.toString());
            return false;
        }
        if (finish && context instanceof Activity) {
            ((Activity) context).finish();
        }
        return true;
    }

    /**
     * Starts the app from its launcher page, as a tap on its icon does.
     */
    public static boolean launchApplication(Context context) {
        if (context == null) {
            return false;
        }
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) {
                return false;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            Log.e(e.toString());
            return false;
        }
    }

    /**
     * Opens this app's page in an app store. params is either the store's package name (the
     * "market://details" page is opened in that store) or a full store address.
     *
     * @return false when no installed app handles it
     */
    public static boolean launchAppStoreActivity(Context context, String params) {
        if (context == null || StringHandler.isEmpty(params)) {
            return false;
        }
        try {
            String target = params.trim();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (target.contains("://")) {
                intent.setData(Uri.parse(target));
            } else {
                intent.setData(Uri.parse(StringHandler.format("market://details?id=%s", context.getPackageName())));
                intent.setPackage(target);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PackageManager packageManager = context.getPackageManager();
            if (intent.resolveActivity(packageManager) == null) {
                return false;
            }
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            Log.e(e.toString());
            return false;
        }
    }
}
