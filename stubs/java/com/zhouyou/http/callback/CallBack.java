/*
 * Stand-in for RxEasyHttp's CallBack (library not served here). All methods run on the main thread:
 * onStart when execute() is called, then onSuccess + onCompleted, or onError.
 */
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

public abstract class CallBack<T> {

    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);

    /** Handed the running request, so a callback can cancel it (see ProgressDialogCallBack). */
    public void onSubscribe(Disposable disposable) {
    }
}
