/*
 * Stand-in for RxEasyHttp's upload progress callback (library not served here).
 * Called on the network thread while a file part is written.
 */
package com.zhouyou.http.body;

public interface ProgressResponseCallBack {
    void onResponseProgress(long bytesWritten, long contentLength, boolean done);
}
