/*
 * Buffers native ads from KsAdSDK for a single position id and hands them to callers one at a
 * time. loadAd serves an ad from the cache when one is available and starts a refill when the
 * cache drops below the configured count. Otherwise it queues the caller and requests ads. Each
 * SDK response, whether an error, an empty list or a list of ads, resolves only the oldest queued
 * caller, and any extra ads stay cached.
 */
package com.meltezo.adsdkgroup.ks;

import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

public class KS {

    private BaseAdRequestConfig adConfig;
    /**
     * FIFO of callers waiting for a network result. A refill started with a null callback adds no
     * entry here.
     */
    private List<AdCallBack<KsNativeAd>> callBacks;
    private List<KsNativeAd> ads;

    public KS(BaseAdRequestConfig adConfig) {
        this.adConfig = adConfig;
        this.callBacks = new ArrayList<>();
    }

    /**
     * Example with adCount 3 and 3 cached ads: one ad is handed out, 2 remain, 2 < 3 triggers a
     * refill for 3 more, and those are added to the cache. With adCount 0 the refill check never
     * passes, so the cache only shrinks.
     */
    public synchronized void loadAd(AdCallBack<KsNativeAd> back) {
        if (ads != null && ads.size() > 0) {
            KsNativeAd sdk = ads.remove(0);
            back.onAdLoad(sdk);

            if (ads.size() < adConfig.getAdCount()) {
                //少于设置就拉取
                loadADs(adConfig.getPosId(), null);
            }
        } else {
            //拉取
            loadADs(adConfig.getPosId(), back);
        }
    }

    private synchronized void loadADs(String ks, AdCallBack<KsNativeAd> back) {
        if (back != null) {
            callBacks.add(back);
        }

        // With an empty position id the waiting caller fails at once, and a refill (back == null)
        // is silently skipped. Otherwise the id must be a decimal number, or Long.parseLong throws
        // NumberFormatException.
        if (ks == null || ks.length() == 0) {
            if (back != null) {
                callBacks.remove(back);
                back.onAdFail("adId is null!!!");
            }
            return;
        }

        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(ks));
        KsScene build = builder.build();

        // A count of 0 still requests one ad, so a queued caller can be served.
        if (adConfig.getAdCount() == 0) {
            build.setAdNum(1);
        } else {
            build.setAdNum(adConfig.getAdCount());
        }

        KsAdSDK.getLoadManager().loadNativeAd(build, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                if (callBacks != null && callBacks.size() > 0) {
                    AdCallBack callBack = callBacks.remove(0);
                    if (callBack != null) {
                        callBack.onAdFail("load ks ad fail !!!" + s);
                    }
                }
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> list) {
                // ads starts as null and is created on the first successful response.
                if (ads == null) {
                    ads = new ArrayList<>();
                }

                if (list != null && list.size() > 0) {
                    // All returned ads are cached first, then the head caller receives the oldest
                    // one. For example, 3 ads with one waiting caller leaves 2 ads cached.
                    ads.addAll(list);

                    if (callBacks != null && callBacks.size() > 0) {
                        AdCallBack callBack = callBacks.remove(0);
                        if (callBack != null) {
                            callBack.onAdLoad(ads.remove(0));
                        }
                    }
                } else {
                    if (callBacks != null && callBacks.size() > 0) {
                        AdCallBack callBack = callBacks.remove(0);
                        if (callBack != null) {
                            callBack.onAdFail("no ks ad !!!");
                        }
                    }
                }
            }
        });
    }
}
