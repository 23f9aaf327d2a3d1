// Stand-in for the Pangle (CSJ) ad SDK: a splash ad with a plain view. Setting its listener fires show, then time-over after 3 s; a click fires click.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import adstub.StubAd;

public class TTSplashAd {
    private final View view;
    private AdInteractionListener listener;

    public TTSplashAd(Context context, String slot) {
        view = StubAd.view(context, slot, v -> listener.onAdClicked(v, 0));
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        StubAd.post(() -> listener.onAdShow(view, 0));
        StubAd.postDelayed(listener::onAdTimeOver, 3000);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
