/*
 * Keeps a queue of GDT native unified ads for one position and hands them out one per loadAd call.
 * When ads are cached, the first is delivered at once, and a refill with no callback starts if
 * fewer than the configured count remain. When the cache is empty, the caller's callback is queued
 * and a request is made. The SDK listener answers the oldest queued callback with the head of the
 * cache or with a failure.
 */
package com.meltezo.adsdkgroup.gdt;

import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.android.base.utils.Arr;
import com.android.base.utils.Str;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class Gdt {
    private BaseAdRequestConfig adConfig;
    /**
     * Callers waiting for an ad, in first-in order; each SDK response removes at most one entry.
     */
    private List<AdCallBack<NativeUnifiedADData>> callBacks;
    private String appId;
    private List<NativeUnifiedADData> ads;
    private NativeUnifiedAD nativeAD;

    public Gdt(BaseAdRequestConfig adConfig) {
        this.adConfig = adConfig;
        setAppId(adConfig.getAppId());
        callBacks = new ArrayList<>();
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * For example, with an ad count of 3 and 3 cached ads, one is returned and 2 remain, which is
     * below 3, so a refill is requested; its result only extends the cache.
     */
    public synchronized void loadAd(final AdCallBack<NativeUnifiedADData> adCallBack) {
        // 取下一个广告
        if (Arr.any(ads)) {
            NativeUnifiedADData nativeResponse = ads.remove(0);
            adCallBack.onAdLoad(nativeResponse);
            // 缓存不足时补充请求
            if (Arr.size(ads) < adConfig.getAdCount()) {
                loadADs(adConfig.getPosId(), null);
            }
        } else {
            loadADs(adConfig.getPosId(), adCallBack);
        }
    }


    /**
     * 重新请求广告
     */
    private synchronized void loadADs(String posId, AdCallBack<NativeUnifiedADData> adCallBack) {
        // Each load result goes to the oldest queued callback.
        if (adCallBack != null) callBacks.add(adCallBack);
        // An empty position id fails the caller immediately and takes it back off the queue, so it
        // cannot absorb a later result.
        if (Str.empty(posId)) {
            if (adCallBack != null) {
                callBacks.remove(adCallBack);
                adCallBack.onAdFail("adId is null!!!");
            }
            return;
        }
        // The NativeUnifiedAD is created once and reused for every later load, so the position id
        // of the first request stays bound to this loader.
        if (nativeAD == null) {
            nativeAD = new NativeUnifiedAD(AdSDK.instance().getApplication(), posId, new NativeADUnifiedListener() {

                @Override
                public void onADLoaded(List<NativeUnifiedADData> nativeResponse) {
                    if (ads == null) {
                        ads = new ArrayList<>();
                    }
                    // New ads are appended, and the oldest waiter gets the head of the cache. That
                    // head may be an ad cached earlier rather than one from this response.
                    if (Arr.any(nativeResponse)) {
                        ads.addAll(nativeResponse);
                        if (Arr.any(callBacks)) {
                            AdCallBack<NativeUnifiedADData> adCallBack = callBacks.remove(0);
                            if (adCallBack != null) {
                                adCallBack.onAdLoad(ads.remove(0));
                            }
                        }
                    } else {//返回的列表为空，也认为失败
                        if (Arr.any(callBacks)) {
                            AdCallBack<NativeUnifiedADData> adCallBack = callBacks.remove(0);
                            if (adCallBack != null) {
                                adCallBack.onAdFail("no gdt ad !!!");
                            }
                        }
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    // Only the oldest waiter fails; any others stay queued for later responses.
                    if (Arr.any(callBacks)) {
                        AdCallBack<NativeUnifiedADData> adCallBack = callBacks.remove(0);
                        if (adCallBack != null) {
                            adCallBack.onAdFail("load gdt ad fail !!!" + adError.getErrorCode() + adError.getErrorMsg());
                        }
                    }
                }
            });
        }

        // A count of 0 becomes 1 and is written back to the shared config, so the refill threshold
        // in loadAd uses 1 as well.
        if (adConfig.getAdCount() == 0) {
            adConfig.setAdCount(1);
        }
        nativeAD.loadData(adConfig.getAdCount());
    }

}
