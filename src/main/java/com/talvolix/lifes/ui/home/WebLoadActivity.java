/*
 * Shows a web page in a WebView and lets the page's script call back into native code for payment,
 * address picking, sharing and cart actions. init reads the intent extras. If a URL or the QR flag
 * is present it loads the URL directly, adding user credentials for app pages; otherwise
 * WebLoadPresenter fetches a link and calls loadUrl. For app pages, or when the URL comes from the
 * server, the activity registers itself as the "android" script object. Results go back to the
 * page by running script functions such as success, addressIdReturn and returnReferer, and payment
 * outcomes arrive as local broadcasts handled by MyBroad. The url and busId fields decide both
 * link routing and what the back button does.
 */
package com.talvolix.lifes.ui.home;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.entity.AlipayData;
import com.talvolix.lifes.entity.WxPayData;
import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.helper.LaunchHelper;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.NotificationPayHelper;
import com.talvolix.lifes.override.helper.SelectSpecsHelper;
import com.talvolix.lifes.override.helper.SharedHelper;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.helper.ViewHelper;
import com.talvolix.lifes.override.simple.SimpleWebViewClient;
import com.talvolix.lifes.override.ui.activity.address.AddressActivity;
import com.talvolix.lifes.override.ui.base.WebBaseActivity;
import com.talvolix.lifes.ui.home.test.HomeWebActivity;
import com.talvolix.lifes.utils.PayUtils;
import com.talvolix.lifes.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class WebLoadActivity extends WebBaseActivity implements WebLoadContract.WebViewLoadView {

    @BindView(R.id.bg_rel)
    public RelativeLayout mBgRel;
    @BindView(R.id.tab_image_back)
    public ImageView mBackImg;
    @BindView(R.id.tab_text)
    public TextView mTitleTv;
    @BindView(R.id.mWebView)
    public WebView mWebView;
    @BindView(R.id.pro_web)
    public ProgressBar mProgress;

    private WebSettings mWebViewSettings;
    private LocalBroadcastManager mLocalBroadcastManager;

    /**
     * Read from the "isZxing" extra; when true, init takes the direct-load branch even if the URL
     * is empty.
     */
    private boolean isZxing; //是否是与二维码相关
    /**
     * Empty means the URL had no buid value. When it is non-empty, payment success, the back
     * button and the back key hand control to the page's script instead of finishing.
     */
    String busId = "";

    /**
     * The page URL loaded at start; after the server lookup it is replaced by loadUrl. Routing in
     * shouldOverrideUrlLoading and the "frommarket" back check compare against this value, not
     * against the page currently shown.
     */
    private String url;

    /**
     * Kept so onDestroy can unregister the same receiver instance that init registered.
     */
    MyBroad myBroad;
    private LoadingDialog dialog;
    /**
     * Set only on the WeChat path when busId is non-empty, and passed to the page's success
     * function in onPaySuccess.
     */
    String orderId;

    @Override
    public int getContentViewId() {
        return R.layout.webload_layout;
    }

    /**
     * Runs the whole setup: it reads the extras, registers the payment receiver, picks a direct
     * load or a server lookup, then configures the view, the WebView settings and the WebView
     * clients.
     */
    @SuppressLint("JavascriptInterface")
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void init() {
        setStatusColor("#FFFFFF");
        initLoadingDialog();
        getIntentData("zxingTv", "");
        isZxing = getIntentData("isZxing", false);
        String channel_id = getIntentData("channel_id", "");
        String dinnerc_id = getIntentData("dinnerc_id", "");
        String classId = getIntentData("classId", "");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wx_pay_success");
        intentFilter.addAction("wx_pay_fail");
        intentFilter.addAction("wx_pay_reg");
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        // Registered here for the three payment actions and removed in onDestroy.
        mLocalBroadcastManager.registerReceiver(myBroad = new MyBroad(), intentFilter);

        url = StringHandler.defVal(getIntentData("url", ""));

        // Pulls the buid query value. For example "p.php?buid=42&a=1" splits on "buid=" into
        // ["p.php?", "42&a=1"], and the part before "&" gives "42". If the URL contains "buid"
        // with no "buid=", index 1 does not exist; the exception is logged and busId stays "".
        if (url.contains("buid")) {
            try {
                busId = url.split("buid=")[1].split("&")[0];
            } catch (Exception e) {
                Log.e(e.toString());
            }
        }
        WebLoadPresenter mPresenter = new WebLoadPresenter(this);
        if (isZxing || !TextUtils.isEmpty(url)) {
            // Credentials are added only to app pages that do not already carry "token".
            // "p.php?x=1" gains "&username=…&zz_userid=…&token=…&Hshapp=1", while "p.php" gains
            // the same suffix starting with "?".
            if (!url.contains("token") && isAppPage(url)) {
                HuiApplication huiApplication = HuiApplication.getInstance();
                url += StringHandler.format(url.contains("?") ? "&username=%s&zz_userid=%s&token=%s&Hshapp=1" : "?username=%s&zz_userid=%s&token=%s&Hshapp=1",
                        huiApplication.getUserName(),
                        huiApplication.getzUserId(),
                        huiApplication.getTocken());
            }
            loadUrlAndAddHeader(url, mWebView);
        } else {
            // The lookup is asynchronous. Until loadUrl is called back, url stays empty and busId
            // keeps any value parsed above.
            mPresenter.getUrl(dinnerc_id, busId, classId, channel_id);
        }
        mBgRel.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        mBackImg.setImageDrawable(getResources().getDrawable(R.mipmap.login_back));

        mWebViewSettings = mWebView.getSettings();
        mWebViewSettings.setBlockNetworkImage(false);
        mWebViewSettings.setJavaScriptEnabled(true);// 启用 JavaScript
        // 向应用自己服务器的页面（或服务器给的地址）注册名为 android 的原生接口
        if (TextUtils.isEmpty(url) || isAppPage(url))
            mWebView.addJavascriptInterface(this, "android");
        mWebViewSettings.setUseWideViewPort(true);// 设置加载的页面的宽度为webview的宽
        mWebViewSettings.setSupportZoom(true);// 设置可以支持缩放
        mWebViewSettings.setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
        mWebViewSettings.setUseWideViewPort(true);//设置加载进来的页面自适应手机屏幕
        mWebViewSettings.setLoadWithOverviewMode(true);//设置WebView是否使用预览模式加载界面。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            mWebViewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW); // Https 页面不加载 Http 的资源

        //处理 js 弹框、加载进度和页面标题
        mWebView.setWebChromeClient(new WebChromeClient() {
            // Shows the alert text as a toast and confirms it at once, so the page's script goes
            // on. Returning true stops the WebView from opening its own dialog.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                showToast(message);
                result.confirm();
                return true;
            }

            // At 100 the bar is hidden. Any lower value shows it again if hidden and sets its
            // level, so a new navigation brings the bar back.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    mProgress.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == mProgress.getVisibility()) {
                        mProgress.setVisibility(View.VISIBLE);
                    }
                    mProgress.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String mWebTitle) {
                Log.e(mWebTitle);
                // Empty titles and titles containing ".php" are blanked rather than shown in the
                // header.
                if ("".equals(mWebTitle) || mWebTitle.contains(".php")) {
                    mTitleTv.setText("");
                } else {
                    mTitleTv.setText(mWebTitle);
                }
            }
        });

        mWebView.setWebViewClient(new SimpleWebViewClient() {

            // When the base client does not handle the link, it is loaded in this WebView if the
            // target is an app page or the starting url is not. Only a link from an app-page
            // session to another site goes to openOutside. Every path returns true, so the WebView
            // never navigates on its own.
            @Override
            public boolean shouldOverrideUrlLoading(WebView mWebView, String load) {
                // 带原生接口的页面只在本页打开应用自己的页面，别处的页面交给浏览器
                if (!super.shouldOverrideUrlLoading(mWebView, load)) {
                    if (isAppPage(load) || !isAppPage(url))
                        loadUrlAndAddHeader(load, mWebView);
                    else
                        openOutside(load);
                }
                return true;
            }

        });
    }

    /**
     * Builds a dialog that cannot be cancelled. It is shown by showProgress during the server
     * lookup and closed by hideProgress or onDestroy.
     */
    public void initLoadingDialog() {
        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(false);
        dialog = loadBuilder.create();
    }

    /**
     * 给js提供的获取地址选择信息
     */
    @JavascriptInterface
    public void chooseAddress(String id) {
        Log.e("chooseAddress");
        // Request code 17 is the one onActivityResult matches to return the chosen address id to
        // the page.
        toActivityForResult(AddressActivity.class, new String[]{id}, 17, "id");
    }

    /**
     * 给js提供的跳转到我的卡包
     */
    @JavascriptInterface
    public void toMyCard() {
        Log.e("toMyCard");
        // The "current" extra set to 1 goes to the main page launcher along with the intent.
        Intent intent = new Intent();
        intent.putExtra("current", 1);
        LaunchHelper.launchMainPage(mContext, intent, false);
    }


    /**
     * 给js提供的购买礼品卡跳转信息
     */
    @JavascriptInterface
    public void setCard() {
        Log.e("setCard");
        String server = ApiService.matchServer();
        String userName = HuiApplication.getInstance().getUserName();
        String tocken = HuiApplication.getInstance().getTocken();
        // Builds the card-bag page address from the matched server plus the user name and token,
        // and opens HomeWebActivity with it under "url" and "web" under "from".
        toActivity(HomeWebActivity.class, new String[]{server + "/TalvoLix_Api/CardBag/CardBagNew.php?username=" + userName + "&token=" + tocken, "web"}, "url", "from");
    }


    /**
     * 给js提供的关闭跳转信息
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void onFinish() {
        finish();
    }

    /**
     * 给js提供的支付成功之后显示通知的功能
     */
    @JavascriptInterface
    public void paySuccessful(String data) {
        Log.e(data);
        NotificationPayHelper.showNotification(mContext, data);
    }

    /**
     * 给js提供的微信/支付宝支付的功能
     */
    @JavascriptInterface
    public void wxPay(String msg) {
        Log.e(msg);
        // An empty message does nothing. The message is first read as AlipayData; a null aliparam
        // means a WeChat order, so the whole message goes to PayUtils, while an Alipay order
        // passes only the aliparam string.
        if (!"".equals(msg)) {
            Gson gson = new Gson();
            AlipayData data = gson.fromJson(msg, AlipayData.class);
            if (data.getData().getAliparam() == null) {
                Log.e("WeiXin");
                if (!HuiApplication.getWxapi().isWXAppInstalled()) {
                    showToast("没有安装微信");
                } else {
                    // The order id is parsed only when busId is set, because onPaySuccess uses it
                    // only in that case.
                    if (!"".equals(busId)) {
                        WxPayData wxpayData = gson.fromJson(msg, WxPayData.class);
                        orderId = wxpayData.getOrderId();
                        Log.e(orderId);
                    }
                    PayUtils.getInstance(mContext).pay(PayUtils.PAY_TYPE_WX, msg);
                }
            } else {
                PayUtils.getInstance(mContext).pay(PayUtils.PAY_TYPE_ALI, data.getData().getAliparam());
            }
        }
    }

    @SuppressWarnings("unused")
    public void onPaySuccess() {
        showToast("支付成功");
        if (!"".equals(busId)) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:success(" + orderId + ")");
                }
            });
        } else {
            finish();
        }
    }

    @SuppressWarnings("unused")
    public void onPayError() {
        showToast("支付失败");
        if (mWebView.canGoBack())
            mWebView.goBack();
    }

    @SuppressWarnings("unused")
    public void onPayCancel() {
        showToast("用户取消");
        if (mWebView.canGoBack())
            mWebView.goBack();
    }

    @Override
    protected void onPause() {//在onPause()中注销用于统计时长的函数
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onResume() {
        super.onResume();
        //在onResume()中调用用于统计时长
        MobclickAgent.onResume(this);
        // Restores the JavaScript that onStop switched off.
        mWebViewSettings.setJavaScriptEnabled(true);//webView回前台，开启js
    }


    @Override
    protected void onStop() {
        super.onStop();
        mWebViewSettings.setJavaScriptEnabled(false);//webView切后台时,禁用 JavaScript
    }

    /**
     * 返回键点击
     * 如果是从商城进入的则跳回首页
     */
    @OnClick(R.id.tab_image_back)
    public void setOnClick(View view) {
        if (view.getId() == R.id.tab_image_back) {
            if (url.contains("frommarket")) {
                LaunchHelper.launchMainPage(mContext);
            } else {
                if (!"".equals(busId)) {

                    if (!mWebView.canGoBack()) {
                        finish();
                    } else {
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.loadUrl("javascript:returnReferer(1)");
                            }
                        });
                    }

                } else {
                    finish();
                }
            }
        }
    }


    /**
     * 返回键点击
     * 如果是从商城进入的则跳回首页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys pass straight through. For back, this follows setOnClick's logic, except that
        // without a busId it steps back in WebView history when it can. The "frommarket" branch
        // and the no-history finish fall through to super.onKeyDown, which also runs the default
        // back handling.
        if (KeyEvent.KEYCODE_BACK != keyCode) return super.onKeyDown(keyCode, event);
        if (url.contains("frommarket")) {
            LaunchHelper.launchMainPage(mContext);
        } else {
            if (!"".equals(busId)) {
                if (!mWebView.canGoBack()) {
                    finish();
                } else {
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadUrl("javascript:returnReferer(1)");
                        }
                    });
                    return true;
                }
            } else {
                if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                    mWebView.goBack();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver so payment broadcasts no longer reach a destroyed activity,
        // then closes the dialog if it is open.
        if (null != mLocalBroadcastManager) {
            if (null != myBroad) {
                mLocalBroadcastManager.unregisterReceiver(myBroad);
                myBroad = null;
            }
            mLocalBroadcastManager = null;
        }
        dismiss();

        if (null != mWebView) {
            // Loads a blank page and clears history, then removes the WebView from its parent
            // before destroy(). This is the order the WebView needs to be torn down while it is
            // still attached to nothing.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * 提供 WebView 关闭当前界面的功能
     */
    @JavascriptInterface
    public void onSetMain() {
        finish();
    }

    @Override
    public void showProgress() {
        dialog.show();
    }

    @Override
    public void hideProgress() {
        dismiss();
    }

    /**
     * The null and isShowing checks let this run from onDestroy and hideProgress even when the
     * dialog was never shown.
     */
    public void dismiss() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void loadUrl(String url) {
        // Adds the app flag unless "hshapp=" is already present in any letter case. "a.php"
        // becomes "a.php?Hshapp=1" and "a.php?x=1" becomes "a.php?x=1&Hshapp=1". busId is then
        // parsed again the same way as in init, but keeps its old value when no buid is present.
        this.url = url.toLowerCase().contains("hshapp=") ? url : StringHandler.format(url.contains("?") ? "%s&Hshapp=1" : "%s?Hshapp=1", url);
        Log.e(this.url);
        if (this.url.contains("buid")) {
            try {
                busId = this.url.split("buid=")[1].split("&")[0];
            } catch (Exception e) {
                Log.e(e.toString());
            }
        }
        loadUrlAndAddHeader(this.url, mWebView);
    }

    @Override
    public void showInfo(String msg) {
        Log.e(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 17 is used. The id is quoted into
        // addressIdReturn("…") and run on the WebView's thread through post.
        if (17 == requestCode && RESULT_OK == resultCode) {
            final String id = data.getStringExtra("id");
            Log.e(id);
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl(StringHandler.format("javascript:addressIdReturn(\"%s\")", id));
                }
            });
        }
    }

    /**
     * Maps the three local broadcast actions registered in init to the success, failure and cancel
     * handlers; other actions do nothing.
     */
    private class MyBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            mWebViewSettings.setJavaScriptEnabled(true);//结果可能在切后台时到达，交给页面的 js 前开启
            if ("wx_pay_success".equals(intent.getAction()))
                onPaySuccess();
            else if ("wx_pay_fail".equals(intent.getAction()))
                onPayError();
            else if ("wx_pay_reg".equals(intent.getAction()))
                onPayCancel();
        }

        /**
         * Joins a key and value into a query fragment, so ("a", "1") gives "&a=1".
         */
        private String getHttpParam(String key, String value) {
            return "&" + key + "=" + value;
        }

    }


    /**
     * @features 原生分享
     */
    @JavascriptInterface
    public void onShare(String title, String content, String pic, String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shareThirdPlatform(title, content, pic, url);
            }
        });
    }


    /**
     * @features 原生添加购物车
     */
    @JavascriptInterface
    public void addCart(String channelId, String goodsId, String shopId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDialog();
                specsHelper = new SelectSpecsHelper(mContext, shopId, goodsId, channelId, "", 1);
                specsHelper.querySelect();
            }
        });
    }

    /**
     * Kept so onBackPressed can close the spec selection popup before leaving the page.
     */
    SelectSpecsHelper specsHelper;

    /**
     * Shows a full-screen share popup. share_one_tv shares with platform 1, share_two_tv with
     * platform 0, and the cancel area only closes it; every click closes the popup. Any exception
     * while building the popup is logged instead of being thrown.
     */
    public void shareThirdPlatform(final String title, final String content, final String pic, final String url) {
        try {
            View mContentView = View.inflate(mContext, R.layout.share_pop_layout, null);
            final PopupWindow popupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            TextView mShareOne = (TextView) mContentView.findViewById(R.id.share_one_tv);
            TextView mShareTwo = (TextView) mContentView.findViewById(R.id.share_two_tv);
            RelativeLayout mShareThree = (RelativeLayout) mContentView.findViewById(R.id.cancle_share_layout);

            View.OnClickListener mStartOnClick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.share_one_tv:
                        case R.id.share_two_tv:
                            SharedHelper.shareThirdPlatform(view.getId() == R.id.share_one_tv ? 1 : 0, title, content, pic, url);
                            break;
                    }
                    popupWindow.dismiss();
                }
            };

            mShareOne.setOnClickListener(mStartOnClick);
            mShareTwo.setOnClickListener(mStartOnClick);
            mShareThree.setOnClickListener(mStartOnClick);

            // The popup is focusable, so back key events reach this listener; it closes the popup
            // and consumes the key.
            mContentView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // 监听返回键取消PopupWindow
                    if (KeyEvent.KEYCODE_BACK == keyCode && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        return true;
                    }
                    return false;
                }
            });

            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x20000000));
            popupWindow.setClippingEnabled(false);
            // Anchored to the bottom. When a navigation bar is present, the virtual bar height is
            // used as the y offset so the popup sits above it.
            popupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, !ViewHelper.hasNavigationBar() ? 0 : ViewHelper.getVirtualHeight());
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }

    @Override
    public void onBackPressed() {
        // An open spec popup closes first; only a second back press reaches the default handling.
        if (null != specsHelper && null != specsHelper.ppwProSelect && specsHelper.ppwProSelect.isShowing()) {
            specsHelper.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
