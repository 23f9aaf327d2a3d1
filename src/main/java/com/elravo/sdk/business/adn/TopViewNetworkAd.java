/*
 * Fills ad products for a network ad shown in a container and wraps each one in a
 * NetworkAdapterWithExtras, held as the current adapter. Every buildAdProduct overload funnels
 * into the fifteen-argument one and supplies defaults for the arguments it omits. The adListener
 * callback forwards show, touch and stats requests to whichever adapter is current when it is
 * called. Two display flags are read from per-slot config. Subclasses supply show and destroy, and
 * the top-view hooks default to no-ops, null or false.
 */
package com.elravo.sdk.business.adn;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.elravo.api.SdkAdDetail;
import com.elravo.sdk.business.ad.AdProduct;
import com.elravo.sdk.business.adn.adapter.NetworkAdapterWithExtras;
import com.elravo.sdk.business.config.server.AdnInfo;
import com.elravo.sdk.business.detect.DetectorViewInfo;
import com.elravo.sdk.business.engine.AdTask;
import com.elravo.sdk.common.glide.ImageRequestConfig;
import com.elravo.sdk.ui.view.AdUiCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class TopViewNetworkAd<T> extends BaseAdn<T> {

    protected TopViewNetworkAd(AdnInfo adnInfo, AdTask adTask) {
        super(adnInfo, adTask);
    }

    @Override
    protected void fetchAd(AdnLoadRequest.AdLoadParams<T> adLoadParams) {
        // can override by subclass.
    }

    public abstract void show(ViewGroup container);

    public void showTopViewAd(ViewGroup container) {
    }

    public void closeTopViewAd() {
    }

    public boolean hasTopViewAd() {
        return false;
    }

    public abstract void destroy();

    /**
     * The short overloads all pass ad type 7, minimal price -1, container timeout -1, non-video
     * and no image config. The overloads without an SdkAdDetail parameter pass null for it.
     */
    protected AdProduct buildAdProduct(String adId, double price, double bidPrice, Bitmap cover, JSONObject jsonObject, SdkAdDetail sdkAdDetail,
                                       boolean isLoginFinish, long videoDuration) {
        return buildAdProduct(adId, price, bidPrice, 7, -1, jsonObject, null, sdkAdDetail, cover, false, -1,
                isLoginFinish, videoDuration, null, false);

    }

    protected AdProduct buildAdProduct(String adId, double price, double bidPrice, Bitmap cover, JSONObject jsonObject,
                                       JSONObject outerWinJsonObject, SdkAdDetail sdkAdDetail, boolean isLoginFinish, long videoDuration) {
        return buildAdProduct(adId, price, bidPrice, 7, -1, jsonObject, outerWinJsonObject, sdkAdDetail, cover, false, -1,
                isLoginFinish, videoDuration, null, false);
    }

    /**
     * This is the only short overload that lets callers set isUseFullSizePic; the others pass
     * false.
     */
    protected AdProduct buildAdProduct(String adId, double price, double bidPrice, Bitmap cover, JSONObject jsonObject,
                                       boolean isLoginFinish, long videoDuration, boolean isUseFullSizePic) {
        return buildAdProduct(adId, price, bidPrice, 7, -1, jsonObject, null, null,
                cover, false, -1, isLoginFinish, videoDuration, null, isUseFullSizePic);
    }

    protected AdProduct buildAdProduct(String adId, double price, double bidPrice, Bitmap cover, JSONObject jsonObject,
                                       boolean isLoginFinish, long videoDuration) {
        return buildAdProduct(adId, price, bidPrice, 7, -1, jsonObject, null, null, cover,
                false, -1, isLoginFinish, videoDuration, null, false);
    }

    protected AdProduct buildAdProduct(String adId, double price, double bidPrice, int adType, double minimalPrice,
                                       JSONObject jsonObject, SdkAdDetail sdkAdDetail, Bitmap cover, boolean isVideoAd,
                                       int containerVisibleTimeOutMs, boolean isLoginFinish, long videoDuration,
                                       ImageRequestConfig customImageRequestConfig) {
        return buildAdProduct(adId, price, bidPrice, adType, minimalPrice, jsonObject, null, sdkAdDetail, cover, isVideoAd,
                containerVisibleTimeOutMs, isLoginFinish, videoDuration, customImageRequestConfig, false);
    }

    /**
     * Every call replaces mAdAdapter with a new NetworkAdapterWithExtras and appends it to the
     * list. If a product is built twice, the first adapter stays in the list, but the listener and
     * setHasSplashFloatingCover act only on the second.
     */
    protected AdProduct buildAdProduct(String adId, double price, double bidPrice, int adType, double minimalPrice, JSONObject jsonObject,
                                       JSONObject outerWinJsonObject, SdkAdDetail sdkAdDetail, Bitmap cover, boolean isVideoAd,
                                       int containerVisibleTimeOutMs, boolean isLoginFinish, long videoDuration,
                                       ImageRequestConfig customImageRequestConfig, boolean isUseFullSizePic) {
        AdProduct adProduct = createBaseAdnProduct();
        adProduct.put(1049, adId);
        adProduct.put(105, price);
        adProduct.put(1060, bidPrice);
        adProduct.put(1010, adType);
        adProduct.put(1014, isVideoAd ? 1 : 0);
        adProduct.put(1015, containerVisibleTimeOutMs);
        adProduct.put(1012, cover);
        adProduct.put(1033, sdkAdDetail);
        adProduct.put(1027, isLoginFinish);
        adProduct.put(1025, customImageRequestConfig);
        if (jsonObject != null) {
            adProduct.put(1021, jsonObject.toString());
        }
        if (outerWinJsonObject != null) {
            adProduct.put(1103, outerWinJsonObject);
        }
        // A non-positive duration or minimal price is left unset rather than stored, so the -1
        // defaults from the short overloads never reach the product. For example, minimalPrice -1
        // fails the > 0 test.
        if (videoDuration > 0L) {
            adProduct.put(1028, videoDuration);
        }
        if (minimalPrice > 0) {
            adProduct.put(1083, minimalPrice);
        }
        // This flag is stored unconditionally, unlike the optional keys above, so false is written
        // when it is off.
        adProduct.put(526, isUseFullSizePic);
        mAdAdapter = new NetworkAdapterWithExtras(adProduct, this, mAdTask);
        mAdAdapterList.add(mAdAdapter);
        return adProduct;
    }

    public Object getTopViewAd() {
        return null;
    }

    public JSONObject getOriginData() {
        return null;
    }

    public DetectorViewInfo detectorViewInfo(View view) {
        return null;
    }

    /**
     * Reads a per-slot integer that defaults to 1. Only exactly 1 enables the check, so 0 and 2
     * both disable it.
     */
    public boolean enableSplashBannerStyleDetect() {
        int safetyDetectConfig = mAdTask.getAdContext().getAdConfig().getInt(mAdTask.getSlotKey(), "splash_style_safety_detect", 1);

        return 1 == safetyDetectConfig;
    }

    /**
     * The same rule applies here: missing config yields 1 and therefore true.
     */
    public boolean enableSplashBannerTemplateStyle() {
        int templateStyleConfig = mAdTask.getAdContext().getAdConfig().getInt(mAdTask.getSlotKey(), "splash_enable_third_sdk_banner_template", 1);

        return 1 == templateStyleConfig;
    }

    public boolean enableSplashAdViewDetectAfterLayout(View splashRenderView) {
        return true;
    }

    /**
     * Writes the flag as the string "1" or "0" on the current adapter's product. Before any
     * product is built, mAdAdapter is null and the call has no effect.
     */
    public final void setHasSplashFloatingCover(boolean hasFloatingCover) {
        AdProduct adProduct = null;

        if (mAdAdapter == null) {
            adProduct = null;
        } else {
            adProduct = mAdAdapter.getAdProduct();
        }

        if (adProduct != null) {
            adProduct.put(1046, hasFloatingCover ? "1" : "0");
        }
    }

    /**
     * Reads mAdAdapter on each callback instead of capturing it, so it follows the newest adapter.
     * Each method tolerates a null adapter.
     */
    protected AdUiCallback adListener = new AdUiCallback() {

        @Override
        public void onAdShow() {
            //广告展示的时机
            if (mAdAdapter != null) {
                // Show reporting goes through AdAdapter.reportAdShow, which also decides whether
                // the external listener receives onAdShown.
                mAdAdapter.reportAdShow();
            }
        }

        @Override
        public AdnInfo getAdnInfo() {
            return mAdnInfo;
        }

        @Override
        public Map<String, String> getStatsParams() {
            // ad_id and interact_type are added only when a product exists, but session_id from
            // the task is always present.
            AdProduct adProduct = mAdAdapter == null ? null : mAdAdapter.getAdProduct();
            Map<String, String> map = new HashMap<String, String>();
            if (adProduct != null) {
                map.put("ad_id", adProduct.getAdId());
                map.put("interact_type", adProduct.getInteractType());
            }
            map.put("session_id", mAdTask.getSessionId());
            return map;
        }

        @Override
        public void onContainerActionUp() {
            if (mAdAdapter != null) {
                // The container and inner action-up times feed the has_container_act_up flag that
                // is computed when a click is reported.
                mAdAdapter.markContainerActTime();
            }
        }

        @Override
        public void onActionUp() {
            if (mAdAdapter != null) {
                mAdAdapter.markUpTime();
            }
        }
    };

}
