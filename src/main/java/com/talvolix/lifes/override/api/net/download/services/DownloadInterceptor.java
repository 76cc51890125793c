package com.talvolix.lifes.override.api.net.download.services;

import androidx.annotation.NonNull;

import com.talvolix.lifes.override.api.net.ProgressResponseBody;
import com.talvolix.lifes.override.callback.view.ProgressCallback;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Wraps a successful response's body in a {@link ProgressResponseBody}, so that reading the body
 * reports (bytes read, total bytes) to the download callback. The total is -1 when the server
 * sends no length. Reports come on the thread that reads the body, not the main thread.
 */
public class DownloadInterceptor implements Interceptor {

    private final DownloadCallback mCallback;

    public DownloadInterceptor(DownloadCallback callback) {
        mCallback = callback;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        // Error bodies are left alone: they are not the file and would report false progress.
        if (mCallback == null || body == null || !response.isSuccessful()) {
            return response;
        }
        return response.newBuilder()
                .body(new ProgressResponseBody(body, new ProgressCallback() {
                    @Override
                    public void progress(long total, long current, String url) {
                        mCallback.onProgress(current, total);
                    }
                }, request.url().toString()))
                .build();
    }
}
