/*
 * Shows one web page inside a page of a ViewPagerForScrollView. The URL and the page position come
 * from the fragment arguments. When the activity is created, the fragment registers its root view
 * with the pager under that position and configures the WebView. If the URL has no token, it adds
 * the user name, user id and token as query parameters, then loads the URL through
 * WebBaseActivity.loadUrlAndAddHeader. Links tapped inside the page open in the same WebView
 * unless the base client claims them.
 */
package com.talvolix.lifes.override.jd.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseFragment;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.simple.SimpleWebViewClient;
import com.talvolix.lifes.override.ui.base.WebBaseActivity;
import com.talvolix.lifes.override.widget.ScrollView;
import com.talvolix.lifes.override.widget.ViewPagerForScrollView;

@SuppressLint("ValidFragment")
public class JDWebviewFragment extends BaseFragment {
    @BindView(R.id.scroll_layout)
    ScrollView scrollView;

    @BindView(R.id.jd_web)
    public WebView mWebView;

    private WebSettings mWebViewSettings;

    private String mUrl;

    /**
     * Cached root view: onCreateView inflates the layout only while this is null and returns the
     * same view on later calls.
     */
    private View view;

    private int mPos;

    private ViewPagerForScrollView vp;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Takes the pager directly; when this is null, onCreateView can still pick it up from the
     * container.
     */
    public JDWebviewFragment(ViewPagerForScrollView vp) {
        this.vp=vp;
    }

    /**
     * 重建（转屏、进程恢复）时系统用的构造；页所在的 ViewPager 在 onCreateView 时从 container 取得
     */
    public JDWebviewFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(view==null){
            view = getMyRootView(inflater, R.layout.fragment_jd_web, container);
        }
        if(vp==null&&container instanceof ViewPagerForScrollView){
            vp=(ViewPagerForScrollView)container;
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle!=null){
            mUrl = bundle.getString("url");
            // Bundle.getInt returns 0 when "pos" is absent, so such a page is registered as
            // position 0.
            mPos = bundle.getInt("pos");
        }

        // This step is skipped when no pager was passed in and the container was not a
        // ViewPagerForScrollView.
        if(view!=null&&vp!=null){
            vp.setObjectForPosition(view,mPos);
        }
        initWebSet();
        // Any URL that already contains "token" anywhere is loaded unchanged. Otherwise the
        // separator depends on whether a query string is present: "host/p" becomes
        // "host/p?username=…&Hshapp=1", while "host/p?a=1" gets "&username=…" added.
        if(!mUrl.contains("token")){
            HuiApplication huiApplication = HuiApplication.getInstance();
            mUrl = mUrl +StringHandler.format(mUrl.contains("?")?"&username=%s&zz_userid=%s&token=%s&Hshapp=1":"?username=%s&zz_userid=%s&token=%s&Hshapp=1",huiApplication.getUserName(),huiApplication.getzUserId(),huiApplication.getTocken());
        }
        WebBaseActivity.loadUrlAndAddHeader(mUrl, mWebView);
    }

    /**
     * 初始化 WebSetting
     */
    @SuppressLint("JavascriptInterface")
    private void initWebSet() {
        //获取webview的设置setting
        mWebViewSettings = mWebView.getSettings();
        mWebViewSettings.setBlockNetworkImage(false);
        //允许webview运行javascript
        mWebViewSettings.setJavaScriptEnabled(true);
        //js中最为核心的东西就是java objects --> mWebview.addJavascriptInterface，该方法会在webview中创建一个全局且唯一的object
        mWebView.addJavascriptInterface(this, "android");
        //支持dom
        mWebViewSettings.setDomStorageEnabled(true);
        //不允许混合使用https和http：https的网页不加载http的资源（脚本可被网络上的人改写）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebViewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //为webview设置客户端
        mWebView.setWebViewClient(new SimpleWebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true always cancels the WebView's own handling of the URL; when the
                // base client does not claim the URL, it is loaded here so navigation stays in
                // this WebView.
                if (!super.shouldOverrideUrlLoading(view, url)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        //支持viewport
        mWebViewSettings.setUseWideViewPort(true);
        //设置WebView支持缩放
        mWebViewSettings.setSupportZoom(true);
        //设置内置的缩放控件，若为false，则该WebView不可缩放
        mWebViewSettings.setBuiltInZoomControls(false);
        //设置,可以让webview超过手机屏幕宽度
        mWebViewSettings.setUseWideViewPort(true);
        //缩放网页内容以适应屏幕宽度
        mWebViewSettings.setLoadWithOverviewMode(true);
        mWebViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置布局算法
    }

    /**
     * 将页面中所有div宽度设为100%
     */
    private void imgReset() {
        mWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('div'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{var div = objs[i];       div.style.width = '100%';}" +
                "})()");
    }
}
