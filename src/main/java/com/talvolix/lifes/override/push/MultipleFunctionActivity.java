/*
 * Serves as a short-lived entry point opened from a push notification or a link: it brings the app
 * forward, reads a JSON payload named "data" from the intent, acts on it and closes itself within
 * onCreate. The payload is looked for first among the URI query parameters, then among the intent
 * extras if nothing was handled. Each candidate goes to hasHandler, which routes to a page,
 * requests a link by push code, or plays a sound, according to its type. The saved "isLogin"
 * preference gates every page dispatch, and errors at each step are logged and swallowed so a bad
 * payload does not keep the activity from finishing.
 */
package com.talvolix.lifes.override.push;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.base.BlankActivity;
import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.api.beans.base.JsonHelper;
import com.talvolix.lifes.override.api.beans.origin.PushBean;
import com.talvolix.lifes.override.api.beans.resp.PushLinkRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.PushLinkDataBean;
import com.talvolix.lifes.override.helper.DispatchPage;
import com.talvolix.lifes.override.helper.LaunchHelper;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.NotificationHelper;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.helper.SystemHelper;
import com.talvolix.lifes.utils.SPUtil;

import java.util.List;

import rx.Observer;

public class MultipleFunctionActivity extends BlankActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Window window = getWindow();
        // These flags let the window lay out over the whole screen, beyond the usual screen
        // limits, including behind the system bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        try {
            final ActionBar actionBar = getSupportActionBar();
            if (null != actionBar) {
                actionBar.hide();
            }
        } catch (Throwable e) {
            Log.e(e.toString());
        } finally {
            // Because it runs in finally, the transparent status color is applied even when hiding
            // the action bar throws.
            setStatusColor("#00FFFFFF");
        }

        // The app is brought up before the payload is handled, and finish runs last;
        // verifyIntentData's result is not used here.
        launchApplication();
        verifyIntentData();
        finish();
    }

    private String decrypt(final String _data) {
        String _text = _data;

        if (!StringHandler.isEmpty(_text)) {
            final StringBuilder _builder = new StringBuilder();

            while (_text.length() >= 6) {
                final String _content = _text.substring(0, 6);
                _builder.append(_content, 3, 6);
                _builder.append(_content, 0, 3);

                _text = _text.substring(6);
            }

            if (_text.length() > 0) {
                _builder.append(_text);
            }

            _text = _builder.toString();
        }

        return _text;
    }

    /**
     * Returns true once a "data" value has been handled by a successful page dispatch; any other
     * key is only logged.
     */
    private boolean verifyIntentData() {
        boolean status = false;

        try {
            // Defaults to false when the preference was never saved, which blocks every page
            // dispatch.
            final Boolean isLogin = (Boolean) SPUtil.get(mContext, "isLogin", false);
            final Intent intent = getIntent();

            final String scheme = intent.getScheme();
            try {
                final Uri uri = intent.getData();
                if (null != uri) {
                    final String host = uri.getHost();
                    final int port = uri.getPort();
                    final String path = uri.getPath();

                    // Each key has its own try, so one unreadable parameter does not end the loop
                    // over the rest.
                    for (final String key : uri.getQueryParameterNames()) {
                        try {
                            final String value = uri.getQueryParameter(key);
                            Log.e(StringHandler.format("Uri %s -> %s -> %s -> %s -> %s -> %s", scheme, host, port, path, key, value));

                            if (TextUtils.equals("data", key) && hasHandler(isLogin, value)) {
                                status = true;

                                break;
                            }
                        } catch (Throwable e) {
                            Log.e(e.toString());
                        }
                    }
                }
            } catch (Throwable e) {
                Log.e(e.toString());
            }

            final Bundle bundle = intent.getExtras();
            // The extras are scanned only when the URI gave no handled payload. Since hasHandler
            // returns false for types 1 and 2, those cases also reach this scan.
            if ((!status) && (null != bundle) && (!bundle.isEmpty())) {
                for (final String key : bundle.keySet()) {
                    try {
                        final String value = String.valueOf(bundle.get(key));
                        Log.e(StringHandler.format("Scheme %s -> %s -> %s", scheme, key, value));

                        if (TextUtils.equals("data", key) && hasHandler(isLogin, value)) {
                            status = true;

                            break;
                        }
                    } catch (Throwable e) {
                        Log.e(e.toString());
                    }
                }
            }
        } catch (Throwable e) {
            Log.e(e.toString());
        }

        return status;
    }

    /**
     * Returns true only for type 0, when the user is logged in and DispatchPage reports success.
     * Types 1 and 2 act but still return false, and an unknown type or a payload that parses to
     * null does nothing.
     */
    private boolean hasHandler(final boolean hasLogin, final String data) {
        boolean status = false;

        try {
            final PushBean pushBean = JsonHelper.parse(data, PushBean.class);

            if (null != pushBean) {
                switch (pushBean.type) {
                    case 0:
                        // 路由
                        if (hasLogin && DispatchPage.dispatchPage(mContext, pushBean.data)) {
                            status = true;
                        }
                        break;
                    case 1:
                        // 获取推送里面的数据
                        pushLink(hasLogin, pushBean.pushCode);
                        break;
                    case 2:
                        // 播放声音
                        if (1 == pushBean.sound) {
                            NotificationHelper.playPaySound();
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Throwable e) {
            Log.e(e.toString());
        }

        return status;
    }

    private void launchApplication() {
        try {
            final HuiApplication instance = HuiApplication.getInstance();

            // This activity is taken off the application's stack first, so the emptiness check
            // counts only the app's other activities.
            final List<Activity> content = instance.removeActivity(mContext).getActivityStack();

            // With no other activity, the app is started fresh. Otherwise, bringing the existing
            // activity to the top is tried, with a fresh launch as the fallback if it fails. The
            // || short-circuits, so launchActivityToTop is not called on an empty stack.
            if (content.isEmpty() || !SystemHelper.launchActivityToTop()) {
                LaunchHelper.launchApplication(mContext);
            }
        } catch (Throwable e) {
            Log.e(e.toString());
        }
    }

    private void pushLink(final boolean hasLogin, final String pushCode) {
        try {
            ApiService.pushLink(new Observer<PushLinkRespBean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    Log.e(e.toString());
                }

                @Override
                public void onNext(PushLinkRespBean pushLinkRespBean) {
                    Log.e(pushLinkRespBean);

                    // Only a successful response that carries data, for a logged-in user, leads to
                    // a page dispatch; request errors are just logged in onError.
                    if ((null != pushLinkRespBean) && pushLinkRespBean.isSuccessful()) {
                        final PushLinkDataBean pushLinkDataBean = pushLinkRespBean.data;

                        if (hasLogin && (null != pushLinkDataBean)) {
                            DispatchPage.dispatchPage(mContext, pushLinkDataBean);
                        }
                    }
                }
            }, pushCode);
        } catch (Throwable e) {
            Log.e(e.toString());
        }
    }

}
