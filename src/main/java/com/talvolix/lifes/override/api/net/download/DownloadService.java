package com.talvolix.lifes.override.api.net.download;

import com.talvolix.lifes.override.api.net.download.services.DownloadCallback;
import com.talvolix.lifes.override.api.net.download.services.DownloadRetrofitManager;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;
import rx.Subscription;

/**
 * Starts file downloads: the file at a URL is streamed to a storage path, with the callback told
 * of start, progress, success or failure (see {@link DownloadRetrofitManager}).
 */
public final class DownloadService {

    /**
     * Retrofit 接口：按完整地址流式下载，响应体不整体读入内存
     */
    interface DownloadApi {
        @Streaming
        @GET
        Observable<ResponseBody> download(@Url String url);
    }

    private DownloadService() {
    }

    /**
     * 下载文件
     *
     * @param callback 下载回调，可为 null
     * @param storage  保存路径，已有的同名文件会被替换
     * @param url      文件地址
     * @return 可用于取消下载；地址无法解析时为 null，并以 onFailure 回调
     */
    public static Subscription download(DownloadCallback callback, String storage, String url) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            if (callback != null) {
                callback.onFailure(new IllegalArgumentException("Invalid download url: " + url));
            }
            return null;
        }
        // The client is cached per host root; the @Url argument carries the full address.
        String baseUrl = httpUrl.resolve("/").toString();
        DownloadRetrofitManager manager = DownloadRetrofitManager.getInstance();
        Observable<ResponseBody> observable = manager.getRetrofit(baseUrl, callback).create(DownloadApi.class).download(url);
        return manager.setSubscribe(baseUrl, storage, observable, callback);
    }
}
