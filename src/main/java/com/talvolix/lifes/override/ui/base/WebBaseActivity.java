package com.talvolix.lifes.override.ui.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.handler.RetrofitHandler;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.StringHandler;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;

/**
 * 网页界面的基类：页面与接口请求一样带上应用的公共请求头（平台、版本、系统、厂商）加载
 */
public abstract class WebBaseActivity extends BaseActivity {

    /**
     * Loads url in webView with the headers every API request carries (see RetrofitHandler), so
     * the server sees the same app and device for its pages as for its API. An empty url or a
     * missing web view loads nothing.
     */
    public static void loadUrlAndAddHeader(String url, WebView webView) {
        if (null == webView || StringHandler.isEmpty(url)) {
            return;
        }
        Map<String, String> headers = new HashMap<>();
        try {
            Headers common = RetrofitHandler.addHeader(new Request.Builder().url(url)).build().headers();
            for (int i = 0; i < common.size(); i++) {
                headers.put(common.name(i), common.value(i));
            }
        } catch (IllegalArgumentException e) {
            // not an http(s) address (e.g. javascript: or about:blank): no headers to send
            Log.e(e.toString());
        }
        webView.loadUrl(url, headers);
    }

    /**
     * Whether url is a page of the app's own servers (the API's host or the JD mall's): only such a
     * page gets the user's session and the native interface.
     */
    public static boolean isAppPage(String url) {
        String host = Uri.parse(StringHandler.defVal(url)).getHost();
        return null != host && (host.equalsIgnoreCase(Uri.parse(ApiService.matchServer()).getHost())
                || host.equalsIgnoreCase(Uri.parse(com.talvolix.lifes.override.jd.api.ApiService.matchServer()).getHost()));
    }

    /**
     * Opens url in the app that shows web pages, out of this screen's web view (as SimpleWebViewClient
     * opens the links that a web view does not show).
     */
    protected void openOutside(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Log.e(e.toString());
        }
    }
}
