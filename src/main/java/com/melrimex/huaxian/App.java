package com.melrimex.huaxian;

import android.app.Application;

import com.hss01248.dialog.StyledDialog;
import com.igexin.sdk.PushManager;
import com.melrimex.huaxian.sdk.utils.ResourcesUtils;
import com.melrimex.huaxian.sdk.utils.ToastUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.zhouyou.http.EasyHttp;

import io.realm.Realm;

/** Sets up the context-free helpers and libraries the screens call statically. */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtils.init(this);
        ResourcesUtils.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        // Every request path in the app is relative to this base URL.
        EasyHttp.init(this);
        EasyHttp.getInstance().setBaseUrl(getString(R.string.base_url));
        Realm.init(this);
        StyledDialog.init(this);
        PushManager.getInstance().initialize(this);
    }
}
