/*
 * Stand-in for RxEasyHttp's IProgressDialog (library not served here; the package name keeps the
 * library's spelling "subsciber"). Supplies the dialog a progress callback shows.
 */
package com.zhouyou.http.subsciber;

import android.app.Dialog;

public interface IProgressDialog {
    Dialog getDialog();
}
