/*
 * Stand-in for RxEasyHttp's ProgressSubscriber (library not served here): an Observer for
 * execute(Class) chains whose errors arrive as ApiException. It shows the dialog on subscribe and
 * dismisses it on completion or in onError (subclasses call super). Cancelling the dialog
 * disposes the chain.
 */
package com.zhouyou.http.subsciber;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zhouyou.http.exception.ApiException;

import io.reactivex.observers.DisposableObserver;

public abstract class ProgressSubscriber<T> extends DisposableObserver<T> {

    private Dialog mDialog;

    public ProgressSubscriber(Context context, IProgressDialog progressDialog) {
        if (progressDialog != null) {
            mDialog = progressDialog.getDialog();
        }
        if (mDialog != null) {
            mDialog.setCancelable(true);
            mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (!isDisposed()) {
                        dispose();
                    }
                }
            });
        }
    }

    @Override
    protected void onStart() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void onComplete() {
        dismissProgress();
    }

    @Override
    public final void onError(Throwable e) {
        onError(ApiException.handleException(e));
    }

    public void onError(ApiException e) {
        dismissProgress();
    }

    private void dismissProgress() {
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window is already gone with its activity
            }
        }
    }
}
