/*
 * Stand-in for MyDialogListener of hss01248 StyledDialog (DialogUtil 1.x/2.0.x), which is not served here
 * (the served lines are AndroidX only). Written from the app's callers: they override onFirst() and onSecond().
 */
package com.hss01248.dialog.interfaces;

public abstract class MyDialogListener {

    /** First button (the dialog's positive button). */
    public abstract void onFirst();

    /** Second button (the dialog's negative button). */
    public abstract void onSecond();
}
