/*
 * Stand-in for PushManager of the Getui push SDK (GTSDK 2.x), which is not served here; the push service and
 * its server are not rebuilt. Written from the app's callers: the client id is made once per install and kept
 * in the app's preferences ("getui_push", key "clientid"); once initialize and registerPushIntentService have
 * both been called, the registered service class gets it through onReceiveClientId.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    private static final String PREFS = "getui_push";
    private static final PushManager INSTANCE = new PushManager();

    private Context appContext;
    private Class<? extends GTIntentService> serviceClass;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        appContext = context.getApplicationContext();
        deliverClientId();
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        serviceClass = service;
        if (appContext != null) {
            // keep following the application the caller runs in
            appContext = context.getApplicationContext();
        }
        deliverClientId();
    }

    public String getClientid(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String cid = prefs.getString("clientid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", cid).apply();
        }
        return cid;
    }

    /** Push is never turned off here, so there is nothing to turn on. */
    public void turnOnPush(Context context) {
    }

    private void deliverClientId() {
        if (appContext == null || serviceClass == null) {
            return;
        }
        try {
            GTIntentService service = serviceClass.newInstance();
            service.onReceiveClientId(appContext, getClientid(appContext));
        } catch (Exception e) {
            // a service that cannot be made simply gets no client id, as when the push service is down
        }
    }
}
