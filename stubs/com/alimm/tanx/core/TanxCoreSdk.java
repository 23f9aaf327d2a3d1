// Stand-in for the Tanx ad SDK's core: loaders with no ad service, every request fails.
package com.alimm.tanx.core;

import android.content.Context;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.ad.template.rendering.reward.ITanxRewardExpressAd;
import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;

import java.util.List;

public class TanxCoreSdk {
    private static final SdkManager MANAGER = new SdkManager();

    public static SdkManager getSDKManager() { return MANAGER; }

    public static TanxError noService() { return new TanxError("", -1, "no tanx ad service"); }

    public static class SdkManager {
        public ITanxRequestLoader createRequestLoader(Context context) { return new AdLoader(); }
    }

    public static class AdLoader implements ITanxAdLoader, ITanxRequestLoader {
        @Override
        public void loadRewardAd(TanxAdSlot slot, OnRewardAdLoadListener<ITanxRewardExpressAd> listener, long timeout) { listener.onError(noService()); }

        @Override
        public void loadSplashAd(TanxAdSlot slot, OnAdLoadListener<ITanxSplashExpressAd> listener, long timeout) { listener.onError(noService()); }

        @Override
        public void request(TanxAdSlot slot, ITanxRequestListener<ITanxFeedAd> listener) { listener.onError(noService()); }

        @Override
        public <T extends ITanxAd> void biddingResult(List<T> ads, OnBiddingListener<T> listener) {}
    }
}
