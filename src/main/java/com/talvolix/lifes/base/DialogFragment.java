/*
 * Fragment base that keeps one LoadingDialog, built on first use, and overrides the BaseFragment
 * dialog calls to show and hide it directly. The message is fixed when the dialog is first
 * created, so a later showDialog(msg) with different text still shows the original message.
 * onDestroy dismisses the dialog and drops it.
 */
package com.talvolix.lifes.base;

import com.talvolix.lifes.widget.LoadingDialog;

public class DialogFragment extends BaseFragment {
    protected LoadingDialog mLoadingDialog;

    @Override
    public void showDialog() {
        showDialog("加载中...");
    }

    public void showDialog(String msg) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog.Builder(mContext)
                    .setMessage(msg)
                    .setCancelable(false)
                    .create();
        }
        // The isShowing check keeps repeated calls from stacking show requests.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before the reference is dropped so no visible dialog is left behind when the
        // fragment is destroyed.
        dismissDialog();
        mLoadingDialog = null;
        super.onDestroy();
    }
}
