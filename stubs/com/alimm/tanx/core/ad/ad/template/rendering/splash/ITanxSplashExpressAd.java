// Stand-in for the Tanx ad SDK's rendered splash ad.
package com.alimm.tanx.core.ad.ad.template.rendering.splash;

import android.view.View;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.request.TanxError;

public interface ITanxSplashExpressAd extends ITanxAd {
    void setOnSplashAdListener(OnSplashAdListener listener);
    View getAdView();

    interface OnSplashAdListener {
        void onAdRender(ITanxSplashExpressAd ad);
        void onAdClicked();
        void onAdShake();
        void onAdShow();
        void onAdClosed();
        void onAdFinish();
        void onShowError(TanxError error);
    }
}
