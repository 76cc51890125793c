/*
 * Defines what a download reports on start, progress, success and failure, with
 * SimpleDownloadCallback as an implementation whose methods do nothing.
 */
package com.talvolix.lifes.override.api.net.download.services;

/**
 * 下载伴随行为
 */

public interface DownloadCallback {

    /**
     * 准备下载
     */
    void onStart();

    /**
     * 进度更新
     */
    int onProgress(long ready, long total);

    /**
     * 下载完成
     */
    void onSuccess();

    /**
     * 错误回调
     *
     * @param throwable
     */
    void onFailure(Throwable throwable);

    /**
     * 默认的下载结果回调接口实现类
     */
    class SimpleDownloadCallback implements DownloadCallback {

        /**
         * DownloadRetrofitManager stores this as a placeholder when no callback is given.
         */
        @Override
        public void onStart() {

        }

        @Override
        public int onProgress(long ready, long total) {
            return 0;
        }

        @Override
        public void onSuccess() {

        }

        @Override
        public void onFailure(Throwable throwable) {

        }
    }

}
