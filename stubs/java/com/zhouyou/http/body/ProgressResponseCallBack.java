/*
 * Stand-in for RxEasyHttp's upload progress callback (library not served here); the stand-in
 * reports no progress.
 */
package com.zhouyou.http.body;

public interface ProgressResponseCallBack {
    void onResponseProgress(long bytesWritten, long contentLength, boolean done);
}
