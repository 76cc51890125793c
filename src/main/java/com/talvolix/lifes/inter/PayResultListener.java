/*
 * Payment result callback with three no-argument methods, one each for cancel, failure and
 * success.
 */
package com.talvolix.lifes.inter;

public interface PayResultListener {
    // 取消
    void onPayCancel();

    // 失败
    void onPayError();

    // 成功
    void onPaySuccess();
}
