/*
 * Stand-in for StyledDialog of hss01248 DialogUtil (1.x/2.0.x, support-library line), which is not served here.
 * Written from the app's callers: init(Context), buildIosAlert and buildIosAlertVertical, which take no Context,
 * so the dialog is shown on the activity in front, tracked through the Application's lifecycle callbacks
 * registered by init(Context).
 */
package com.hss01248.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.hss01248.dialog.config.ConfigBean;
import com.hss01248.dialog.interfaces.MyDialogListener;

import java.lang.ref.WeakReference;

public class StyledDialog {

    private static WeakReference<Activity> topActivity = new WeakReference<>(null);
    private static Application registeredOn;

    private static final Application.ActivityLifecycleCallbacks TRACKER = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            topActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            topActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (topActivity.get() == activity) {
                topActivity = new WeakReference<>(null);
            }
        }
    };

    /** The app passes its Application. */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        if (app instanceof Application && app != registeredOn) {
            if (registeredOn != null) {
                registeredOn.unregisterActivityLifecycleCallbacks(TRACKER);
            }
            ((Application) app).registerActivityLifecycleCallbacks(TRACKER);
            registeredOn = (Application) app;
        }
    }

    /** The activity in front, or null when none is known. */
    public static Activity getTopActivity() {
        Activity activity = topActivity.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }

    /** Title and message with two buttons. */
    public static ConfigBean buildIosAlert(CharSequence title, CharSequence msg, MyDialogListener listener) {
        return new ConfigBean(title, msg, listener);
    }

    /** As buildIosAlert: the platform's dialog lays out its two buttons itself. */
    public static ConfigBean buildIosAlertVertical(CharSequence title, CharSequence msg, MyDialogListener listener) {
        return new ConfigBean(title, msg, listener);
    }
}
