/*
 * Base for the video wrappers: it keeps the network's ad object with its request config and
 * exposes the config's ad type. The base showAd does nothing, so any subclass that should play
 * must override it. setRewardAdListener only stores the listener, and the overrides read it at
 * each callback.
 */
package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;

import com.meltezo.adsdkgroup.callback.RewardVideoAdListener;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

/**
 * A loaded video ad. renderType 1 is shown full screen by showAd, which reports to the reward
 * listener.
 */
public class CAdVideoData<T> extends CAdVideoBase {
    protected final T adEntity;
    protected RewardVideoAdListener rewardAdListener;

    public CAdVideoData(T adEntity, BaseAdRequestConfig config) {
        super(config);
        this.adEntity = adEntity;
    }

    public T getAdEntity() {
        return adEntity;
    }

    public BaseAdRequestConfig getConfig() {
        return config;
    }

    public Integer getAdType() {
        return config.getAdType();
    }

    public int getRenderType() {
        return 1;
    }

    public void setRewardAdListener(RewardVideoAdListener rewardAdListener) {
        this.rewardAdListener = rewardAdListener;
    }

    public void showAd(Activity activity) {
    }
}
