/*
 * Hosts a web shop page in a WebView and bridges it to native screens, payment, sharing and QR
 * scanning. init reads the intent extras, registers a local receiver for three pay-result actions
 * and configures the WebView. It then either loads the given url, adding login parameters for app
 * pages, or asks WebLoadPresenter for one, which comes back through loadUrl. Pages call the
 * @JavascriptInterface methods under the name "android". Pay results reach the page as javascript:
 * urls run on mWebView. The fields busId, num and orderId, taken from the url or the pay message,
 * decide which JavaScript callback runs and how the back key behaves.
 */
package com.talvolix.lifes.ui.home;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.entity.AlipayData;
import com.talvolix.lifes.entity.WxPayData;
import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.helper.ImageHelper;
import com.talvolix.lifes.override.helper.IntentHelper;
import com.talvolix.lifes.override.helper.LaunchHelper;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.MultipleHelper;
import com.talvolix.lifes.override.helper.SharedHelper;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.helper.ViewHelper;
import com.talvolix.lifes.override.jd.ui.activity.JDProDetailActivity;
import com.talvolix.lifes.override.simple.SimpleWebViewClient;
import com.talvolix.lifes.override.ui.activity.address.AddressActivity;
import com.talvolix.lifes.override.ui.base.WebBaseActivity;
import com.talvolix.lifes.ui.home.test.HomeWebActivity;
import com.talvolix.lifes.ui.mine.OrderDetailActivity;
import com.talvolix.lifes.utils.FileUtil;
import com.talvolix.lifes.utils.PayUtils;
import com.talvolix.lifes.utils.StringUtils;
import com.talvolix.lifes.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class WebLoadSuperMarketActivity extends WebBaseActivity implements WebLoadContract.WebViewLoadView {

    /**
     * Starts as "" and not null because the code tests it with "".equals; it stays "" unless the
     * start url carries a buid parameter.
     */
    String busId = "";
    /**
     * Set only by wxPay when busId is non-empty; a non-empty value makes onPaySuccess call the
     * page's success function instead of finishing.
     */
    String orderId;

    @BindView(R.id.mWebView)
    public WebView mWebView;
    private String url;
    /**
     * Intent flag; when true, the start url is loaded directly even if it is empty, and the
     * presenter is never asked for one.
     */
    private boolean  isZxing;
    MyBroad myBroad;
    private LocalBroadcastManager mLocalBroadcastManager;


    private LoadingDialog dialog;

    private WebSettings mWebViewSettings;
    /**
     * Becomes "5" when the start url contains "CardBag"; pay callbacks then report through
     * payReturn instead of success, finish or goBack.
     */
    private String num = "";
    /**
     * Request code shared by openQR and the OPEN_QR case in onActivityResult.
     */
    private static final int OPEN_QR = 1000;


    @Override
    public int getContentViewId() {
        return R.layout.webload_layout_supermarket;
    }

    @SuppressLint("JavascriptInterface")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void init() {

        showDialog();
        setStatusColor("#00000000");

        // Read but not used afterwards in this method.
        String zxingTv = getIntentData("zxingTv", "");

        isZxing = getIntentData("isZxing",false);
        String dinnerc_id = getIntentData("dinnerc_id", "");
        String classId = getIntentData("classId", "");
        // 微信支付成功广播接收通知
        IntentFilter intentFilter = new IntentFilter();
        // These three action strings must match the ones MyBroad compares against in onReceive; a
        // pay result with any other action is ignored.
        intentFilter.addAction("wx_pay_success");
        intentFilter.addAction("wx_pay_fail");
        intentFilter.addAction("wx_pay_reg");
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        mLocalBroadcastManager.registerReceiver(myBroad = new MyBroad(), intentFilter);

        // Must run before any load below, because it installs the clients and the JavaScript
        // bridge that the first page relies on.
        initWebSet();
        String channel_id=getIntentData("channel_id","");
        url = StringHandler.defVal(getIntentData("url", ""));
        // The test is case-sensitive and made on the raw intent url, before any login parameters
        // are appended.
        if (url.contains("CardBag")) {
            num = "5";
        }


        // Example: "…?buid=42&x=1" gives busId "42". A url that holds "buid" but not "buid=" makes
        // split return one element, so the [1] index throws; the exception is logged and busId
        // stays "".
        if (url.contains("buid")) {
            try {
                busId = url.split("buid=")[1].split("&")[0];
            } catch (Exception e) {
                Log.e(e.toString());
            }
        }
        // This LoadingDialog is the one driven by the presenter through showProgress and
        // hideProgress; showDialog and dismissDialog use a separate indicator from the base class.
        dialog = new LoadingDialog.Builder(this).setMessage("加载中...").setCancelable(false).create();
        WebLoadPresenter mPresenter = new WebLoadPresenter(this);
        // The presenter is asked for a url only when the scan flag is off and the intent gave no
        // url; its answer comes back through loadUrl.
        if (!isZxing&&TextUtils.isEmpty(url)) {
            mPresenter.getUrl(dinnerc_id,busId,classId,channel_id);

        } else {
            //强制登录
            if(!url.contains("token") && isAppPage(url)){
                HuiApplication huiApplication = HuiApplication.getInstance();
                url = url + StringHandler.format(
                        url.contains("?") ?
                                "&username=%s&zz_userid=%s&token=%s&Hshapp=1" :
                                "?username=%s&zz_userid=%s&token=%s&Hshapp=1",
                        huiApplication.getUserName(), huiApplication.getzUserId(),
                        huiApplication.getTocken());
            }
            loadUrlAndAddHeader(url, mWebView);
        }
    }

    /**
     * 设置参数
     */
    private void initWebSet() {

        // Kept in a field because onResume, onStop and MyBroad switch JavaScript on and off
        // through it later.
        mWebViewSettings = mWebView.getSettings();
        mWebViewSettings.setBlockNetworkImage(false);
        mWebViewSettings.setJavaScriptEnabled(true);
        //原生接口只给应用自己服务器的页面（或服务器给的地址）
        if (TextUtils.isEmpty(getIntentData("url", "")) || isAppPage(getIntentData("url", "")))
            mWebView.addJavascriptInterface(this, "android");
        mWebViewSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        mWebViewSettings.setSupportZoom(true); // 支持缩放
        mWebViewSettings.setBuiltInZoomControls(true); // 设置出现缩放工具
        mWebViewSettings.setUseWideViewPort(true);//扩大比例的缩放
        mWebViewSettings.setLoadWithOverviewMode(true);
        mWebViewSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, an HTTPS page may not load HTTP subresources.
            mWebViewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                showToast(message);
                result.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                Log.e(title);
            }
        });
        mWebView.setWebViewClient(new SimpleWebViewClient() {
            // These constants and the map are kept by the client; the map is passed to
            // updateCookie on each finished page.
            private final String DOMAIN = ".market.example";
            private final String PATH = "/";
            private final Map<String, String> mCookies = new HashMap<>();

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //带原生接口的页面只在本页打开应用自己的页面，别处的页面交给浏览器
                if (!super.shouldOverrideUrlLoading(view, url)) {
                    if (isAppPage(url) || !isAppPage(WebLoadSuperMarketActivity.this.url)) {
                        loadUrlAndAddHeader(url, view);
                    } else {
                        openOutside(url);
                    }
                }
                return true;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Only goods-list pages show the base-class loading indicator at start;
                // onPageFinished dismisses it for every url.
                super.onPageStarted(view, url, favicon);
                if(url.contains("GoodsList")){
                    showDialog();
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The cookie map is refreshed before the dialog is dismissed, on every finished
                // page.
                updateCookie(mCookies, url);
                if (url.contains("GoodsList") || url.contains("Jd") || url.contains("CardBag")) {
                    dismissDialog();
                } else {
                    dismissDialog();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                view.loadUrl("about:blank");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only connection, host-lookup and timeout failures blank the page here; other
                // error codes leave the failed content as it is.
                switch (errorCode) {
                    case ERROR_CONNECT:
                    case ERROR_HOST_LOOKUP:
                    case ERROR_TIMEOUT:
                        view.loadUrl("about:blank");
                        break;
                }
            }
        });
    }

    /**
     * Opens the address picker with request code 17; onActivityResult sends the chosen id back to
     * the page through addressIdReturn.
     */
    @JavascriptInterface
    public void chooseAddress(String id) {
        toActivityForResult(AddressActivity.class, new String[]{id}, 17, "id");
    }

    @JavascriptInterface
    public void toJDPro(String id) {
        toActivity(JDProDetailActivity.class, new String[]{id}, "proId");
    }

    /**
     * Opens the main page with extra current=1; the false flag is passed to LaunchHelper
     * unchanged.
     */
    @JavascriptInterface
    public void toMyCard() {
        Log.e("toMyCard");
        Intent mIntent = new Intent();
        mIntent.putExtra("current", 1);
        LaunchHelper.launchMainPage(mContext, mIntent, false);
    }

    //进入卡券
    @JavascriptInterface
    public void setCard() {
        Log.e("Card");
        // Example: a server base S gives
        // "S/TalvoLix_Api/CardBag/CardBagNew.php?username=U&token=T". It is opened in
        // HomeWebActivity with extras url and from="web".
        String url = ApiService.matchServer();
        String userName = HuiApplication.getInstance().getUserName();
        String tocken = HuiApplication.getInstance().getTocken();
        url += "/TalvoLix_Api/CardBag/CardBagNew.php?username=" + userName + "&token=" + tocken;
        toActivity(HomeWebActivity.class, new String[]{url, "web"}, "url", "from");
    }

    @JavascriptInterface
    public void onFinish() {
        finish();
    }

    /**
     * 支付进入
     */
    @JavascriptInterface
    public void kaika(String msg){
        Log.e(msg);
        if (!"".equals(msg)) {
            Gson gson = new Gson();
            AlipayData payData = gson.fromJson(msg, AlipayData.class);
            if (payData.getData().getAliparam() == null) {
                Log.e("WeiXin");
                if (!HuiApplication.getWxapi().isWXAppInstalled()) {
                    showToast("没有安装微信");
                } else {
                    //微信支付
                    PayUtils.getInstance(this).pay(PayUtils.PAY_TYPE_WX, msg);
                }
            } else {
                //支付宝支付
                PayUtils.getInstance(this).pay(PayUtils.PAY_TYPE_ALI, payData.getData().getAliparam());
            }
        }
    }

    /**
     * 支付进入
     */
    @JavascriptInterface
    public void wxPay(String msg) {
        Log.e(msg);
        if (!"".equals(msg)) {
            Gson gson = new Gson();
            AlipayData payData = gson.fromJson(msg, AlipayData.class);
            if (payData.getData().getAliparam() == null) {
                Log.e("WeiXin");
                if (!HuiApplication.getWxapi().isWXAppInstalled()) {
                    showToast("没有安装微信");
                } else {
                    if (!"".equals(busId)) {
                        WxPayData wxPayData = gson.fromJson(msg,
                                WxPayData.class);
                        orderId = wxPayData.getOrderId();
                        Log.e(orderId);
                    }
                    //微信支付
                    PayUtils.getInstance(this).pay(PayUtils.PAY_TYPE_WX, msg);
                }
            } else {
                //支付宝支付
                PayUtils.getInstance(this).pay(PayUtils.PAY_TYPE_ALI, payData.getData().getAliparam());
            }
        }
    }

    //拉起支付成功
    public void onPaySuccess() {
        showToast("支付成功");
        if ("5".equals(num)) {
            // post queues the script on the WebView's handler instead of running it within the
            // receiver callback.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:payReturn(1)");
                }
            });
        } else if (!TextUtils.isEmpty(orderId)) {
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

    //拉取支付失败
    public void onPayError() {
        showToast("支付失败");
        if ("5".equals(num)) {
            if ("5".equals(num)) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:payReturn(2)");
                    }
                });
            }
        } else {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            }
        }
    }

    //拉取支付取消
    public void onPayCancel() {
        showToast("用户取消");
        if ("5".equals(num)) {
            if ("5".equals(num)) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:payReturn(2)");
                    }
                });
            }
        } else {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        mWebViewSettings.setJavaScriptEnabled(true);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // While the activity is not visible, the page's scripts are off; MyBroad re-enables them
        // when a result arrives in that state.
        mWebViewSettings.setJavaScriptEnabled(false);
    }

    //返回
    @JavascriptInterface
    public void onBack() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    //电话
    @JavascriptInterface
    public void onTel(final String phoneNumber) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MultipleHelper.show(mContext, phoneNumber);
            }
        });
    }

    //生成图片
    @JavascriptInterface
    public void shared(final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDialog();
                Glide.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(
                        new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                showToast(StringUtils.getNetString());
                                dismissDialog();
                            }
                            @Override
                            public void onResourceReady(GlideDrawable resource,
                                    GlideAnimation<? super GlideDrawable> glideAnimation) {
                                sharePic(url);
                                dismissDialog();

                            }
                        });

            }
        });

    }


    /**
     * Shows a full-screen popup with the image and three actions. share_thr saves the bitmap under
     * DCIM/Camera, share_one and share_two share it through SharedHelper.shareWXPic, and the close
     * icon only dismisses. Any Throwable during setup is logged and no popup appears.
     */
    private void sharePic(final String url) {
        try {
            View view = View.inflate(mContext, R.layout.share_img_pop_layout, null);
            final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            TextView mShareOneTv = view.findViewById(R.id.share_one_tv);
            TextView mShareTwoTv = view.findViewById(R.id.share_two_tv);
            TextView mShareThrTv = view.findViewById(R.id.share_thr_tv);
            final ImageView ivClose=view.findViewById(R.id.iv_close);
            final ImageView ivPic = view.findViewById(R.id.iv_pic);
            ImageHelper.imageLoader(mContext, ivPic, url, 6, R.mipmap.default_image);

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.share_thr_tv:
                            showDialog();
                            // The bitmap is loaded again because the earlier load produced a
                            // GlideDrawable, while saving needs a Bitmap.
                            Glide.with(mContext).load(url).asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource,
                                                GlideAnimation<? super Bitmap> glideAnimation) {
                                            if (resource != null) {
                                                // This is a relative path of the form
                                                // "DCIM/Camera/"; FileUtil.saveBitmap decides where
                                                // it is rooted, and a null result means no toast.
                                                String path = Environment.DIRECTORY_DCIM
                                                        + File.separator + "Camera" + File.separator;
                                                File file = FileUtil.saveBitmap(resource, path,
                                                        100);
                                                if (file != null) {
                                                    showToast("已保存");
                                                }
                                                dismissDialog();
                                                popupWindow.dismiss();
                                            }
                                        }
                                    });

                            break;
                        case R.id.share_one_tv:
                        case R.id.share_two_tv:
                            showDialog();
                            Glide.with(mContext).load(url).asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource,
                                                GlideAnimation<? super Bitmap> glideAnimation) {
                                            dismissDialog();
                                            // true selects the share_one target and false the
                                            // share_two target; the boolean is the only difference
                                            // between the two buttons.
                                            SharedHelper.shareWXPic(v.getId() == R.id.share_one_tv,
                                                    resource);
                                            popupWindow.dismiss();
                                        }
                                    });

                            break;
                        default:
                            popupWindow.dismiss();
                            break;
                    }
                }
            };
            mShareOneTv.setOnClickListener(listener);
            mShareTwoTv.setOnClickListener(listener);
            mShareThrTv.setOnClickListener(listener);
            ivClose.setOnClickListener(listener);
            // The popup is focusable, so the back key reaches this view; it dismisses the popup
            // and consumes the key instead of letting the activity handle it.
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (KeyEvent.KEYCODE_BACK == keyCode) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            return true;
                        }
                    }
                    return false;
                }
            });
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x60000000));
            popupWindow.setClippingEnabled(false);
            // Anchored to the bottom of the decor view; when a navigation bar is present, the y
            // offset is the virtual bar height so the popup sits above it.
            popupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                    ViewHelper.hasNavigationBar() ? ViewHelper.getVirtualHeight() : 0);
        } catch (Throwable t) {
            Log.e(t.toString());
        }
    }

    //分享
    @JavascriptInterface
    public void onShare(final String title, final String content, final String icon, final String link) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shareThirdPlatform(title, content, icon, link);
            }
        });
    }

    /**
     * 分享弹出微信朋友圈
     */
    public void shareThirdPlatform(final String title, final String content, final String icon,
            final String link) {
        try {
            View view = View.inflate(mContext, R.layout.share_pop_layout, null);
            final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            TextView mShareOneTv = view.findViewById(R.id.share_one_tv);
            TextView mShareTwoTv = view.findViewById(R.id.share_two_tv);
            RelativeLayout mShareLayout = view.findViewById(R.id.cancle_share_layout);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.share_one_tv:
                        case R.id.share_two_tv:
                            SharedHelper.shareThirdPlatform(v.getId() == R.id.share_one_tv ? 1 : 0,
                                    title,
                                    content, icon, link);
                            break;
                    }
                    // Runs after the switch, so it covers the share buttons and the cancel layout
                    // alike.
                    popupWindow.dismiss();
                }
            };
            mShareOneTv.setOnClickListener(listener);
            mShareTwoTv.setOnClickListener(listener);
            mShareLayout.setOnClickListener(listener);
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (KeyEvent.KEYCODE_BACK == keyCode) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            return true;
                        }
                    }
                    return false;
                }
            });
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x20000000));
            popupWindow.setClippingEnabled(false);
            popupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                    ViewHelper.hasNavigationBar() ? ViewHelper.getVirtualHeight() : 0);
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }

    @JavascriptInterface
    public void toOrderDetail(String orderId, int orderType) {
        OrderDetailActivity.startActivity(orderId, orderType);
    }


    /**
     * Registered in init with the local broadcast manager and unregistered in onDestroy; it maps
     * each of the three actions to one pay callback.
     */
    private class MyBroad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //结果可能在切后台时到达，交给页面的 js 前开启
            mWebViewSettings.setJavaScriptEnabled(true);
            // Actions are compared by equality, so an intent with another action only re-enables
            // JavaScript.
            if ("wx_pay_success".equals(intent.getAction())) {
                onPaySuccess();
            } else if ("wx_pay_fail".equals(intent.getAction())) {
                onPayError();
            } else if ("wx_pay_reg".equals(intent.getAction())) {
                onPayCancel();
            }
        }

        /**
         * Example: ("a", "1") gives "&a=1"; this helper is not called within this class.
         */
        private String getHttpParam(String type, String param) {
            return "&" + type + "=" + param;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back go straight to the default handling.
        if (KeyEvent.KEYCODE_BACK != keyCode) {
            return super.onKeyDown(keyCode, event);
        }
        // Shop pages with a busId let the page's returnReferer(1) handle back while there is
        // history. With no history the activity finishes, and the call still falls through to
        // super.onKeyDown.
        if (!"".equals(busId)) {
            if (!mWebView.canGoBack()) {
                finish();
            } else {
                //调用js代码处理返回
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:returnReferer(1)");
                    }
                });
                return true;
            }
        } else {
            // Without a busId, back walks the WebView history first and leaves the activity only
            // when there is nothing left.
            if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered first, so no pay broadcast can reach a WebView that is
        // about to be destroyed.
        if (mLocalBroadcastManager != null) {

            if (myBroad != null) {
                // 解绑微信支付广播监听
                mLocalBroadcastManager.unregisterReceiver(myBroad);
                myBroad = null;
            }
            mLocalBroadcastManager = null;
        }
        dismiss();
        if (mWebView != null) {
            // The page is blanked and its history cleared, then the WebView is removed from its
            // parent before destroy, which the platform expects of a view still attached to a
            // layout.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @JavascriptInterface
    public void onSetMain() {
        finish();
    }


    /**
     * Presenter callback; it uses the dialog built in init, so it depends on init having run
     * first.
     */
    @Override
    public void showProgress() {
        dialog.show();
    }

    @Override
    public void hideProgress() {
        dismiss();
    }

    /**
     * Safe to call when the dialog was never created or is already hidden; onDestroy and
     * hideProgress both rely on this.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showInfo(String info) {

    }

    @Override
    public void loadUrl(String url) {
        // The check for an existing flag ignores case. Example: "h/p" becomes "h/p?Hshapp=1",
        // "h/p?a=1" becomes "h/p?a=1&Hshapp=1", and "h/p?HSHAPP=0" is kept unchanged. The result
        // also replaces the url that shouldOverrideUrlLoading compares against.
        this.url = url.toLowerCase().contains("hshapp=") ? url : StringHandler.format(url.contains("?") ? "%s&Hshapp=1" : "%s?Hshapp=1", url);
        Log.e(this.url);
        loadUrlAndAddHeader(this.url, mWebView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 17 is the request code used by chooseAddress.
            case 17:
                if (resultCode == RESULT_OK) {
                    //获取intent中返回的字符串信息
                    String id = data.getStringExtra("id");
                    Log.e(id);
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            // The id is wrapped in double quotes, so the page receives it as a
                            // JavaScript string.
                            mWebView.loadUrl(StringHandler.format("javascript:addressIdReturn(\"%s\")", id));
                        }
                    });
                }
                break;

            case OPEN_QR:
                if (RESULT_OK == resultCode) {
                    final String id = IntentHelper.getValue(data, "id");
                    if (!StringHandler.isEmpty(id)) {
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                // A missing type reads as -1 and, like any value other than 0 or
                                // 1, runs no script; an empty id skips the post entirely.
                                switch (IntentHelper.getValue(data, "type", -1)) {
                                    case 0:
                                        mWebView.loadUrl(StringHandler.format("javascript:scanQR(\"%s\")", id));
                                        break;
                                    case 1:
                                        mWebView.loadUrl(StringHandler.format("javascript:closeQR(\"%s\")", id));
                                        break;
                                }
                            }
                        });
                    }
                }
                break;
        }
    }

    @JavascriptInterface
    public void openQR(int type, String... args) {
        // args is added only when the page passed at least one value, so QRActivity sees no args
        // extra otherwise. The result comes back in onActivityResult under OPEN_QR.
        Intent intent = new Intent(mContext, QRActivity.class);
        intent.putExtra("type", type);
        if (args != null && args.length > 0) {
            intent.putExtra("args", args);
        }
        startActivityForResult(intent, OPEN_QR);
    }


}
