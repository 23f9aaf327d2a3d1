/*
 * Plays a TT reward video: showAd installs a listener that maps show, close, complete and reward
 * to the reward listener, then starts playback on the given activity.
 */
package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

public class CAdVideoTTReward extends CAdVideoData<TTRewardVideoAd> {

    public CAdVideoTTReward(TTRewardVideoAd ad, BaseAdRequestConfig config) {
        super(ad, config);
    }

    @Override
    public void showAd(Activity activity) {
        adEntity.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                if (rewardAdListener != null) rewardAdListener.onAdShow();
            }

            @Override
            public void onAdClose() {
                if (rewardAdListener != null) rewardAdListener.onAdClose();
            }

            @Override
            public void onVideoComplete() {
                if (rewardAdListener != null) rewardAdListener.onVideoComplete();
            }

            @Override
            public void onRewardVerify(boolean verify) {
                // onReward fires only when the network reports a verified reward; verify false is
                // dropped, as is any event while no reward listener is set.
                if (verify && rewardAdListener != null) rewardAdListener.onReward();
            }
        });
        adEntity.showRewardVideoAd(activity);
    }
}
