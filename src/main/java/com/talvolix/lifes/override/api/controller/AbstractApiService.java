package com.talvolix.lifes.override.api.controller;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.Map;

import retrofit2.Call;

import rx.Subscription;

/**
 * 通用Api接口派生类【Retrofit接口】
 */

public abstract class AbstractApiService {

    /**
     * 构建服务器地址
     *
     * @param env
     * @return
     */
    public abstract String buildServer(int env);

    /**
     * 网络请求收集桶
     */
    protected static final Map<Call<? extends BaseBean>, Subscription> mCollectors = GlobalApiManager.getCollectors();
    /**
     * 请求提供管理器
     */
    protected static final RetrofitManager mRetrofitManager = GlobalApiManager.getRetrofitManager();

}
