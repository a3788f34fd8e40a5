package com.zaltator.app;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.zaltator.app.features.agps.uitls.Tools;
import com.zaltator.app.utils.AppUtils;

public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The application id and client token are the manifest's meta-data, with auto-init and
        // auto-logging off.
        FacebookSdk.sdkInitialize(this);
        AppUtils.isSwatch = Tools.getInstance(this).getBoolean("SWITCH_HOME_PAGE_INTERFACE", false);
    }
}
