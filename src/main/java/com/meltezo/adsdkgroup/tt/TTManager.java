/*
 * Keeps one TT object per ad position id in a process-wide singleton and sends every load request
 * through it. Each load method calls with() to get or create that object, starts the request, and
 * turns the raw SDK ad into the matching CAd model before handing it to the caller's callback.
 * Failure messages are passed on unchanged. Splash loading is the exception: it uses the SDK's
 * splash listener directly, sends an analytics hit with the elapsed time for each outcome, and
 * calls the callback with no null check. release() empties the cache, so the next with() builds
 * fresh objects.
 */
package com.meltezo.adsdkgroup.tt;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.helper.Log;
import com.meltezo.adsdkgroup.mid.hit.MidHitProperty;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.CAdDataTTAdNative;
import com.meltezo.adsdkgroup.model.CAdDataTTDraw;
import com.meltezo.adsdkgroup.model.CAdDataTTDrawTemplate;
import com.meltezo.adsdkgroup.model.CAdDataTTFeed;
import com.meltezo.adsdkgroup.model.CAdDataTTTemplate;
import com.meltezo.adsdkgroup.model.splash.CAdDataTTSplash;
import com.meltezo.adsdkgroup.model.splash.CAdSplashData;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;
import com.meltezo.adsdkgroup.model.video.CAdVideoTTDraw;
import com.meltezo.adsdkgroup.model.video.CAdVideoTTDrawTemplate;
import com.meltezo.adsdkgroup.model.video.CAdVideoTTFullVideo;
import com.meltezo.adsdkgroup.model.video.CAdVideoTTReward;

import java.util.HashMap;
import java.util.Map;

/**
 * A cache of TT.
 */
public class TTManager {

    /**
     * Keyed by getPosId(); only read or written inside synchronized methods, and it keeps growing
     * until release() is called.
     */
    private Map<String, TT> map = new HashMap<>();

    private TTManager() {
    }

    /**
     * The Holder class is only initialised on the first call here, and JVM class initialisation
     * makes that creation happen exactly once.
     */
    public static TTManager getInstance() {
        return Holder.TT_MANAGER;
    }

    /**
     * The first config seen for a position id builds the cached object, and later configs with the
     * same id reuse it even if their other fields differ. For example, configs A and B both with
     * posId "p1" but different ad types: B gets the object built from A. A null posId is stored
     * under the null key, which HashMap allows.
     */
    public synchronized TT with(final BaseAdRequestConfig adConfig) {
        final String adId = adConfig.getPosId();
        // Get the requested TT.
        TT tt = map.get(adId);
        if (tt == null) {
            tt = new TT(adConfig);
            map.put(adId, tt);
        }
        return tt;
    }


    /**
     * The lock covers only the lookup and the start of the request. The wrapped CAdDataTTFeed
     * keeps adConfig so it can be traced back to its request, and a null adCallBack means the
     * loaded ad is simply dropped.
     */
    public synchronized void loadFeedAd(final BaseAdRequestConfig adConfig, final AdCallBack<CAdData> adCallBack) {

        with(adConfig).loadFeedAd(new AdCallBack<TTFeedAd>() {
            @Override
            public void onAdLoad(TTFeedAd ttFeedAd) {
                if (adCallBack != null) {
                    adCallBack.onAdLoad(new CAdDataTTFeed(ttFeedAd, adConfig));
                }
            }

            @Override
            public void onAdFail(String message) {
                if (adCallBack != null) {
                    adCallBack.onAdFail(message);
                }
            }
        });
    }


    public synchronized void loadNativeAd(final BaseAdRequestConfig adConfig, final AdCallBack<CAdData> adCallBack) {
        with(adConfig).loadNativeAd(new AdCallBack<TTNativeAd>() {
            @Override
            public void onAdLoad(TTNativeAd ttNativeAd) {
                if (adCallBack != null) {
                    adCallBack.onAdLoad(new CAdDataTTAdNative(ttNativeAd, adConfig));
                }
            }

            @Override
            public void onAdFail(String message) {
                if (adCallBack != null) {
                    adCallBack.onAdFail(message);
                }
            }
        });
    }


    public synchronized void loadDrawFeedAd(final BaseAdRequestConfig adConfig, final AdCallBack<CAdData> adCallBack) {
        with(adConfig).loadDrawFeedAd(new AdCallBack<TTDrawFeedAd>() {

            @Override
            public void onAdLoad(TTDrawFeedAd ttDrawFeedAd) {
                if (adCallBack != null) {
                    adCallBack.onAdLoad(new CAdDataTTDraw(ttDrawFeedAd, adConfig));
                }
            }

            @Override
            public void onAdFail(String message) {
                if (adCallBack != null) {
                    adCallBack.onAdFail(message);
                }
            }
        });
    }


    /**
     * Starts the same request as loadDrawFeedAd; only the wrapper differs, giving the caller a
     * CAdVideoTTDraw typed as video data.
     */
    public synchronized void loadDrawFeedVideoAd(final BaseAdRequestConfig adConfig, final AdCallBack<CAdVideoData> adCallBack) {
        with(adConfig).loadDrawFeedAd(new AdCallBack<TTDrawFeedAd>() {

            @Override
            public void onAdLoad(TTDrawFeedAd ttDrawFeedAd) {
                if (adCallBack != null) {
                    adCallBack.onAdLoad(new CAdVideoTTDraw(ttDrawFeedAd, adConfig));
                }
            }

            @Override
            public void onAdFail(String message) {
                if (adCallBack != null) {
                    adCallBack.onAdFail(message);
                }
            }
        });
    }


    /**
     * The position id is passed to loadSplashAd separately from the config, and startTime is
     * captured before the request so every outcome can report how long it took.
     */
    public synchronized void loadSplash(final BaseAdRequestConfig adRequestConfig, final AdCallBack<CAdSplashData> adCallBack) {
        Log.d("adSdk **** splash TT load " + adRequestConfig.getAdid());
        final long startTime = System.currentTimeMillis();
        with(adRequestConfig).loadSplashAd(adRequestConfig.getPosId(), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.d("adSdk **** splash TT load error" + adRequestConfig.getAdid());
                // "minus" is the time from request start to this callback in milliseconds; for
                // example, started at 1000 and failed at 1350 gives 350. The SDK code and message
                // are packed into element_page.
                MidHitProperty.hit("AdData").put("ad_action", "splash_ad_request_fail")
                        .put("product", AdSDK.instance().getUserProperty().getProduct())
                        .put("minus", System.currentTimeMillis() - startTime)
                        .put("element_page", "msg:" + s + ",code:" + i)
                        .put("ad_type", adRequestConfig.getAdType()).send();

                // The caller sees a message like "AdType:<type>  msg:<sdk msg>@<adid>". Unlike the
                // other loaders, adCallBack is called directly here, so a null callback throws at
                // this point.
                adCallBack.onAdFail("AdType:" + adRequestConfig.getAdType() + "  msg:" + s + "@" + adRequestConfig.getAdid());
            }

            @Override
            public void onTimeout() {
                Log.d("adSdk **** splash TT load timeout" + adRequestConfig.getAdid());
                MidHitProperty.hit("AdData").put("ad_action", "splash_ad_request_fail")
                        .put("product", AdSDK.instance().getUserProperty().getProduct())
                        .put("minus", System.currentTimeMillis() - startTime)
                        .put("element_page", "timeout")
                        .put("ad_type", adRequestConfig.getAdType()).send();
                adCallBack.onAdFail("AdType:" + adRequestConfig.getAdType() + "  msg:timeout@" + adRequestConfig.getAdid());
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                Log.d("adSdk **** splash TT load success" + adRequestConfig.getAdid());
                // The success event has the same fields as the failure events except element_page,
                // which only failures set.
                MidHitProperty.hit("AdData").put("ad_action", "splash_ad_request_success")
                        .put("product", AdSDK.instance().getUserProperty().getProduct())
                        .put("minus", System.currentTimeMillis() - startTime)
                        .put("ad_type", adRequestConfig.getAdType()).send();
                adCallBack.onAdLoad(new CAdDataTTSplash(ttSplashAd, adRequestConfig));
            }
        });
    }


    public synchronized void loadRewardVideoAd(final BaseAdRequestConfig adConfig, final AdCallBack<CAdVideoData> adCallBack) {

        with(adConfig).loadRewardVideoAd(new AdCallBack<TTRewardVideoAd>() {
            @Override
            public void onAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                if (adCallBack != null) {
                    adCallBack.onAdLoad(new CAdVideoTTReward(ttRewardVideoAd, adConfig));
                }
            }

            @Override
            public void onAdFail(String message) {
                if (adCallBack != null) {
                    adCallBack.onAdFail(message);
                }
            }
        });
    }


    public synchronized void loadFullScreenVideoAd(final BaseAdRequestConfig adConfig, final AdCallBack<CAdVideoData> adCallBack) {

        with(adConfig).loadFullScreenVideoAd(new AdCallBack<TTFullScreenVideoAd>() {
            @Override
            public void onAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                if (adCallBack != null) {
                    adCallBack.onAdLoad(new CAdVideoTTFullVideo(ttFullScreenVideoAd, adConfig));
                }
            }

            @Override
            public void onAdFail(String message) {
                if (adCallBack != null) {
                    adCallBack.onAdFail(message);
                }
            }
        });
    }


    /**
     * The activity is not used for the request itself; it only goes into the CAdDataTTTemplate
     * wrapper built after loading.
     */
    public synchronized void loadTemplateAd(final Activity activity, final BaseAdRequestConfig adConfig, final AdCallBack<CAdData> adCallBack) {
        with(adConfig).loadTemplateAd(new AdCallBack<TTNativeExpressAd>() {

            @Override
            public void onAdLoad(TTNativeExpressAd ttAd) {
                if (adCallBack != null) {
                    adCallBack.onAdLoad(new CAdDataTTTemplate(activity, ttAd, adConfig));
                }
            }

            @Override
            public void onAdFail(String message) {
                if (adCallBack != null) {
                    adCallBack.onAdFail(message);
                }
            }
        });
    }

    public synchronized void loadDrawFeedTemplateAd(final Activity activity, final BaseAdRequestConfig adConfig, final AdCallBack<CAdData> adCallBack) {
        with(adConfig).loadDrawTempAd(new AdCallBack<TTNativeExpressAd>() {

            @Override
            public void onAdLoad(TTNativeExpressAd ttAd) {
                if (adCallBack != null) {
                    adCallBack.onAdLoad(new CAdDataTTDrawTemplate(activity, ttAd, adConfig));
                }
            }

            @Override
            public void onAdFail(String message) {
                if (adCallBack != null) {
                    adCallBack.onAdFail(message);
                }
            }
        });
    }

    /**
     * Same loadDrawTempAd request as loadDrawFeedTemplateAd; the result is wrapped as
     * CAdVideoTTDrawTemplate so it can be returned as video data.
     */
    public synchronized void loadDrawFeedVideoTemplateAd(final Activity activity, final BaseAdRequestConfig adConfig, final AdCallBack<CAdVideoData> adCallBack) {
        with(adConfig).loadDrawTempAd(new AdCallBack<TTNativeExpressAd>() {

            @Override
            public void onAdLoad(TTNativeExpressAd ttDrawFeedAd) {
                if (adCallBack != null) {
                    adCallBack.onAdLoad(new CAdVideoTTDrawTemplate(activity, ttDrawFeedAd, adConfig));
                }
            }

            @Override
            public void onAdFail(String message) {
                if (adCallBack != null) {
                    adCallBack.onAdFail(message);
                }
            }
        });
    }


    /**
     * Only drops the references; the cached objects themselves are not called. The next with() for
     * any id creates a new instance.
     */
    public synchronized void release() {
        map.clear();
    }

    private static class Holder {
        private static final TTManager TT_MANAGER = new TTManager();
    }
}
