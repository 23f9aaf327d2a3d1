// Stand-in for the Pangle (CSJ) ad SDK: a full-screen video. Showing it fires show, complete and close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import adstub.StubAd;

import java.util.Map;

public class TTFullScreenVideoAd {
    private final Map<String, Object> extra;
    private FullScreenVideoAdInteractionListener listener;

    public TTFullScreenVideoAd(String slot) {
        extra = StubAd.extra(slot);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extra;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Show, complete and close all fire at once without playing any video, unlike the real ad.
     */
    public void showFullScreenVideoAd(Activity activity) {
        StubAd.post(() -> {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onAdClose();
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdClose();

        void onVideoComplete();
    }
}
