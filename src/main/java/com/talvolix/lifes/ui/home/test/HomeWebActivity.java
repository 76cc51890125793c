/*
 * Shows a web page in a WebView with a title bar, progress bar and back handling. init turns on
 * JavaScript and DOM storage, registers the "android" bridge and appends the user's name, id and
 * token to the URL, but only for the app's own pages. Links to the app's own pages load here and
 * other links open outside. Back moves through the WebView history first and calls leave once
 * there is none; pages can also call onFinish to leave. JavaScript is turned on in onResume and
 * off in onStop, and onDestroy empties, detaches and destroys the WebView.
 */
package com.talvolix.lifes.ui.home.test;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.helper.LaunchHelper;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.simple.SimpleWebViewClient;
import com.talvolix.lifes.override.ui.base.WebBaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 首页网页（卡包等）：加载 "url" 的页面。"from" 为 "web" 时由另一网页打开，离开时回到那里；
 * 否则（如推送打开）离开时回到首页
 */
public class HomeWebActivity extends WebBaseActivity {

    @BindView(R.id.tab_image_back)
    public ImageView mBackImg;
    @BindView(R.id.tab_text)
    public TextView mTitleTv;
    @BindView(R.id.mWebView)
    public WebView mWebView;
    @BindView(R.id.pro_web)
    public ProgressBar mProgress;

    private WebSettings mWebViewSettings;
    /**
     * "web" when another web page opened this one; leave reads it.
     */
    private String from;

    @Override
    public int getContentViewId() {
        return R.layout.activity_home_web;
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void init() {
        setStatusColor("#FFFFFF");
        from = getIntentData("from", "");
        String url = StringHandler.defVal(getIntentData("url", ""));

        mWebViewSettings = mWebView.getSettings();
        mWebViewSettings.setJavaScriptEnabled(true);
        mWebViewSettings.setDomStorageEnabled(true);
        mWebViewSettings.setUseWideViewPort(true);
        mWebViewSettings.setLoadWithOverviewMode(true);
        mWebViewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Pages that are not the app's own get no access to this activity's onFinish.
        if (isAppPage(url))
            mWebView.addJavascriptInterface(this, "android");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                showToast(message);
                result.confirm();
                // Returning true after confirm means the WebView shows no alert dialog of its own;
                // the message appears as a toast.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar hides at 100 and shows again for any lower value.
                mProgress.setVisibility(100 == newProgress ? View.INVISIBLE : View.VISIBLE);
                mProgress.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A null title or one containing ".php" leaves the bar title empty.
                mTitleTv.setText(null == title || title.contains(".php") ? "" : title);
            }
        });
        mWebView.setWebViewClient(new SimpleWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String load) {
                // 应用自己的页面在本页打开，别处的页面交给浏览器
                if (!super.shouldOverrideUrlLoading(view, load)) {
                    if (isAppPage(load))
                        loadUrlAndAddHeader(load, view);
                    else
                        openOutside(load);
                }
                // Always true, so the WebView never loads a link by itself.
                return true;
            }
        });

        //强制登录
        if (!StringHandler.isEmpty(url) && !url.contains("token") && isAppPage(url)) {
            HuiApplication huiApplication = HuiApplication.getInstance();
            url += StringHandler.format(url.contains("?") ? "&username=%s&zz_userid=%s&token=%s&Hshapp=1" : "?username=%s&zz_userid=%s&token=%s&Hshapp=1",
                    huiApplication.getUserName(), huiApplication.getzUserId(), huiApplication.getTocken());
        }
        Log.e(url);
        loadUrlAndAddHeader(url, mWebView);
    }

    /**
     * 给js提供的关闭页面
     */
    @JavascriptInterface
    public void onFinish() {
        // Methods called from JavaScript do not run on the UI thread, so leave is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                leave();
            }
        });
    }

    @OnClick(R.id.tab_image_back)
    public void setOnClick(View view) {
        // Back moves through the page history first; leave runs only when none is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            leave();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // The hardware back key is handled the same way as the back image and is always
            // consumed.
            setOnClick(mBackImg);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Closes the page; one not opened from another web page (e.g. from a push) opens the main page
     * in its place.
     */
    private void leave() {
        // When launchMainPage returns false the page just finishes.
        if ("web".equals(from) || !LaunchHelper.launchMainPage(mContext)) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Turned back on here because onStop switches it off.
        mWebViewSettings.setJavaScriptEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mWebViewSettings.setJavaScriptEnabled(false);
    }

    @Override
    protected void onDestroy() {
        if (null != mWebView) {
            // The page is blanked and the history cleared, then the view is removed from its
            // parent before destroy; the field is nulled afterwards, which the null check allows
            // for.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
