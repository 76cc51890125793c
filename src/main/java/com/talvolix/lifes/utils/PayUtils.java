/*
 * Starts WeChat or Alipay payments from a server order string and reports the Alipay outcome.
 * pay(String) guesses the channel with getPayType, then hands off to toWXPay or toAliPay. toWXPay
 * unwraps the "data" object into a PayReq and sends it synchronously. toAliPay runs the blocking
 * Alipay call on ThreadPool and posts the result map to mHandler, which turns the status into a
 * local broadcast and a PayListenerUtils call. The static mContext and mActivity are shared by all
 * of these, and getInstance or the top-activity fallback in pay must set them before a payment
 * starts.
 */
package com.talvolix.lifes.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.alipay.PayResult;
import com.talvolix.lifes.entity.AlipayData;
import com.talvolix.lifes.entity.WxPayData;
import com.talvolix.lifes.override.handler.ThreadPool;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.StringHandler;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayUtils {

    public static final int PAY_TYPE_UNKNOWN = -1;
    public static final int PAY_TYPE_WX = 1;
    public static final int PAY_TYPE_ALI = 2;

    public static final int SDK_PAY_FLAG = 1001;
    /**
     * Set by getInstance or by the fallback in pay, and used by mHandler for broadcasts and by the
     * Alipay worker thread for PayTask.
     */
    private static Context mContext;
    private static Activity mActivity;
    private static PayUtils instance;

    private PayUtils() {
    }

    /**
     * The instance is created once, but every call overwrites the static context. The context must
     * be an Activity, or the cast throws ClassCastException.
     */
    public static synchronized PayUtils getInstance(Context context) {
        if (PayUtils.instance == null) {
            PayUtils.instance = new PayUtils();
        }

        mContext = context;
        mActivity = (Activity) mContext;
        return PayUtils.instance;
    }

    public <T> boolean pay(String orderInfo, T... trace) {
        // An unknown type (-1) makes the overload below do nothing and return false.
        int payType = getPayType(orderInfo);
        return pay(payType, orderInfo, trace);
    }

    @Deprecated
    public <T> boolean pay(int payType, String orderInfo, T... trace) {
        boolean result = false;
        try {
            // Both fields get the top activity when either is missing, so they stay the same
            // object. A failure is only logged, and the switch still runs.
            if (null == mContext || null == mActivity) {
                mContext = mActivity = HuiApplication.getTopActivity();
            }
        } catch (Throwable e) {
            Log.e(e.toString());
        }

        switch (payType) {
            case PAY_TYPE_WX:
                result = toWXPay(orderInfo, trace);
                break;
            case PAY_TYPE_ALI:
                result = toAliPay(orderInfo, trace);
                break;
            default:
                break;
        }

        return result;
    }

    private <T> boolean toWXPay(String orderInfo, T... trace) {
        boolean result = false;
        try {
            PayReq req = new PayReq();
            // The channel fields sit under the "data" key of the order JSON. If that key is
            // absent, the whole string is parsed as the bean.
            WxPayData.WXDataBean resp = parseJson(orderInfo, "data", WxPayData.WXDataBean.class);
            req.appId = resp.getAppid();
            req.partnerId = resp.getPartnerid();
            req.prepayId = resp.getPrepayid();
            // When the server sends no package value, the fixed "Sign=WXPay" is used.
            req.packageValue = StringHandler.isEmpty(resp.packageX) ? "Sign=WXPay" : resp.packageX;
            req.nonceStr = resp.getNoncestr();
            req.timeStamp = String.valueOf(resp.getTimestamp());
            req.sign = resp.getSign();
            // The result only says whether the request was handed to the WeChat API. Any exception
            // while parsing or building the request returns false.
            result = HuiApplication.getWxapi().sendReq(req);
        } catch (Throwable e) {
            Log.e(e.toString());
        }

        return result;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that loads this class, and
     * handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    private static final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Object obj = msg.obj;
                    // Only a result map posted by toAliPay is handled. Other objects under
                    // SDK_PAY_FLAG are ignored.
                    if (obj instanceof Map) {
                        try {
                            @SuppressWarnings("unchecked")
                            PayResult payResult = new PayResult((Map<String, String>) obj);
                            String resultInfo = payResult.getResultStatus();
                            Intent intent = new Intent();
                            // 判断resultStatus 为9000则代表支付成功
                            if (TextUtils.equals("9000", resultInfo)) {
                                intent.setAction("wx_pay_success");
                                PayListenerUtils.getInstance(mContext).addSuccess();
                            } else if (TextUtils.equals("6001", resultInfo)) {
                                intent.setAction("wx_pay_reg");
                                PayListenerUtils.getInstance(mContext).addCancel();
                            } else {
                                intent.setAction("wx_pay_fail");
                                PayListenerUtils.getInstance(mContext).addError();
                            }
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        } catch (Throwable e) {
                            Log.e(e.toString());
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private final <T> boolean toAliPay(String orderInfo, T... trace) {
        boolean result = false;
        try {
            // An empty order string returns false without starting anything.
            if (!TextUtils.isEmpty(orderInfo)) {
                ThreadPool.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            PayTask alipay = new PayTask(mActivity);
                            // payV2 blocks until the Alipay flow ends, which is why it runs on the
                            // pool thread and not the caller's. The raw string is first reduced by
                            // aliCompat.
                            Map<String, String> sources = alipay.payV2(aliCompat(orderInfo), true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = sources;
                            mHandler.sendMessage(msg);
                        } catch (Throwable e) {
                            Log.e(e.toString());
                        }
                    }
                });

                // True means only that the task was queued. The payment outcome arrives later
                // through mHandler.
                result = true;
            }
        } catch (Throwable e) {
            Log.e(e.toString());
        }

        return result;
    }

    /**
     * Returns the string to pass to Alipay. If the input contains a "data": key, it returns the
     * aliparam field of that object. Otherwise {"aliparam":"x"} gives "x", and a plain order
     * string comes back unchanged. On any exception, the value reached so far is returned.
     */
    public static String aliCompat(String orderInfo) {
        try {
            if (!StringHandler.isEmpty(orderInfo)) {
                Pattern pattern = Pattern.compile("\"data\":");
                Matcher matcher = pattern.matcher(orderInfo);
                if (matcher.find()) {
                    AlipayData.AliDataBean data = parseJson(orderInfo, "data", AlipayData.AliDataBean.class);
                    orderInfo = data.aliparam;
                } else {
                    orderInfo = verifyJson(orderInfo, "aliparam");
                }
            }
        } catch (Throwable e) {
            Log.e(e.toString());
        }

        return orderInfo;
    }

    /**
     * 1 wx
     * 2 alipay
     */
    public static int getPayType(String orderInfo) {
        int payType = PAY_TYPE_UNKNOWN;
        try {
            if (!StringHandler.isEmpty(orderInfo)) {
                orderInfo = StringHandler.lower(orderInfo);
                // The dots are unescaped, so they match any character.
                // "method=alipay.trade.app.pay" matches. Because Alipay is tested first, text that
                // matches both channels is treated as Alipay.
                Pattern pattern = Pattern.compile("alipay.trade.*?.pay");
                Matcher matcher = pattern.matcher(orderInfo);
                if (matcher.find()) {
                    payType = PAY_TYPE_ALI;
                } else {
                    // The string was lower-cased above, so these keys match whatever their case
                    // was in the original.
                    pattern = Pattern.compile("(\"prepayid\":|\"partnerid\":)");
                    matcher = pattern.matcher(orderInfo);
                    if (matcher.find()) {
                        payType = PAY_TYPE_WX;
                    }
                }
            }
        } catch (Throwable e) {
            Log.e(e.toString());
        }

        return payType;
    }

    /**
     * verifyJson runs first to narrow the JSON to the value under key. Gson errors are not caught
     * here and reach the caller.
     */
    public static <T> T parseJson(String json, String key, Class<T> classOf) {
        json = verifyJson(json, key);
        return new Gson().fromJson(json, classOf);
    }

    /**
     * Returns the value stored under key when json is a JSON object that has that key, and
     * otherwise returns the input unchanged. String values come back without quotes. Other values
     * are written back out by Gson, so {"data":{"a":1}} becomes {"a":1.0}, because Map parsing
     * turns numbers into doubles.
     */
    public static String verifyJson(String json, String key) {
        try {
            // "." does not match line breaks here, so JSON that spans several lines fails this
            // test and is returned as is. A top-level array passes the test, but the Map parse
            // below throws, and the exception is only logged.
            Pattern pattern = Pattern.compile("(^\\{.*\\}$|^\\[.*\\]$)");
            Matcher matcher = pattern.matcher(json);
            if (matcher.find()) {
                Gson gson = new Gson();
                Map map = gson.fromJson(json, Map.class);
                if (null != map && map.containsKey(key)) {
                    Object object = map.get(key);
                    if (object instanceof Character || object instanceof CharSequence) {
                        json = String.valueOf(object);
                    } else {
                        json = gson.toJson(object);
                    }
                }
            }
        } catch (Throwable e) {
            Log.e(e.toString());
        }

        return json;
    }

    /**
     * Joins the items with " -> ". For example, ("a", "b") gives "a -> b", and null or no items
     * give "".
     */
    public static <T> String format(T... trace) {
        StringBuilder builder = new StringBuilder();
        if (null != trace && trace.length > 0) {
            for (T item : trace) {
                builder.append(String.format("%s%s", item, " -> "));
            }
            // Removes the separator appended after the last item.
            builder.setLength(builder.length() - " -> ".length());
        }

        return builder.toString();
    }

}
