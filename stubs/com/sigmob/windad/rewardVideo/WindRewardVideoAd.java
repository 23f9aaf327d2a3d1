// Stand-in for the Sigmob ad SDK: a reward video. loadAd answers with a plain ad on the main thread (an error when the placement id is empty); show fires show, reward and close.
package com.sigmob.windad.rewardVideo;

import java.util.Map;

import adstub.StubAd;

public class WindRewardVideoAd {
    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StubAd.post(() -> {
            if (request.placementId == null || request.placementId.isEmpty()) {
                listener.onRewardAdLoadError(request.placementId, "no placement id");
            } else {
                listener.onRewardAdLoadSuccess(request.placementId);
            }
        });
    }

    public void show() {
        StubAd.post(() -> {
            listener.onRewardAdPlayStart(request.placementId);
            listener.onRewardAdRewarded(request.placementId);
            listener.onRewardAdClosed(request.placementId);
        });
    }

    public String getEcpm() {
        return "0";
    }

    public void sendWinNotificationWithInfo(Map<String, Object> info) {
    }

    public void sendLossNotificationWithInfo(Map<String, Object> info) {
    }

    public interface WindRewardVideoAdListener {
        void onRewardAdLoadSuccess(String placementId);

        void onRewardAdLoadError(String placementId, String error);

        void onRewardAdPlayStart(String placementId);

        void onRewardAdRewarded(String placementId);

        void onRewardAdClosed(String placementId);
    }
}
