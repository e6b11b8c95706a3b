/*
 * Part of the RxEasyHttp stand-in (library not served here): a request body that reports the bytes
 * written to a ProgressResponseCallBack.
 */
package com.zhouyou.http.body;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

    private final RequestBody mDelegate;
    private final ProgressResponseCallBack mCallBack;

    public ProgressRequestBody(RequestBody delegate, ProgressResponseCallBack callBack) {
        mDelegate = delegate;
        mCallBack = callBack;
    }

    @Override
    public MediaType contentType() {
        return mDelegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mDelegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (mCallBack == null) {
            mDelegate.writeTo(sink);
            return;
        }
        final long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                mCallBack.onResponseProgress(written, total, written == total);
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        mDelegate.writeTo(buffered);
        buffered.flush();
    }
}
