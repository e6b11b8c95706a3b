/*
 * Stand-in for RxEasyHttp's ProgressSubscriber (library not served here): an Observer for
 * execute(Class) chains that shows the dialog on subscribe and dismisses it on completion or in
 * onError (subclasses call super). Cancelling the dialog disposes the chain.
 */
package com.zhouyou.http.subsciber;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zhouyou.http.exception.ApiException;

public abstract class ProgressSubscriber<T> extends BaseSubscriber<T> {

    protected final Context mContext;
    private final boolean mShowProgress;
    private Dialog mDialog;

    public ProgressSubscriber(Context context, IProgressDialog progressDialog) {
        this(context, progressDialog, true, true);
    }

    public ProgressSubscriber(Context context, IProgressDialog progressDialog, boolean isShowProgress, boolean isCancel) {
        mContext = context;
        mShowProgress = isShowProgress;
        if (progressDialog != null) {
            mDialog = progressDialog.getDialog();
        }
        if (mDialog != null) {
            mDialog.setCancelable(isCancel);
            if (isCancel) {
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
    }

    @Override
    protected void onStart() {
        if (mShowProgress && mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void onComplete() {
        dismissProgress();
    }

    @Override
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
