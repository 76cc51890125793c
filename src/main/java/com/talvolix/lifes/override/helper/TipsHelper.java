package com.talvolix.lifes.override.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.override.callback.view.DialogCallback;
import com.talvolix.lifes.override.widget.UpdateDialog;

/**
 * 提示对话框
 */
public final class TipsHelper {

    /**
     * Left button of a two-button tip
     */
    public static final int BUTTON_LEFT = 0;
    /**
     * Right button of a two-button tip
     */
    public static final int BUTTON_RIGHT = 1;

    private TipsHelper() {
    }

    /**
     * Shows the update dialog on the top activity. Its buttons do not close it: the callback gets
     * (DialogInterface.BUTTON_NEGATIVE / BUTTON_POSITIVE / UpdateDialog.BUTTON_INSTALL, the
     * UpdateDialog, the pressed button view) and decides.
     *
     * @param version the new version's name, shown in the title
     * @param forced  强制更新：没有"以后再说"，不能取消
     * @return the dialog, or null when no activity is open
     */
    public static Dialog showDialog(String version, String content, boolean forced, DialogCallback callback) {
        Activity activity = HuiApplication.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        String title = StringHandler.isEmpty(version) ? "发现新版本" : StringHandler.format("发现新版本 %s", version);
        UpdateDialog dialog = new UpdateDialog(activity, title, StringHandler.defVal(content), forced, callback);
        dialog.show();
        return dialog;
    }

    /**
     * A tip with one button that must be pressed (it cannot be cancelled). The press closes the
     * tip, then reaches the listener with the button view.
     *
     * @return the dialog, or null when context is a finishing activity
     */
    public static Dialog showPopupWindow(Context context, String title, CharSequence content, String button, final View.OnClickListener listener) {
        if (isGone(context)) {
            return null;
        }
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(button, null)
                .setCancelable(false)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return dialog;
    }

    /**
     * A tip with a left and a right button. A press does not close the tip: the callback gets
     * ({@link #BUTTON_LEFT} or {@link #BUTTON_RIGHT}, the Dialog, the pressed Button) and closes
     * it. Cancelling with the back key reports BUTTON_LEFT with the Dialog alone.
     *
     * @return the dialog, or null when context is a finishing activity
     */
    public static Dialog showPopupWindow(Context context, String title, CharSequence content, String left, String right, final DialogCallback callback) {
        if (isGone(context)) {
            return null;
        }
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(left, null)
                .setPositiveButton(right, null)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        if (callback != null) {
                            callback.onClick(BUTTON_LEFT, dialogInterface);
                        }
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        bind(dialog, dialog.getButton(DialogInterface.BUTTON_NEGATIVE), BUTTON_LEFT, callback);
        bind(dialog, dialog.getButton(DialogInterface.BUTTON_POSITIVE), BUTTON_RIGHT, callback);
        return dialog;
    }

    private static void bind(final Dialog dialog, final Button button, final int which, final DialogCallback callback) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick(which, dialog, v);
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    private static boolean isGone(Context context) {
        return context == null || (context instanceof Activity && ((Activity) context).isFinishing());
    }
}
