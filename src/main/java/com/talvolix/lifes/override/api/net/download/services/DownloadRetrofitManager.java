/*
 * Downloads files to local paths through Retrofit and RxJava. A lazily created singleton caches
 * one Retrofit client per base URL, each built with a DownloadInterceptor for the callback passed
 * when that client was created. It also records each download's callback under its storage path.
 * setSubscribe streams a ResponseBody into the file on a computation thread and reports start,
 * failure and success on the Android main thread. After failure or success, removeCallback drops
 * both the client for the URI and the recorded callback, so the next download from that URI builds
 * a fresh client with its own callback.
 */
package com.talvolix.lifes.override.api.net.download.services;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talvolix.lifes.override.handler.RetrofitHandler;
import com.talvolix.lifes.override.handler.SSLHandler;
import com.talvolix.lifes.override.helper.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class DownloadRetrofitManager {

    /**
     * RetrofitApiManager实例对象
     */
    private static DownloadRetrofitManager mInstance;

    private DownloadRetrofitManager() {
        super();

        mClients = new ConcurrentHashMap<String, Retrofit>(); // 并发支持，适合于频繁修改的情形
        mCallbacks = new ConcurrentHashMap<String, DownloadCallback>();

        // One main-thread worker is created per instance and shared by every download, for posting
        // onStart and write-failure callbacks.
        mWorker = AndroidSchedulers.mainThread().createWorker();
    }

    /**
     * 获取RetrofitApiManager实例对象
     *
     * @return
     */
    public synchronized static DownloadRetrofitManager getInstance() {
        if (mInstance == null) {
            mInstance = new DownloadRetrofitManager();
        }

        return mInstance;
    }

    /**
     * Retrofit客户端提供者
     */
    private Map<String, Retrofit> mClients;

    /**
     * 记录当前任务的回调接口，防止重复回调
     */
    private Map<String, DownloadCallback> mCallbacks;

    /**
     * Worker，负责在主线程上调度和运行任务（Task）
     */
    private Scheduler.Worker mWorker;

    /**
     * 获取Retrofit客户端
     *
     * @param uri
     * @return
     */
    public Retrofit getRetrofit(String uri, DownloadCallback callback) {
        Retrofit retrofit = null;

        // A cached client keeps the callback it was built with, so a different callback passed for
        // a URI already cached is ignored until removeCallback drops that client. uri must not be
        // null, as ConcurrentHashMap rejects null keys.
        if (mClients.containsKey(uri)) {
            retrofit = mClients.get(uri);
        } else {
            retrofit = generateRetrofit(uri, callback);

            mClients.put(uri, retrofit);
        }

        return retrofit;
    }

    /**
     * 构建Retrofit客户端
     *
     * @param uri
     * @return
     */
    private Retrofit generateRetrofit(String uri, DownloadCallback callback) {
        // No converter factory is added, so services built on this client rely on Retrofit's
        // built-in converters, such as the one for ResponseBody.
        return new Retrofit.Builder().baseUrl(uri)
                // 支持RxJava
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).client(getOkHttpClient(uri, callback)).build();
    }

    /**
     * @param uri
     * @return
     */
    private OkHttpClient getOkHttpClient(String uri, DownloadCallback callback) {
        // Application interceptors run in the order added, so DownloadInterceptor wraps the one
        // that adds RetrofitHandler headers.
        return new OkHttpClient.Builder()
                // ssl设置
                .sslSocketFactory(SSLHandler.getSSLSocketFactory())
                // 设置超时
                .connectTimeout(getTimeout(), TimeUnit.MILLISECONDS).writeTimeout(getTimeout(), TimeUnit.MILLISECONDS).readTimeout(getTimeout(), TimeUnit.MILLISECONDS)
                // 设置出现错误时进行重连
                .retryOnConnectionFailure(true).addInterceptor(new DownloadInterceptor(callback)).addInterceptor(new Interceptor () {
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                return chain.proceed(RetrofitHandler.addHeader(chain.request().newBuilder()).build());
            }
        }).build();
    }

    /**
     * 下载文件
     *
     * @param observable
     * @param callback
     * @return
     */
    public Subscription setSubscribe(final String uri, final String storage, Observable<ResponseBody> observable, final DownloadCallback callback) {
        // ConcurrentHashMap不接受null值，无回调时以空实现占位
        mCallbacks.put(storage, callback != null ? callback : new DownloadCallback.SimpleDownloadCallback());
        // onStart runs on the main-thread worker, not on the caller's thread.
        if (callback != null) {
            mWorker.schedule(new Action0() {
                @Override
                public void call() {
                    callback.onStart();
                }
            });
        }

        // The request runs and is unsubscribed on the io scheduler. The body is turned into its
        // byte stream and written to storage on the computation scheduler, and only the terminal
        // events reach the observer on the main thread.
        return observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).map(new Func1<ResponseBody, InputStream>() {
            @Override
            public InputStream call(ResponseBody responseBody) {
                return responseBody.byteStream();
            }
        }).observeOn(Schedulers.computation()).doOnNext(new Action1<InputStream>() {

            @Override
            public void call(InputStream inputStream) {
                try {
                    // A write failure is caught here, so the stream itself does not error. The
                    // cleanup and onFailure are posted to the main-thread worker, and onCompleted
                    // still follows.
                    writeStorage(inputStream, storage);
                } catch (Throwable throwable) {
                    Log.e(throwable.toString());

                    mWorker.schedule(new Action0() {
                        @Override
                        public void call() {
                            removeCallback(uri, storage);

                            if (callback != null) {
                                callback.onFailure(throwable);
                            }
                        }
                    });
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<InputStream>() {

            @Override
            public void onNext(InputStream inputStream) {

            }

            @Override
            public void onError(Throwable e) {
                // Errors from the request or the mapping remove the client and callback before
                // onFailure is called.
                removeCallback(uri, storage);

                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onCompleted() {
                // Success is reported only while storage is still registered. If the posted
                // failure action has already removed it, no onSuccess follows that onFailure.
                if (mCallbacks.containsKey(storage)) {
                    removeCallback(uri, storage);

                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            }
        });
    }

    /**
     * 20 * 1000 = 20000 ms, used for the connect, write and read timeouts.
     */
    private int getTimeout() {
        /**
         * 默认20s
         */
        int defaultTimeout = 20;

        return defaultTimeout * 1000;
    }

    /**
     * 写入文件
     *
     * @param inputStream
     * @param path
     * @throws Exception
     */
    private void writeStorage(InputStream inputStream, String path) throws Exception {
        // A null stream or empty path writes nothing and returns normally, which still leads to
        // onSuccess.
        if (inputStream == null || TextUtils.isEmpty(path)) {
            return;
        }

        File file = new File(path);

        // An existing file is deleted first and missing parent directories are created. The stream
        // is then copied in 1024-byte chunks until read returns -1.
        if (file.exists()) {
            try {
                file.delete();
            } catch (Throwable throwable) {
                Log.e(throwable.toString());
            }
        }

        File parent = file.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }

        FileOutputStream fos = new FileOutputStream(file);

        byte[] buffer = new byte[1024];
        int len;
        while (-1 != (len = inputStream.read(buffer))) {
            fos.write(buffer, 0, len);
        }

        fos.close();
        inputStream.close();
    }

    /**
     * 删除网络请求相关资源
     *
     * @param uri
     * @param path
     */
    private void removeCallback(String uri, String path) {
        // Either key may be empty or absent, and each removal happens only when the key is
        // present.
        if (!TextUtils.isEmpty(uri) && mClients.containsKey(uri)) {
            mClients.remove(uri);
        }

        if (!TextUtils.isEmpty(path) && mCallbacks.containsKey(path)) {
            mCallbacks.remove(path);
        }
    }

}
