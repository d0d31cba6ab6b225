package com.ixnerix.model.app;

import android.app.Application;
import android.content.Context;

import com.ixnerix.model.util.FileDownLoadManage;
import com.umeng.commonsdk.UMConfigure;

import cn.jpush.android.api.JPushInterface;

/** The app: holds the application context for the helpers and sets up push, statistics and downloads. */
public class MainApplication extends Application {
    private static MainApplication instance;

    public static MainApplication getInstance() {
        return instance;
    }

    public Context getContext() {
        return this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Statistics: the key comes from the manifest's UMENG_APPKEY; without one nothing is collected.
        UMConfigure.preInit(this, null, null);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        FileDownLoadManage.getInstance().init(this);
    }
}
