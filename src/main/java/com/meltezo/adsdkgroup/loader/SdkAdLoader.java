/*
 * Each public load method only picks one of four kinds and funnels into load. load gets the
 * position's AdEntity, from AdCache or from the ad config endpoint; next then asks AdCache for the
 * next AdInfo, loads it on a copy of the request, and on failure calls itself again with the
 * failure text as the reason. The caller's onAdFail fires when the config request fails or AdCache
 * has no AdInfo left; onAdLoad passes the network's result through unchanged.
 */
package com.meltezo.adsdkgroup.loader;

import android.app.Activity;

import com.android.base.helper.RxUtil;
import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.AdTypeUtils;
import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.gdt.GdtManager;
import com.meltezo.adsdkgroup.helper.AdCache;
import com.meltezo.adsdkgroup.helper.Api;
import com.meltezo.adsdkgroup.ks.KsManager;
import com.meltezo.adsdkgroup.loader.bid.BADApiServiceManager;
import com.meltezo.adsdkgroup.model.AdEntity;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.splash.CAdSplashData;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;
import com.meltezo.adsdkgroup.tt.TTManager;
import com.meltezo.adsdkgroup.utils.Json;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads an ad for an app position: the position's AdEntity comes from the ad config endpoint (kept
 * in AdCache until its ids are used up), its ad ids are tried in order on their networks, and the
 * first that fills is handed back; when none fills, onAdFail gets the last reason.
 */
public class SdkAdLoader {
    /**
     * Ad kinds that dispatch uses to pick a loader; banner, image and insert ads all map to AD.
     */
    private static final int AD = 0, VIDEO = 1, FULL_VIDEO = 2, SPLASH = 3;

    public static void loadVideo(Activity activity, BaseAdRequestConfig config, AdCallBack<CAdVideoData<?>> back) {
        load(activity, config, VIDEO, back);
    }

    public static void loadFullScreenVideo(Activity activity, BaseAdRequestConfig config, AdCallBack<CAdVideoData<?>> back) {
        load(activity, config, FULL_VIDEO, back);
    }

    public static void loadBannerAd(Activity activity, BaseAdRequestConfig config, AdCallBack<CAdData<?>> back) {
        load(activity, config, AD, back);
    }

    public static void loadImgAd(Activity activity, BaseAdRequestConfig config, AdCallBack<CAdData<?>> back) {
        load(activity, config, AD, back);
    }

    public static void loadInsertAd(Activity activity, BaseAdRequestConfig config, AdCallBack<CAdData<?>> back) {
        load(activity, config, AD, back);
    }

    /**
     * Builds the request here, so a splash request carries no size or parent view.
     */
    public static void loadSplash(Activity activity, int posId, boolean goldPosition, String page, int position, AdCallBack<CAdSplashData<?>> back) {
        load(activity, new BaseAdRequestConfig.Builder().setRequestPosId(posId).setGoldPostion(goldPosition)
                .setAdPage(page).setPosition(position).build(), SPLASH, back);
    }

    private static void load(Activity activity, BaseAdRequestConfig request, int kind, AdCallBack back) {
        // The position id as text is both the AdCache key and the posId query parameter.
        String posId = String.valueOf(request.getRequestPosId());
        AdEntity cached = AdCache.getInstance().getAdEntityByPosId(posId);
        // A cached entity skips the config request and goes straight to the next unused ad id; the
        // default reason is reported only if none is left.
        if (cached != null) {
            next(activity, request, kind, cached, back, "no ad for position " + posId);
            return;
        }
        Map<String, String> headers = new HashMap<>();
        // appid is always sent; accesskey only when the SDK has one.
        headers.put("appid", "" + AdSDK.instance().getAppId());
        if (AdSDK.instance().getAccessKey() != null) headers.put("accesskey", AdSDK.instance().getAccessKey());
        BADApiServiceManager.instance().getApiService(SdkAdApiService.class)
                .getRequest(Api.getAdUrl("/ad/config?posId=" + posId), headers)
                .compose(RxUtil.schedulerHelper())
                .subscribe(new ResponseObserver<HashMap<String, Object>>(null) {
                    @Override
                    public void onSuccess(HashMap<String, Object> response) {
                        Object data = response.get("data");
                        // Gson reads JSON numbers in an untyped map as Double, so status 200
                        // arrives as 200.0 and only equals Double.valueOf(200); an Integer 200
                        // would never match. Any other status, or a missing data field, fails the
                        // load with the server's message.
                        if (!Double.valueOf(200).equals(response.get("status")) || data == null) {
                            back.onAdFail("ad config of position " + posId + ": " + response.get("message"));
                            return;
                        }
                        // data is already a parsed generic map; it is turned back into a JSON tree
                        // and bound to AdEntity.
                        AdEntity entity = Json.gson().fromJson(Json.gson().toJsonTree(data), AdEntity.class);
                        // Cached before any id is tried, so a later load of the same position
                        // reuses it without a request.
                        AdCache.getInstance().addAdEntityByPosId(posId, entity);
                        next(activity, request, kind, entity, back, "no ad for position " + posId);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // super.onFailure logs the error; no ad id is tried when the config cannot
                        // be fetched.
                        super.onFailure(e);
                        back.onAdFail("ad config of position " + posId + ": " + e.getMessage());
                    }
                });
    }

    private static void next(Activity activity, BaseAdRequestConfig request, int kind, AdEntity entity, AdCallBack back, String reason) {
        // AdCache decides which AdInfo comes next; null means none is left for this position, and
        // the last reason is reported.
        AdEntity.AdInfo info = AdCache.getInstance().getAdInfoByPosId(entity, String.valueOf(request.getRequestPosId()));
        if (info == null) {
            back.onAdFail(reason);
            return;
        }
        // Copying keeps network fields out of the caller's request, so each attempt starts from
        // the same app values and the loaded ad keeps its own config.
        BaseAdRequestConfig config = request.copy();
        config.setAdid(info.id);
        config.setAdType(info.type);
        config.setPosId(info.posId);
        // Success goes straight to the caller; failure goes back to next to try the following ad
        // id.
        dispatch(activity, config, kind, new AdCallBack<Object>() {
            @Override
            public void onAdLoad(Object data) {
                back.onAdLoad(data);
            }

            @Override
            public void onAdFail(String err) {
                // Passing err as the reason means that when the ids run out the caller sees the
                // last network's message, not the default one.
                next(activity, request, kind, entity, back, err);
            }
        });
    }

    /**
     * Pangle serves every kind (1002xx native, other Pangle types as templates); GDT and Kuaishou
     * serve native image/banner/insert ads.
     */
    private static void dispatch(Activity activity, BaseAdRequestConfig config, int kind, AdCallBack back) {
        // AdTypeUtils maps the type code to a network name; tt, gdt and ks are the names handled
        // here.
        String network = AdTypeUtils.getVideoAdTypeName(config.getAdType());
        if ("tt".equals(network)) {
            if (kind == SPLASH) {
                TTManager.getInstance().loadSplash(config, back);
            } else if (kind == VIDEO) {
                AdSDK.instance().loadRewardVideo(activity, config, back);
            } else if (kind == FULL_VIDEO) {
                TTManager.getInstance().loadFullScreenVideoAd(config, back);
            } else if (("" + config.getAdType()).startsWith("1002")) {
                TTManager.getInstance().loadNativeAd(config, back);
            } else {
                TTManager.getInstance().loadTemplateAd(activity, config, back);
            }
        } else if (kind == AD && "gdt".equals(network)) {
            GdtManager.getInstance().loadAd(config, back);
        } else if (kind == AD && "ks".equals(network)) {
            KsManager.getInstance().loadKsNative(config, back);
        } else {
            // This failure also returns through next, so an unknown network or unsupported kind
            // skips to the following ad id instead of ending the load.
            back.onAdFail("no network for adType " + config.getAdType());
        }
    }
}
