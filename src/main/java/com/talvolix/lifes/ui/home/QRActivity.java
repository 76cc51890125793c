/*
 * Runs a camera scan screen that sends each decoded text to the server and acts on the reply's
 * type. Depending on the type, it opens a page, a web link, a payment or offer screen, marks the
 * user as VIP, or returns product fields to the caller. When the intent's "type" is 9 (market
 * mode), the title and hint change, a close button appears, the query text is rewritten with the
 * caller's "args", and results come back through setResult. Failed or unusable replies schedule a
 * rescan after 2 seconds, and a flag keeps only one rescan pending. Camera permission is requested
 * at creation, and a grant reruns onCreate and onResume.
 */
package com.talvolix.lifes.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.Result;
import com.google.zxing.client.android.AutoScannerView;
import com.google.zxing.client.android.BaseCaptureActivity;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.api.beans.resp.QRRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.QRDataBean;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.override.helper.DispatchPage;
import com.talvolix.lifes.override.helper.IntentHelper;
import com.talvolix.lifes.override.helper.LaunchHelper;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.SharedPrefsHelper;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.helper.TipsHelper;
import com.talvolix.lifes.override.helper.ToastHelper;
import com.talvolix.lifes.override.helper.ViewHelper;
import com.talvolix.lifes.override.ui.activity.PayShopActivity;
import com.talvolix.lifes.override.ui.activity.PreferentialDetailActivity;
import com.talvolix.lifes.override.ui.activity.PreferentialNewActivity;
import com.talvolix.lifes.ui.home.car.TestFavorPayActivity;
import com.talvolix.lifes.ui.home.test.TestHomeMoneyActivity;

import java.util.Map;

import rx.Observer;

public class QRActivity extends BaseCaptureActivity implements View.OnClickListener {

    /**
     * Market mode: matched against the intent's "type" extra and also used as a reply type in
     * queryQR.
     */
    public static final int TYPE_MARKET = 9;

    private final Activity mContext = this;

    /**
     * Kept so doNext can replay onCreate with the same bundle after the camera permission is
     * granted.
     */
    private Bundle mSavedInstanceState;

    private SurfaceView mSurfaceView;
    private AutoScannerView mAutoScannerView;
    private ImageView iv_back;
    /**
     * Read from the intent's "type" extra and -1 when absent, so only an explicit 9 enables market
     * mode.
     */
    private int mOpenType;

    /**
     * True while a rescan is scheduled; restartScan checks it so repeated failures do not queue
     * several rescans.
     */
    private boolean mRetryFlag;
    private final Runnable mRetryTask = new Runnable() {

        @Override
        public void run() {
            reScan();
            // Cleared only after the rescan has run, so a failure arriving during the 2 second
            // wait adds no second task.
            mRetryFlag = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // These flags let the layout extend under the status bar, which is why the title bar below
        // gets extra top padding equal to the status bar height.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_zxing_layout);
        mOpenType = IntentHelper.getValue(getIntent(), "type", -1);
        //限制标题栏到状态栏的下方
        View tb_title = findViewById(R.id.titleBar);
        tb_title.setPadding(tb_title.getPaddingLeft(), ViewHelper.getStatusHeight() + tb_title.getPaddingTop(), tb_title.getPaddingRight(), tb_title.getPaddingBottom());
        tb_title.setBackgroundColor(Color.parseColor("#70000000"));
        //获取标题栏控件
        iv_back = findViewById(R.id.tab_image_back);
        TextView tv_title = findViewById(R.id.tab_text);
        iv_back.setImageDrawable(getResources().getDrawable(R.mipmap.backarrow));
        iv_back.setOnClickListener(this);
        tv_title.setTextColor(Color.WHITE);
        tv_title.setText(TYPE_MARKET == mOpenType ? "扫描条形码" : "扫一扫");
        mSurfaceView = findViewById(R.id.sv_qr);
        mAutoScannerView = findViewById(R.id.asv_qr);
        if (TYPE_MARKET == mOpenType) {
            // Market mode switches the scanner overlay to type 1 with a product code hint and
            // reveals the close button, which onClick treats like back.
            mAutoScannerView.setType(1, "请对准商品包装上的二维码/条形码，即可自动扫描");
            TextView tv_close = findViewById(R.id.tv_close);
            tv_close.setOnClickListener(this);
            tv_close.setVisibility(View.VISIBLE);
        }
        // Request code 1 must match the check in doNext, which finishes the screen when the grant
        // is refused.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the base class's cameraManager to the overlay on every resume, including the
        // manual onResume call in doNext.
        mAutoScannerView.setCameraManager(cameraManager);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    @Override
    public SurfaceView getSurfaceView() {
        // Falls back to a fresh lookup when the field has not been assigned yet.
        return null == mSurfaceView ? (SurfaceView) findViewById(R.id.sv_qr) : mSurfaceView;
    }

    @Override
    public void dealDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        playBeepSoundAndVibrate(true, false);
        // A null result sends no query and schedules no rescan.
        if (null != rawResult) {
            queryQR(rawResult.getText());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the back icon's click handler, which sets the "finish" result and
        // finishes before the default key handling runs.
        if (KeyEvent.KEYCODE_BACK == keyCode) if (null != iv_back) iv_back.callOnClick();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_image_back:
            // Back and close both return RESULT_OK with type 1 and id "finish", so the caller can
            // tell a user exit from a market result, which uses type 0.
            case R.id.tv_close:
                Intent data = new Intent();
                data.putExtra("type", 1);
                data.putExtra("id", "finish");
                setResult(Activity.RESULT_OK, data);
                finish();
                break;
        }
    }

    private void doNext(int requestCode, int[] grantResults) {
        if (1 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    // Rebuilds the screen by calling the lifecycle methods directly; any exception
                    // thrown there is only logged.
                    onCreate(mSavedInstanceState);
                    onResume();
                } catch (Throwable ignored) {
                    Log.e(ignored.toString());
                }
            } else {
                Toast.makeText(this, "请在应用管理中打开“相机”访问权限！", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    private void restartScan() {
        if (!mRetryFlag) {
            mRetryFlag = true;
            // Posted on the surface view, so the rescan runs on the UI thread after 2000 ms.
            mSurfaceView.postDelayed(mRetryTask, 2000);
        }
    }

    /**
     * Opens the link in WebLoadActivity as a new task, marks it as coming from the scanner, then
     * finishes this screen.
     */
    private void startActivity(String url) {
        Intent intent = new Intent(mContext, WebLoadActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", QRActivity.class);
        intent.putExtra("isZxing", true);
        intent.putExtra("url", url);
        startActivity(intent);
        finish();
    }

    private void queryQR(String content) {
        // Empty decoded text sends no request.
        if (!TextUtils.isEmpty(content)) {
            HuiApplication huiApplication = HuiApplication.getInstance();
            ApiService.queryQR(new Observer<QRRespBean>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Network or parse errors schedule a rescan with no message.
                    restartScan();
                }

                @Override
                public void onNext(QRRespBean qrRespBean) {
                    if (null != qrRespBean && qrRespBean.isSuccessful()) {
                        if (null != qrRespBean.data) {
                            switch (qrRespBean.data.type) {
                                case 10: //跳转具体页面
                                    // Finishes only if DispatchPage handled the data; otherwise
                                    // scanning resumes.
                                    if (DispatchPage.dispatchPage(mContext, qrRespBean.data, QRActivity.class.getSimpleName()))
                                        finish();
                                    else
                                        restartScan();
                                    break;
                                case 0: //链接
                                    if (!TextUtils.isEmpty(qrRespBean.data.link)) {
                                        // The parameter is joined with '&' to a query, e.g. "a?b=1"
                                        // becomes "a?b=1&Hshapp=1", else with '?'.
                                        startActivity(StringHandler.format(qrRespBean.data.link.contains("?") ? "%s&Hshapp=1" : "%s?Hshapp=1", qrRespBean.data.link));
                                        finish();
                                    } else
                                        restartScan();
                                    break;
                                case 1:
                                    if (!TextUtils.isEmpty(qrRespBean.data.business_id)) {
                                        // Any positive vip value is sent as "2", and zero or
                                        // negative as "1".
                                        String vip = String.valueOf(qrRespBean.data.vip > 0 ? 2 : 1);
                                        TestFavorPayActivity.startActivity(qrRespBean.data.business_id, vip);
                                        finish();
                                    } else
                                        restartScan();
                                    break;
                                case 2://买单
                                    startActivity(new Intent(mContext, PayShopActivity.class));
                                    finish();
                                    break;
                                case 3: //特惠优惠
                                    startActivity(new Intent(mContext, PreferentialNewActivity.class));
                                    finish();
                                    break;
                                case 4:
                                    if (!TextUtils.isEmpty(qrRespBean.data.skecillId)) {
                                        PreferentialDetailActivity.startActivity(qrRespBean.data.skecillId, "");
                                        finish();
                                    } else
                                        restartScan();
                                    break;
                                case 5://付款
                                    startActivity(new Intent(mContext, TestHomeMoneyActivity.class));
                                    finish();
                                    break;
                                case 6://vip账号
                                    try {
                                        // Stores vip=1 locally before showing the server's success
                                        // message; if anything throws, it is only logged and no
                                        // rescan is scheduled.
                                        SharedPrefsHelper.putValue("vip", 1);
                                        TipsHelper.showPopupWindow(mContext, "温馨提示", qrRespBean.data.success_msg, "知道了", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The screen finishes only when launching the main
                                                // page reports false.
                                                if (!LaunchHelper.launchMainPage(mContext))
                                                    finish();
                                            }
                                        });
                                    } catch (Throwable ignored) {
                                        Log.e(ignored.toString());
                                    }
                                    break;
                                case TYPE_MARKET:
                                    //传递商品信息
                                    Map<String, String> market = qrRespBean.data.market;
                                    if (null != market && !market.isEmpty()) {
                                        Intent data = new Intent();
                                        data.putExtra("type", 0);
                                        StringBuilder build = new StringBuilder();
                                        for (Map.Entry<String, String> entry : market.entrySet()) {
                                            build.append(StringHandler.format("%s=%s&", entry.getKey(), entry.getValue()));
                                        }
                                        // The map is non-empty here, so there is a trailing '&' to
                                        // drop. For example, {code=123, name=tea} builds
                                        // "code=123&name=tea&" and becomes "code=123&name=tea",
                                        // though the order follows the map's iteration.
                                        build.setLength(build.length() - 1);
                                        data.putExtra("id", build.toString());
                                        setResult(RESULT_OK, data);
                                        finish();
                                    } else {
                                        ToastHelper.showTips(mContext, "商品信息错误！", 1000);
                                        restartScan();
                                    }
                                    break;
                                default:
                                    restartScan();
                                    break;
                            }
                        } else {
                            restartScan();
                        }
                    } else {
                        // The rescan is scheduled first, then the failure is reported. In market
                        // mode, any code other than 201 shows the server's msg; all other cases,
                        // including a null bean, go to StatusHandler.
                        restartScan();
                        if (TYPE_MARKET == mOpenType && null != qrRespBean && 201 != qrRespBean.code)
                            ToastHelper.showTips(mContext, qrRespBean.msg, 1000);
                        else
                            StatusHandler.statusCodeHandler(mContext, qrRespBean);
                    }
                }
            }, huiApplication.getUserId_2(), huiApplication.getzUserId(), huiApplication.getTocken(), verifyContent(content));
        }
    }

    /**
     * Only in market mode with non-empty content and non-empty "args" is the content wrapped into
     * a query string; otherwise it is sent unchanged. Args starting with "shop_name=" and empty
     * args are dropped. For example, args ["shop_id=5", "shop_name=A"] and content "690" give
     * "type=9&shop_id=5&goods_code=690".
     */
    private String verifyContent(String content) {
        if ((TYPE_MARKET == mOpenType) && (!StringHandler.isEmpty(content))) {
            String[] args = IntentHelper.getValue(getIntent(), "args", new String[0]);
            if ((null != args) && (0 < args.length)) {
                StringBuilder data = new StringBuilder();
                data.append(StringHandler.format("type=%s&", mOpenType));
                for (String arg : args)
                    if (!StringHandler.isEmpty(arg) && !arg.startsWith("shop_name="))
                        data.append(StringHandler.format("%s&", arg));
                data.append(StringHandler.format("goods_code=%s&", content));
                // goods_code is always appended before this point, so the check holds and the
                // trailing '&' is removed.
                if (1 < data.length())
                    data.setLength(data.length() - 1);
                return data.toString();
            } else
                return content;
        } else
            return content;
    }
}
