/*
 * Builds and caches one Retrofit client per base URL and runs single requests through RxJava.
 * getInstance gives a lazily created singleton. getRetrofit returns the cached client for a URI,
 * or builds one with a Gson converter, the RxJava call adapter and an OkHttp client. That client's
 * timeouts depend on the URI, and its interceptor adds shared headers and filters responses.
 * setSubscribe executes a Retrofit Call on a background scheduler and delivers its body or error
 * to an Observer on the Android main thread.
 */
package com.talvolix.lifes.override.api.controller;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.handler.RetrofitHandler;
import com.talvolix.lifes.override.handler.SSLHandler;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.StringHandler;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observer;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Api接口提供管理器
 * 实现网络请求管理，即控制网络请求
 * 支持手动取消，即手动断开订阅关系
 */

public final class RetrofitManager {

    /**
     * RetrofitApiManager实例对象
     */
    private static RetrofitManager mInstance;

    private RetrofitManager() {
        super();

        mClients = new ConcurrentHashMap<String, Retrofit>(); // 并发支持，适合于频繁修改的情形
    }

    /**
     * 获取RetrofitApiManager实例对象
     *
     * @return
     */
    public synchronized static RetrofitManager getInstance() {
        // Being synchronized, concurrent first calls create only one instance.
        if (mInstance == null) {
            mInstance = new RetrofitManager();
        }

        return mInstance;
    }

    /**
     * Retrofit客户端提供者
     */
    private Map<String, Retrofit> mClients;

    /**
     * 获取Retrofit客户端
     *
     * @param uri
     * @return
     */
    public Retrofit getRetrofit(String uri) {
        Retrofit retrofit = null;

        // The first request for a URI builds and stores a client, and later ones reuse it until
        // clear() empties the cache. The URI must not be null, because ConcurrentHashMap rejects
        // null keys.
        if (mClients.containsKey(uri)) {
            retrofit = mClients.get(uri);
        } else {
            retrofit = generateRetrofit(uri);

            mClients.put(uri, retrofit);
        }

        return retrofit;
    }

    /**
     * 清理资源
     */
    public void clear() {
        try {
            mClients.clear();
        } catch (Throwable ignore) {
            Log.e(ignore.toString());
        }
    }

    /**
     * 订阅指定请求
     *
     * @param call
     * @param observer
     * @param <T>
     * @return
     */
    public <T> Subscription setSubscribe(final Call<T> call, final Observer<T> observer) {
        // With a null call or observer nothing is subscribed and null is returned, so callers must
        // handle a null Subscription.
        if (call == null || observer == null) {
            return null;
        }

        // Of the two subscribeOn calls, the one nearest the source, Schedulers.io(), is where
        // execute runs. observeOn moves the result to the main thread before the observer sees it.
        return Single.create(new Single.OnSubscribe<T>() {
            @Override
            public void call(SingleSubscriber<? super T> singleSubscriber) {
                try {
                    // execute() runs the request synchronously on the subscribing thread and the
                    // body is emitted as the single value. Any failure is logged and passed to
                    // onError, and exceptions thrown by onError itself are caught and logged too.
                    singleSubscriber.onSuccess(call.execute().body());
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    Log.e(throwable.toString());
                    try {
                        singleSubscriber.onError(throwable);
                    } catch (Throwable ignore) {
                        ignore.printStackTrace();
                        Log.e(ignore.toString());
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                // 订阅
                .subscribe(observer);
    }


    /**
     * 构建Retrofit客户端
     *
     * @param uri
     * @return
     */
    private Retrofit generateRetrofit(String uri) {
        return new Retrofit.Builder()
                // 设置基础接口地址
                .baseUrl(uri)
                // 设置数据解析器
                .addConverterFactory(GsonConverterFactory.create())
                // 支持RxJava
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                // 设置网络客户端
                .client(getOkHttpClient(uri))
                // 返回实例
                .build();
    }

    /**
     * @param uri
     * @return
     */
    private OkHttpClient getOkHttpClient(String uri) {
        // Each client gets the SSL socket factory from SSLHandler, the same URI-based timeout for
        // connect, write and read, and body logging that is off in release builds. Logging is a
        // network interceptor, so it sees each request after the application interceptor below has
        // added headers.
        return new OkHttpClient.Builder()
                // ssl设置
                .sslSocketFactory(SSLHandler.getSSLSocketFactory())
                // 设置超时
                .connectTimeout(getTimeout(uri), TimeUnit.MILLISECONDS)
                .writeTimeout(getTimeout(uri), TimeUnit.MILLISECONDS)
                .readTimeout(getTimeout(uri), TimeUnit.MILLISECONDS)
                // 设置出现错误时进行重连
                .retryOnConnectionFailure(true)
                .addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HuiApplication.RELEASE ? HttpLoggingInterceptor.Level.NONE : HttpLoggingInterceptor.Level.BODY))
                // 添加公共参数拦截
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Headers from RetrofitHandler.addHeader are put on a copy of every
                        // request, and the response passes through ResponseHelper.filter before
                        // Retrofit reads it.
                        return ResponseHelper.filter(chain.proceed(RetrofitHandler.addHeader(chain.request().newBuilder()).build()));
                    }
                }).build();
    }

    /**
     * 超时
     *
     * @return
     */
    public static long getTimeout() {
        return getTimeout(ApiService.matchServer());
    }

    public static long getTimeout(String uri) {
        /**
         * 默认10s，支付服务器支持超时至60s
         */
        long defaultTimeout = String.valueOf(uri).contains(com.talvolix.lifes.override.jd.api.ApiService.matchServer()) ? 60 : 10;

        // String.valueOf turns a null uri into "null" instead of throwing. Example: a URI
        // containing the address from the jd ApiService.matchServer() gives 60 * 1000 = 60000 ms,
        // and any other URI gives 10000 ms.
        return defaultTimeout * 1000;
    }

    public static Cache getCache() {
        String directory = getCacheFile();
        // The cache size is 10 * 1024 * 1024 = 10485760 bytes, in the directory from getCacheFile.
        long maxSize = (long) 10 * 1024 * 1024;

        return new Cache(new File(directory), maxSize);
    }

    /**
     * 网络缓存文件路径
     *
     * @return
     */
    public static String getCacheFile() {
        // The path is the external storage root followed by /cache.
        return StringHandler.format("%s/cache", android.os.Environment.getExternalStorageDirectory().getAbsolutePath());
    }

}
