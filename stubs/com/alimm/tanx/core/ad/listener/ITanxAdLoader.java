// Stand-in for the Tanx ad SDK's reward/splash ad loader.
package com.alimm.tanx.core.ad.listener;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ad.template.rendering.reward.ITanxRewardExpressAd;
import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;

import java.util.List;

public interface ITanxAdLoader {
    void loadRewardAd(TanxAdSlot slot, OnRewardAdLoadListener<ITanxRewardExpressAd> listener, long timeout);
    void loadSplashAd(TanxAdSlot slot, OnAdLoadListener<ITanxSplashExpressAd> listener, long timeout);
    <T extends ITanxAd> void biddingResult(List<T> ads, OnBiddingListener<T> listener);

    interface OnAdLoadListener<T> {
        void onLoaded(List<T> ads);
        void onTimeOut();
        void onError(TanxError error);
    }

    interface OnRewardAdLoadListener<T> extends OnAdLoadListener<T> {
        void onRewardVideoCached(T ad);
    }

    interface OnBiddingListener<T> {
        void onResult(List<T> ads);
    }
}
