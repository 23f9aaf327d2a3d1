/*
 * Builds the Sigmob reward ad from the config's position id and the SDK user's id, registers one
 * listener for both loading and playback, and starts loading inside the constructor. Load results
 * go to the AdCallBack given at construction. Play start, reward and close go to whatever reward
 * listener is set when each event arrives. showAd then plays the loaded ad.
 */
package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;

import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;

/**
 * A Sigmob reward video loaded for a bid; the callback gets this data once Sigmob has an ad, or
 * Sigmob's error when the load fails.
 */
public class CAdVideoSigmobReward extends CAdVideoData<WindRewardVideoAd> {

    public CAdVideoSigmobReward(Activity activity, BaseAdRequestConfig config, AdCallBack callBack) {
        // The user id is turned into the request's string by concatenating it with an empty
        // string; the third request argument is null.
        super(new WindRewardVideoAd(new WindRewardAdRequest(config.getPosId(),
                "" + AdSDK.instance().getUserProperty().getUserid(), null)), config);
        // Registered before loadAd so the load result has a receiver.
        adEntity.setWindRewardVideoAdListener(new WindRewardVideoAd.WindRewardVideoAdListener() {
            @Override
            public void onRewardAdLoadSuccess(String placementId) {
                // Passes this wrapper rather than the raw ad, so the caller can keep it and later
                // call showAd.
                callBack.onAdLoad(CAdVideoSigmobReward.this);
            }

            @Override
            public void onRewardAdLoadError(String placementId, String error) {
                // Sigmob's error text is passed on unchanged.
                callBack.onAdFail(error);
            }

            @Override
            public void onRewardAdPlayStart(String placementId) {
                if (rewardAdListener != null) rewardAdListener.onAdShow();
            }

            @Override
            public void onRewardAdRewarded(String placementId) {
                if (rewardAdListener != null) rewardAdListener.onReward();
            }

            @Override
            public void onRewardAdClosed(String placementId) {
                if (rewardAdListener != null) rewardAdListener.onAdClose();
            }
        });
        adEntity.loadAd();
    }

    @Override
    public void showAd(Activity activity) {
        adEntity.show();
    }
}
