/*
 * Wraps an OkHttp ResponseBody so that reading it reports progress. Content type and length come
 * from the wrapped body. source() lazily wraps the wrapped body's source in a counting
 * ForwardingSource, which calls the ProgressCallback with total bytes, bytes read so far and the
 * URL after every read.
 */
package com.talvolix.lifes.override.api.net;

import com.talvolix.lifes.override.callback.view.ProgressCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 自定义网络响应体
 */

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody mResponseBody;
    private BufferedSource mBufferedSource;
    private final ProgressCallback mProgressCallback;
    private final String mUrl;

    /**
     * 构造函数，赋值
     *
     * @param responseBody
     * @param progressCallback
     * @param uri
     */
    public ProgressResponseBody(ResponseBody responseBody, ProgressCallback progressCallback, String uri) {
        mResponseBody = responseBody;
        mProgressCallback = progressCallback;

        mUrl = uri;
    }

    /**
     * 重写调用实际的响应体的contentType
     *
     * @return MediaType
     */
    @Override
    public MediaType contentType() {
        return mResponseBody.contentType();
    }

    /**
     * 重写调用实际的响应体的contentLength
     *
     * @return contentLength
     */
    @Override
    public long contentLength() {
        return mResponseBody.contentLength();
    }

    /**
     * 重写进行包装source
     *
     * @return BufferedSource
     */
    @Override
    public BufferedSource source() {
        // The buffered source is built once and reused by later calls. If wrapping throws, the
        // exception is printed and null is returned, and the next call tries again.
        if (null == mBufferedSource) {
            try {
                // 包装完成的BufferedSource
                mBufferedSource = Okio.buffer(buildSource(mResponseBody.source()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return mBufferedSource;
    }

    /**
     * 读取，回调进度接口
     *
     * @param source Source
     * @return Source
     */
    private Source buildSource(Source source) {
        return new ForwardingSource(source) {
            /**
             * 当前读取字节数
             */
            long mCurrentBytes = 0;
            /**
             * 总字节长度，避免多次调用contentLength()方法
             */
            long mTotalBytes = contentLength();

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long readBytes = super.read(sink, byteCount);
                // read()返回读取的字节数，如果流已达到末尾，则返回-1
                mCurrentBytes += -1 == readBytes ? 0 : readBytes;

                // Example: with a length of 2048 and reads of 1024, 1024 and then -1, the callback
                // gets (2048, 1024), (2048, 2048) and again (2048, 2048) at end of stream. The
                // total is -1 when OkHttp does not know the length.
                if (mProgressCallback != null) {
                    mProgressCallback.progress(mTotalBytes, mCurrentBytes, mUrl);
                }

                return readBytes;
            }
        };
    }

}
