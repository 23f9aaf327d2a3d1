/*
 * Process-wide entry point for native ads from KsAdSDK. It keeps one KS per position id, so
 * repeated requests for the same id share that KS's cache and waiting queue. loadKsNative wraps
 * each delivered KsNativeAd in a CAdDataKSNative together with the request config before passing
 * it on.
 */
package com.meltezo.adsdkgroup.ks;

import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.CAdDataKSNative;
import com.kwad.sdk.api.KsNativeAd;

import java.util.HashMap;
import java.util.Map;

public class KsManager {

    private Map<String, KS> map;

    private KsManager() {
        this.map = new HashMap<>();
    }

    /**
     * The first config seen for a position id creates the KS, which keeps that config. Later
     * configs with the same id but a different ad count do not change it.
     */
    private synchronized KS with(BaseAdRequestConfig adConfig) {
        String adId = adConfig.getPosId();
        KS ks = map.get(adId);
        if (ks == null) {
            ks = new KS(adConfig);
            map.put(adId, ks);
        }
        return ks;
    }

    public synchronized void loadKsNative(BaseAdRequestConfig adConfig, AdCallBack<CAdData> back) {
        KS ks = with(adConfig);
        // A null back is allowed: the ad is still taken from the cache and then dropped.
        ks.loadAd(new AdCallBack<KsNativeAd>() {
            @Override
            public void onAdLoad(KsNativeAd data) {
                if (back != null) {
                    back.onAdLoad(new CAdDataKSNative(data,adConfig));
                }
            }

            @Override
            public void onAdFail(String err) {
                if (back != null) {
                    back.onAdFail(err);
                }
            }
        });
    }

    /**
     * Dropping the map discards all cached ads. The next loadKsNative for any id builds a new KS
     * and fetches again.
     */
    public void release() {
        map.clear();
    }

    public static KsManager getInstance() {
        return Holder.GDT_MANAGER;
    }

    private static class Holder {
        private static final KsManager GDT_MANAGER = new KsManager();
    }
}
