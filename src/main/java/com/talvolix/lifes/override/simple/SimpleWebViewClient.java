package com.talvolix.lifes.override.simple;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvolix.lifes.override.helper.Log;

import java.util.Map;

/**
 * WebViewClient that leaves web pages to the caller and opens every other link (tel:, weixin://,
 * alipays://, ...) with ACTION_VIEW in the app that handles it.
 * <p>
 * {@link #shouldOverrideUrlLoading(WebView, String)} returns false for http and https, so a
 * subclass loads those itself (with its headers), and true for anything else, whether or not an
 * app took the link: the web view never tries to load a scheme it cannot show.
 */
public class SimpleWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return true;
        }
        String scheme = Uri.parse(url).getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(e.toString());
        }
        return true;
    }

    /**
     * Brings cookies up to date with the cookies the page at url holds now (name to value, as the
     * CookieManager keeps them), e.g. after the page has finished loading.
     */
    protected void updateCookie(Map<String, String> cookies, String url) {
        if (cookies == null || url == null) {
            return;
        }
        cookies.clear();
        String header = CookieManager.getInstance().getCookie(url);
        if (header == null) {
            return;
        }
        for (String cookie : header.split(";")) {
            int eq = cookie.indexOf('=');
            if (eq > 0) {
                cookies.put(cookie.substring(0, eq).trim(), cookie.substring(eq + 1).trim());
            }
        }
    }
}
