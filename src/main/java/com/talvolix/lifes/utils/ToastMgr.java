/*
 * Enum singleton that shows short, centered toasts through one Toast built from R.layout.toast.
 * init must run before display(CharSequence), or tv and toast are still null.
 * display(CharSequence, int) does not use that Toast at all and passes the text to ToastHandler.
 */
package com.talvolix.lifes.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talvolix.lifes.R;
import com.talvolix.lifes.override.handler.ToastHandler;

public enum ToastMgr {
    builder;

    private Context context;
    private TextView tv;
    private Toast toast;

    private TextView view;
    private View toastView;

    public void init(Context context) {
        this.context = context;
        // One Toast is reused, so a new display changes the text of the current toast instead of
        // stacking another one.
        this.toast = new Toast(context);
        SAnalytical.analytical();
        this.toastView = LayoutInflater.from(context).inflate(R.layout.toast, null);
        this.tv = (TextView) toastView.findViewById(R.id.toast_text);
        this.toast.setView(toastView);
    }

    /**
     * duration is ignored, and ToastHandler decides how the text is shown.
     */
    public void display(CharSequence text, int duration) {
        ToastHandler.builder.display(text);
    }

    /**
     * 取消Toast
     */
    public void cancle() {
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * Null or empty text returns without showing anything.
     */
    public void display(CharSequence hint) {
        if (hint == null) {
            return;
        }
        if (hint.length() == 0) {
            return;
        }
        this.tv.setText(hint);
        this.toast.setDuration(Toast.LENGTH_SHORT);
        this.toast.setGravity(Gravity.CENTER, 0, 0);
        this.toast.show();
    }

}
