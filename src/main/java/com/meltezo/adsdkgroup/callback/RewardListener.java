/*
 * Implements every reward-video callback with an empty body, so subclasses override only the
 * events they need.
 */
package com.meltezo.adsdkgroup.callback;

import android.view.View;

/**
 * 激励视频的回调
 */
public class RewardListener implements RewardVideoAdListener {

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClick(View clickView) {

    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onSkipped() {

    }

    @Override
    public void onDownloadStart() {

    }

    @Override
    public void onDownloadFinished() {

    }

    @Override
    public void onInstalled() {

    }

    /**
     * Empty here and distinct from onReward, so a subclass that grants rewards must override
     * whichever of the two it relies on.
     */
    @Override
    public void onExtraReward() {

    }

    @Override
    public void onDownLoading(long total, long current) {

    }

    @Override
    public void onReward() {

    }
}
