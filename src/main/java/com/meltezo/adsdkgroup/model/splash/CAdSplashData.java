package com.meltezo.adsdkgroup.model.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.meltezo.adsdkgroup.callback.SplashAdListener;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

/**
 * A loaded splash ad; renderSplash puts it into the container and reports show, click, skip and
 * time-over to the listener.
 */
public abstract class CAdSplashData<T> {
    protected final T adEntity;
    protected final BaseAdRequestConfig config;
    protected SplashAdListener splashAdListener;

    public CAdSplashData(T adEntity, BaseAdRequestConfig config) {
        this.adEntity = adEntity;
        this.config = config;
    }

    public void setSplashAdListener(SplashAdListener splashAdListener) {
        this.splashAdListener = splashAdListener;
    }

    public abstract void renderSplash(Activity activity, ViewGroup container);
}
