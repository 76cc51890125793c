/*
 * Abstract activity base that registers itself with PayListenerUtils while setting up its dialog
 * and unregisters in onDestroy, turning each payment outcome into a short toast. Both registration
 * and removal are wrapped so a failure is logged and the superclass step still runs.
 */
package com.talvolix.lifes.base;

import com.talvolix.lifes.inter.PayResultListener;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.utils.PayListenerUtils;

public abstract class BPayActivity extends BaseActivity implements PayResultListener {

    @Override
    public void initDialog() {
        // The finally block guarantees super.initDialog runs even if registration throws.
        try {
            // 注册支付监听器
            PayListenerUtils.getInstance(mContext).addListener(this);
        } catch (Throwable e) {
            Log.e(e.toString());
        } finally {
            super.initDialog();
        }
    }

    /**
     * Subclasses can override these callbacks for more than a toast.
     */
    @Override
    public void onPaySuccess() {
        showToast("支付成功");
    }

    @Override
    public void onPayError() {
        showToast("支付错误");
    }

    @Override
    public void onPayCancel() {
        showToast("支付取消");
    }

    @Override
    protected void onDestroy() {
        // Removal comes before super.onDestroy, and finally ensures the superclass teardown
        // happens even when removal fails.
        try {
            // 移除支付监听器
            PayListenerUtils.getInstance(mContext).removeListener(this);
        } catch (Throwable e) {
            Log.e(e.toString());
        } finally {
            super.onDestroy();
        }
    }
}
