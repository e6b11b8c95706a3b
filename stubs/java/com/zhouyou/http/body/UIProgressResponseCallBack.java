/*
 * Stand-in for RxEasyHttp's UIProgressResponseCallBack (library not served here): the upload
 * progress callback the app implements on the main thread. The stand-in reports no progress.
 */
package com.zhouyou.http.body;

public abstract class UIProgressResponseCallBack implements ProgressResponseCallBack {

    @Override
    public final void onResponseProgress(long bytesWritten, long contentLength, boolean done) {
        onUIResponseProgress(bytesWritten, contentLength, done);
    }

    public abstract void onUIResponseProgress(long bytesWritten, long contentLength, boolean done);
}
