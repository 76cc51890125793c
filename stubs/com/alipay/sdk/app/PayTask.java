/*
 * Stand-in for Alipay's payment task (com.alipay.sdk.app.PayTask): billing through an outside
 * service and app that this machine does not have. Every payment answers at once as cancelled by
 * the user (resultStatus 6001), in the result map format of the real task; nothing is paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public static final String RESULT_STATUS = "resultStatus";
    public static final String RESULT = "result";
    public static final String MEMO = "memo";

    /**
     * The result code Alipay gives when the user cancels.
     */
    public static final String STATUS_CANCELLED = "6001";

    private static final String TAG = "PayTask";

    public PayTask(Activity activity) {
    }

    /**
     * Logs the order it is handed (what Alipay's cashier would show: its number and amount) and returns
     * {resultStatus=6001, result="", memo=用户取消}.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Log.i(TAG, "no Alipay here: payment of " + orderInfo + " answered as cancelled");
        Map<String, String> result = new HashMap<>();
        result.put(RESULT_STATUS, STATUS_CANCELLED);
        result.put(RESULT, "");
        result.put(MEMO, "用户取消");
        return result;
    }
}
