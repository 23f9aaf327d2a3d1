/*
 * Base Application that the concrete app extends. It publishes itself as the static instance as
 * soon as its base context is attached, then in onCreate runs the subclass's initCurrent, the
 * shared setup and the subclass's init, in that order, and calls tini from onTerminate. Subclasses
 * supply the application id, buglyAppId, the debug flag and the three hooks.
 */
package com.android.base.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.android.base.broadcast.BatteryReceiver;
import com.android.base.view.Notifier;

public abstract class BaseApp extends Application {

    private static BaseApp instance;

    /**
     * Null until attachBaseContext has run; Ui's context-free helpers read it, so they must not be
     * called before the application is attached.
     */
    public static BaseApp instance() {
        return instance;
    }

    public abstract String getApplicationId();

    public abstract String buglyAppId();

    public abstract boolean isDebug();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    /**
     * initCurrent runs first: it sets the environment that Host, and so RetrofitManager, read.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initCurrent();
        initCommon();
        init();
    }

    protected void initCommon() {
        Notifier.initChannel();
        // Battery-changed is a sticky broadcast, so the receiver is handed the current state on
        // registration and BatteryReceiver's fields are filled from start-up.
        registerReceiver(new BatteryReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    protected abstract void initCurrent();

    protected abstract void init();

    protected abstract void tini();

    @Override
    public void onTerminate() {
        tini();
        super.onTerminate();
    }
}
