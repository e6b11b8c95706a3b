/*
 * Stand-in for RxEasyHttp's UIProgressResponseCallBack (library not served here):
 * upload progress re-posted to the main thread.
 */
package com.zhouyou.http.body;

import android.os.Handler;
import android.os.Looper;

public abstract class UIProgressResponseCallBack implements ProgressResponseCallBack {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onResponseProgress(final long bytesWritten, final long contentLength, final boolean done) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onUIResponseProgress(bytesWritten, contentLength, done);
            }
        });
    }

    public abstract void onUIResponseProgress(long bytesWritten, long contentLength, boolean done);
}
