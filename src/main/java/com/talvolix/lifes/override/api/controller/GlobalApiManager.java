/*
 * Holds process-wide network state: the server environment chosen from BuildConfig.ENVIRONMENT (0
 * gives DEVELOP, 1 gives TESTING, anything else PRODUCT), the shared RetrofitManager singleton,
 * and a concurrent map from calls to subscriptions that AbstractApiService copies into its static
 * fields. Server URLs are resolved by creating an instance of an AbstractApiService subclass and
 * asking it for the address of an environment. A temporary environment set by switchServer takes
 * precedence over the build one. The recycle overloads take a single call, a list or an array, and
 * funnel each non-null call into one path that unsubscribes any stored subscription and cancels
 * the call.
 */
package com.talvolix.lifes.override.api.controller;

import com.talvolix.lifes.BuildConfig;
import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.helper.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

import rx.Subscription;

/**
 * Api接口全局管理器
 * 实现网络请求管理，即控制网络请求
 * 支持手动取消，即手动断开订阅关系
 */

public final class GlobalApiManager {

    /**
     * 网络环境
     */
    private static final Environment mEnvironment = BuildConfig.ENVIRONMENT == 0 ? Environment.DEVELOP : 1 == BuildConfig.ENVIRONMENT ? Environment.TESTING : Environment.PRODUCT;

    /**
     * 请求提供管理器
     */
    private static final RetrofitManager mRetrofitManager = RetrofitManager.getInstance();

    /**
     * 网络请求收集桶
     */
    private static final Map<Call<? extends BaseBean>, Subscription> mCollectors = new ConcurrentHashMap<Call<? extends BaseBean>, Subscription>() {
       /**
        * 不记录网络请求，直接返回传入的订阅
        *
        * @param call
        * @param subscription
        * @return
        */
        @Override
        public Subscription put(Call<? extends BaseBean> call, Subscription subscription) {
            // put is overridden to hand back the given subscription without storing it. Nothing
            // enters the map through put, and the returned value is the argument, not a previous
            // mapping.
            return subscription;
        }
    };

    /**
     * 切换服务器（临时）
     */
    private static Environment mTempEnvironment;
    /**
     * 切换服务器环境并获取服务器接口
     *
     * @param server
     * @param environment
     * @param <T>
     * @return
     */
    public static <T extends AbstractApiService> String switchServer(Class<T> server, Environment environment) {
        // The temporary environment is static and nothing in this class clears it, so every later
        // matchServer(Class) call uses it instead of the build environment.
        mTempEnvironment = environment;

        return matchServer(server, environment);
    }

    /**
     * 获取服务器接口
     *
     * @param server
     * @param <T>
     * @return
     */
    public static <T extends AbstractApiService> String matchServer(Class<T> server) {
        return matchServer(server, null == mTempEnvironment ? mEnvironment : mTempEnvironment);
    }

    /**
     * 获取服务器接口
     *
     * @param server
     * @param environment
     * @param <T>
     * @return
     */
    public static <T extends AbstractApiService> String matchServer(Class<T> server, Environment environment) {
        // A null environment falls back to PRODUCT, and the enum's ordinal is what buildServer
        // receives as env.
        return matchServer(server, (null == environment ? Environment.PRODUCT : environment).ordinal());
    }

    /**
     * 获取服务器接口
     *
     * @param server
     * @param env
     * @param <T>
     * @return
     */
    public static <T extends AbstractApiService> String matchServer(Class<T> server, int env) {
        String url = "https://p0api.service.example";

        try {
            if (server != null) {
                // newInstance needs an accessible no-argument constructor. If creating the
                // instance fails or buildServer throws, the error is logged and the fixed default
                // URL above is returned. The same default is the result for a null server.
                url = server.newInstance().buildServer(env);
            }
        } catch (Throwable throwable) {
            Log.e(throwable.toString());
        }

        return url;
    }

    /**
     * 防止被手动实例化
     */
    private GlobalApiManager() {
        super();
    }

    /**
     * 总括Api接口提供管理器
     *
     * @return
     */
    public static RetrofitManager getRetrofitManager() {
        return mRetrofitManager;
    }

    /**
     * 网络请求收集桶
     *
     * @return
     */
    public static Map<Call<? extends BaseBean>, Subscription> getCollectors() {
        return mCollectors;
    }

    /**
     * 释放网络链接
     *
     * @param recycles
     */
    public static void recycle(List<Call> recycles) {
        if (recycles != null) {
            for (Call recycle : recycles) {
                recycle(recycle);
            }
        }
    }

    /**
     * 释放网络链接
     * @param recycles
     */
    public static void recycle(Call... recycles) {
        if (recycles != null) {
            for (Call recycle : recycles) {
                recycle(recycle);
            }
        }
    }

    /**
     * 释放网络链接
     *
     * @param recycle
     */
    public static void recycle(Call recycle) {
        if (recycle != null) {
            try {
                // Only a subscription stored in the map can be found here; one that is found and
                // still active is unsubscribed before the call is cancelled. Errors in either step
                // are logged, so the other step still runs.
                Subscription subscription = mCollectors.remove(recycle);

                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            } catch (Throwable throwable) {
                Log.e(throwable.toString());
            }

            try {
                recycle.cancel();
            } catch (Throwable throwable) {
                Log.e(throwable.toString());
            } finally {
                // A garbage collection is requested after every non-null call, even when cancel
                // threw.
                Runtime.getRuntime().gc();
            }
        }
    }

}
