/* Stand-in for OkGo 2.x's request base (com.lzy.okgo.request.BaseRequest): not served in the API the
 * code uses. Collects tag, params and timeouts, then runs the call on OkGo's shared okhttp3 client. */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Builder shared by {@link PostRequest} and {@link GetRequest}; each setter returns the request itself
 * so calls chain. A param with a null value is left out (a form field cannot carry null), and a
 * repeated key replaces the earlier value.
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {

    protected final String url;
    protected Object tag;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected long connectTimeout;
    protected long readTimeOut;
    protected long writeTimeOut;
    protected long cacheTime = -1;

    protected BaseRequest(String url) {
        this.url = url;
    }

    /** Marks the request so {@link OkGo#cancelTag(Object)} can cancel it. */
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, float value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, boolean value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, char value) {
        return params(key, String.valueOf(value));
    }

    /**
     * How long a cached answer would stay valid, in milliseconds. Requests here use no cache (OkGo's
     * default cache mode), so the value is only kept.
     */
    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return (R) this;
    }

    /** Connect timeout for this request only, in milliseconds. */
    public R connTimeOut(long connTimeOut) {
        this.connectTimeout = connTimeOut;
        return (R) this;
    }

    /** Read timeout for this request only, in milliseconds. */
    public R readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return (R) this;
    }

    /** Write timeout for this request only, in milliseconds. */
    public R writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return (R) this;
    }

    /** The okhttp3 request this builder describes. */
    protected abstract Request generateRequest();

    /**
     * Runs the request in the background. A 2xx answer reaches {@code onSuccess} with the body text; a
     * failed connection ({@code ConnectException}, {@code SocketTimeoutException}, ...) or any other
     * status reaches {@code onError}. Both are called on the main thread. A cancelled call gets no
     * callback.
     */
    public void execute(final StringCallback callback) {
        final OkGo okGo = OkGo.getInstance();
        Call call = client(okGo.getOkHttpClient()).newCall(generateRequest());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                okGo.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    final Exception e = new IllegalStateException("服务器响应码 " + response.code());
                    okGo.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, response, e);
                        }
                    });
                    return;
                }
                try {
                    final String body = callback.convertSuccess(response);
                    okGo.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(body, call, response);
                        }
                    });
                } catch (final Exception e) {
                    if (call.isCanceled()) {
                        return;
                    }
                    okGo.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, response, e);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    /** The shared client, or a copy of it (same pool and dispatcher) when this request sets timeouts. */
    private OkHttpClient client(OkHttpClient shared) {
        if (connectTimeout <= 0 && readTimeOut <= 0 && writeTimeOut <= 0) {
            return shared;
        }
        OkHttpClient.Builder builder = shared.newBuilder();
        if (connectTimeout > 0) {
            builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }
        if (readTimeOut > 0) {
            builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        }
        if (writeTimeOut > 0) {
            builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        }
        return builder.build();
    }
}
