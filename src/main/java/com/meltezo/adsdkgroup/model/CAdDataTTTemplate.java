/*
 * The constructor hooks the express ad's click and show callbacks to onClick and onShow once, so
 * the container path and the interstitial path report through the same listener. getRenderType
 * answers 3, the value CAdDataGdtTemplate also gives for ads that draw their own view. destroy
 * releases the wrapped ad.
 */
package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

/**
 * A Pangle template ad: the network renders it into the container, or shows it as an
 * interstitial.
 */
public class CAdDataTTTemplate extends CAdData<TTNativeExpressAd> {

    public CAdDataTTTemplate(Activity activity, TTNativeExpressAd ad, BaseAdRequestConfig config) {
        super(ad, config);
        // Set in the constructor rather than at render time, so it is in place before either
        // renderTemplate or renderScreen runs.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                onClick(view);
            }

            @Override
            public void onAdShow(View view, int type) {
                onShow();
            }
        });
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public void renderTemplate(ViewGroup container) {
        // Clearing first leaves only this ad's view in the container.
        container.removeAllViews();
        container.addView(adEntity.getExpressAdView());
        adEntity.render();
    }

    @Override
    public void renderScreen(Activity activity) {
        adEntity.showInteractionExpressAd(activity);
    }

    @Override
    public void destroy() {
        adEntity.destroy();
    }
}
