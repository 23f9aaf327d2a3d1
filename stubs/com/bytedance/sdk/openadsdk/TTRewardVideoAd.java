// Stand-in for the Pangle (CSJ) ad SDK: a reward video. Showing it fires show, complete, reward and close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import adstub.StubAd;

import java.util.Map;

public class TTRewardVideoAd {
    private final Map<String, Object> extra;
    private RewardAdInteractionListener listener;

    public TTRewardVideoAd(String slot) {
        extra = StubAd.extra(slot);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extra;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The reward is always verified here and no video plays, while the real ad can end unverified.
     */
    public void showRewardVideoAd(Activity activity) {
        StubAd.post(() -> {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true);
            listener.onAdClose();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdClose();

        void onVideoComplete();

        void onRewardVerify(boolean verify);
    }
}
