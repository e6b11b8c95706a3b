/*
 * Stand-in for RxEasyHttp's SimpleCallBack (library not served here): a CallBack where only
 * onError and onSuccess need writing.
 */
package com.zhouyou.http.callback;

public abstract class SimpleCallBack<T> extends CallBack<T> {

    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
    }
}
