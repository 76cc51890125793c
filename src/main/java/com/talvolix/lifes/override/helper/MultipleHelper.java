/*
 * Builds full-screen popups over an activity's decor view: a call-confirmation popup whose right
 * button dials the displayed content, and a share popup offering the session and timeline scenes
 * of SendMessageToWX. The show overloads chain from fewest to most arguments, each filling one
 * missing value from string resources. The six-argument form then inflates the layout, wires
 * back-key and button handlers to the PopupWindow, shows it and returns it.
 */
package com.talvolix.lifes.override.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.handler.ToastHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * 封装了多布局的弹窗
 */

public final class MultipleHelper {


    private MultipleHelper() {
    }


    /**
     * Uses a fixed number string as the content.
     */
    public static PopupWindow show() {
        return show("01000000000");
    }

    /**
     * Uses the application's current top activity as the context.
     */
    public static PopupWindow show(CharSequence content) {
        return show(HuiApplication.getTopActivity(), content);
    }

    /**
     * The title defaults to the call_phone string.
     */
    public static PopupWindow show(Context context, CharSequence content) {
        return show(context, ResourcesHelper.getString(R.string.call_phone), content);
    }

    /**
     * The describe line defaults to the time string.
     */
    public static PopupWindow show(Context context, CharSequence title, CharSequence content) {
        return show(context, title, content, ResourcesHelper.getString(R.string.time));
    }

    /**
     * The buttons default to cancel on the left and call_phone_one on the right.
     */
    public static PopupWindow show(Context context, CharSequence title, CharSequence content, String describe) {
        return show(context, title, content, describe, ResourcesHelper.getString(R.string.cancel), ResourcesHelper.getString(R.string.call_phone_one));
    }

    /**
     * The context must be an Activity, because it is cast when showing and a plain Context throws
     * ClassCastException. The content is both displayed and used as the number to dial.
     */
    public static PopupWindow show(Context context, CharSequence title, CharSequence content, CharSequence describe, CharSequence left, CharSequence right) {
        final View view = View.inflate(context, R.layout.toast_pop_layout, null);
        // The root view is made focusable so its key listener gets the back key while the popup
        // holds focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        TextView tv_title = view.findViewById(R.id.toast_titleTv);
        TextView tv_content = view.findViewById(R.id.toast_docTv);
        TextView tv_describe = view.findViewById(R.id.timeTv);
        Button btn_left = view.findViewById(R.id.cancle_btn);
        Button btn_right = view.findViewById(R.id.confirm_btn);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_describe.setText(describe);
        btn_left.setText(left);
        btn_right.setText(right);
        // ViewHelper sets each optional view's visibility from its text; the content view is not
        // touched.
        ViewHelper.setVisibility(tv_title, title);
        ViewHelper.setVisibility(tv_describe, describe);
        ViewHelper.setVisibility(btn_left, left);
        ViewHelper.setVisibility(btn_right, right);
        tv_content.setTextColor(ResourcesHelper.getColor(R.color.orange));
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed only while showing, so it closes the popup instead of reaching
                // the activity.
                if (KeyEvent.KEYCODE_BACK == keyCode && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception while starting the call is logged, not thrown; dismiss is then
                // skipped and the popup stays open.
                try {
                    if (popupWindow.isShowing()) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // For example, content 123 becomes tel:123, which ACTION_CALL dials
                        // directly.
                        intent.setData(Uri.parse(StringHandler.format("tel:%s", content)));
                        // Without CALL_PHONE granted, a toast asks the user to enable it and the
                        // popup stays open; no permission request is made here.
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            context.startActivity(intent);
                            popupWindow.dismiss();
                        }else{
                            ToastHandler.builder.display("请开启手机通话权限");
                        }
                    }
                } catch (Throwable e) {
                    Log.e(e.toString());
                }
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x20000000));
        // Centred on the decor view with no offset; this is where the Activity cast happens.
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        return popupWindow;
    }

    /**
     * 分享到第三方平台
     */
    public static PopupWindow shareThirdPlatform(final String title, final String content, final String icon, final String url) {
        // The current top activity serves as both inflation context and anchor.
        final Activity activity = HuiApplication.getTopActivity();
        final View view = View.inflate(activity, R.layout.share_pop_layout, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tv_one = view.findViewById(R.id.share_one_tv);
        TextView tv_two = view.findViewById(R.id.share_two_tv);
        RelativeLayout layout_cancel = view.findViewById(R.id.cancle_share_layout);
        // One listener serves all three views and dispatches by view id. The share options leave
        // the popup open; only cancel closes it.
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.share_one_tv) {
                    SharedHelper.shareThirdPlatform(SendMessageToWX.Req.WXSceneSession, title, content, icon, url);
                } else if (id == R.id.share_two_tv) {
                    SharedHelper.shareThirdPlatform(SendMessageToWX.Req.WXSceneTimeline, title, content, icon, url);
                } else { // 取消分享
                    popupWindow.dismiss();
                }
            }
        };
        tv_one.setOnClickListener(listener);
        tv_two.setOnClickListener(listener);
        layout_cancel.setOnClickListener(listener);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_BACK == keyCode && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x20000000));
        // Shown at bottom centre and raised by the navigation bar height when ViewHelper reports a
        // bar, so it sits above it.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, (ViewHelper.hasNavigationBar() ? ViewHelper.getVirtualHeight() : 0));
        return popupWindow;
    }
}
