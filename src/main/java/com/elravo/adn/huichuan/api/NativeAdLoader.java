/*
 * Loads native ads for a placement and turns them into NativeSimpleAd objects. loadAd builds an
 * HCAdSlot from the placement id, request info and SDK app key, then sends the request.
 * handleResponse validates the response and wraps each ad three times: in a NativeAdItem, then in
 * an AdProduct-backed NativeAdAssets, then in a NativeSimpleAd. preloadImages fetches the first
 * ad's image, as a GIF through the Glide loader or as a plain image, and reports the list only
 * once that fetch succeeds. All methods are static, and the listener is passed along rather than
 * stored and is called directly rather than posted to the UI thread.
 */
package com.elravo.adn.huichuan.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.elravo.adn.base.net.HttpCallback;
import com.elravo.adn.base.utils.WindowUtils;
import com.elravo.adn.extend.utils.ImageDownloader;
import com.elravo.adn.huichuan.constant.HCAdError;
import com.elravo.adn.huichuan.constant.HCStyleUtils;
import com.elravo.adn.huichuan.data.AdData;
import com.elravo.adn.huichuan.data.AdResponse;
import com.elravo.adn.huichuan.data.ImageInfo;
import com.elravo.adn.huichuan.data.SlotAd;
import com.elravo.adn.huichuan.net.HCAdRequester;
import com.elravo.adn.huichuan.utils.HCUtils;
import com.elravo.adn.huichuan.view.natives.NativeAdAssets;
import com.elravo.adn.huichuan.view.natives.NativeAdItem;
import com.elravo.api.IGlideLoader;
import com.elravo.api.RequestInfo;
import com.elravo.api.bean.GifConfig;
import com.elravo.api.delegate.IGlidLoaderListener;
import com.elravo.common.INativeSimpleAdAssets;
import com.elravo.common.Image;
import com.elravo.common.NativeSimpleAd;
import com.elravo.sdk.business.ad.AdProduct;
import com.elravo.sdk.business.config.server.AdnInfo;
import com.elravo.sdk.business.engine.AdContext;
import com.elravo.sdk.service.SdkContext;
import com.elravo.sdk.util.AppInfoUtils;
import com.elravo.sdk.util.StringUtils;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NativeAdLoader {

    public static void loadAd(final Context context, boolean useHttps, String requestId, String placementId, RequestInfo requestInfo, final NativeSimpleAd.AdListener listener, final IGlideLoader glideLoader) {
        // The slot is built before the listener check; the vertical display rate is set only when
        // requestInfo exists, so a null requestInfo leaves the builder's default.
        HCAdSlot.Builder builder = new HCAdSlot.Builder().setSlotId(placementId).setRequestInfo(requestInfo).setAppKey(AppInfoUtils.getAppKey(SdkContext.getAdContext())).setEncryptRequest(AdContext.getInstance().isEncryptRequest());
        if (requestInfo != null) {
            builder.setVerticalTypeDisplayRate(requestInfo.verticalTypeDisplayRate);
        }
        final HCAdSlot adSlot = builder.build();
        // Without a listener no result could be delivered, so no request is sent.
        if (listener == null) {
            return;
        }
        if (adSlot == null) {
            listener.onAdError(HCAdError.AD_HCADSLOT_IS_NULL.getCode(), HCAdError.AD_HCADSLOT_IS_NULL.getMessage());
            return;
        }

        String slotId = adSlot.getSlotId();
        if (TextUtils.isEmpty(slotId)) {
            listener.onAdError(HCAdError.AD_SLOTID_IS_EMPTY.getCode(), HCAdError.AD_SLOTID_IS_EMPTY.getMessage());
            return;
        }

        // No extra request parameters are passed. The success path carries the placement id and
        // Glide loader forward, so later steps can build AdnInfo and NativeSimpleAd objects.
        HCAdRequester.requestAd(adSlot, requestInfo, useHttps, requestId, null, new HttpCallback<AdResponse>() {
            @Override
            public void onSuccess(AdResponse response, String requestUrl) {
                handleResponse(context, placementId, response, adSlot, listener, glideLoader, requestUrl);
            }

            @Override
            public void onFailure(Throwable throwable, String errorMessage) {
                Log.d("NoahTmpDebug", "hc adError " + errorMessage);
                throwable.printStackTrace();
                // Timeouts get their own code; any other failure is reported as a generic protocol
                // error, and errorMessage is only logged.
                if (throwable instanceof SocketTimeoutException) {
                    listener.onAdError(HCAdError.AD_HTTP_PROTOCOL_TIMEOUT.getCode(), HCAdError.AD_HTTP_PROTOCOL_TIMEOUT.getMessage());
                } else {
                    listener.onAdError(HCAdError.AD_HTTP_PROTOCOL_ERROR.getCode(), HCAdError.AD_HTTP_PROTOCOL_ERROR.getMessage());
                }
            }
        });
    }

    /**
     * Checks the response, slot list, chosen slot and ad list in that order, stopping at the first
     * failure with requestUrl appended to the message.
     */
    private static void handleResponse(final Context context, String placementId, AdResponse response, final HCAdSlot adSlot, final NativeSimpleAd.AdListener listener, IGlideLoader glideLoader, String requestUrl) {
        if (response == null) {
            listener.onAdError(HCAdError.AD_RESPONSE_DATA_NULL.getCode(), HCAdError.AD_RESPONSE_DATA_NULL.getMessage() + ": " + requestUrl);
            return;
        }
        List<SlotAd> slotAdList = response.slotAdList;
        if (slotAdList == null || slotAdList.isEmpty()) {
            listener.onAdError(HCAdError.AD_RESPONSE_DATA_SLOTADLIST_NULL.getCode(), HCAdError.AD_RESPONSE_DATA_SLOTADLIST_NULL.getMessage() + ": " + requestUrl);
            return;
        }
        SlotAd destSlotAd = null;
        // A matching slotId wins. When no entry matches, the first entry is used, and a null first
        // entry ends in the slot-null error below.
        for (SlotAd slotAd : slotAdList) {
            if (slotAd != null && TextUtils.equals(slotAd.slotId, adSlot.getSlotId())) {
                destSlotAd = slotAd;
                break;
            }
        }
        if (destSlotAd == null) {
            destSlotAd = response.slotAdList.get(0);
        }
        if (destSlotAd == null) {
            listener.onAdError(HCAdError.AD_RESPONSE_DATA_SLOTAD_NULL.getCode(), HCAdError.AD_RESPONSE_DATA_SLOTAD_NULL.getMessage() + ": " + requestUrl);
            return;
        }

        List<AdData> adList = destSlotAd.adList;
        if (adList == null || adList.isEmpty()) {
            listener.onAdError(HCAdError.AD_RESPONSE_DATA_ADLIST_NULL.getCode(), HCAdError.AD_RESPONSE_DATA_ADLIST_NULL.getMessage() + ": " + requestUrl);
            return;
        }
        final List<NativeAdItem> hcNativeAds = new ArrayList<>();
        for (AdData adData : adList) {
            // Null ads are skipped, so hcNativeAds can be shorter than adList.
            if (adData == null) continue;
            // Missing request info, or a width of zero or less, means the screen width is used to
            // process the ad.
            int requestImageWidth = adSlot.getRequestInfo() == null ? 0 : adSlot.getRequestInfo().requestImageWidth;
            if (requestImageWidth <= 0) {
                requestImageWidth = WindowUtils.getScreenWidth(context);
            }
            HCUtils.processAdData(adData, requestImageWidth, 0);
            hcNativeAds.add(new NativeAdItem(adData, context));
        }

        // 渲染成广告数据
        JSONObject jsonObject = new JSONObject();
        // One AdnInfo is shared by every product below. A JSON failure is only printed, leaving
        // AdnInfo built from whatever keys were already put.
        try {
            jsonObject.put("adn_id", 1);
            jsonObject.put("placement_id", placementId);
        }catch (Exception e) {
            e.printStackTrace();
        }
        AdnInfo adnInfo = new AdnInfo(jsonObject);

        List<INativeSimpleAdAssets> nativeAdAssetsList = new ArrayList<>();
        for (NativeAdItem hcNativeAd : hcNativeAds) {
            // Each product is filled from adnInfo and the item under the numeric keys that
            // AdProduct uses.
            AdProduct adProduct = new AdProduct(adnInfo);
            adProduct.put(111, adnInfo.getAdnName());
            adProduct.put(115, adnInfo.getPlacementId());
            adProduct.put(117, adnInfo.getAdnId());
            adProduct.put(118, 1);
            adProduct.put(528, adnInfo.getSlotKey());
            adProduct.put(101, hcNativeAd.getDescription());
            adProduct.put(100, hcNativeAd.getTitle());
            adProduct.put(107, hcNativeAd.getSource());
            adProduct.put(1049, hcNativeAd.getAdId());
            // An action of "download" stores 1; any other action, including null, stores 2.
            adProduct.put(401, "download".equals(hcNativeAd.getAction()) ? 1 : 2);                //广告行为
            String adchoicesImg = hcNativeAd.getAdChoicesImageUrl();
            if (StringUtils.isNotEmpty(adchoicesImg)) {
                // No size is known for the ad choices image, so -1 is passed for both width and
                // height.
                adProduct.put(201, new Image(adchoicesImg, -1, -1));
            }
            ImageInfo imageInfo = hcNativeAd.getAdData().imageInfo;
            if (imageInfo != null && imageInfo.url != null) {
                List<Image> imageList = new ArrayList();
                try {
                    // Width and height arrive as strings. A non-numeric value such as "abc" throws
                    // and the exception is printed; this ad's product then gets no image list, but
                    // its asset is still added.
                    Image image = new Image(imageInfo.url, Integer.parseInt(imageInfo.width), Integer.parseInt(imageInfo.height), HCStyleUtils.toImageType(HCStyleUtils.parseStyle(imageInfo.style)));
                    imageList.add(image);
                    adProduct.put(301, imageList);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            INativeSimpleAdAssets nativeAdAssets = new NativeAdAssets(adProduct, hcNativeAd);
            nativeAdAssetsList.add(nativeAdAssets);
        }

        // This list is empty only when every ad entry was null.
        if (nativeAdAssetsList.size() == 0) {
            listener.onAdError(HCAdError.AD_RESPONSE_DATA_ADLIST_NULL.getCode(), HCAdError.AD_RESPONSE_DATA_ADLIST_NULL.getMessage() + ": " + requestUrl);
            return;
        }
        final List<NativeSimpleAd> simpleAdList = new ArrayList<>();
        for (int i = 0; i < nativeAdAssetsList.size(); i++) {
            // Every simple ad shares the same Glide loader, which may be null.
            NativeSimpleAd simpleAd = new NativeSimpleAd(nativeAdAssetsList.get(i), glideLoader);
            simpleAdList.add(simpleAd);
        }

        // Success is reported only after the image preload in preloadImages.
        preloadImages(context, simpleAdList, listener, glideLoader);
    }

    /**
     * Only the first ad's image is preloaded, yet the whole list is delivered on success. If the
     * first ad has no image URL the load fails, even when later ads have one.
     */
    private static void preloadImages(Context context, final List<NativeSimpleAd> simpleAdList, final NativeSimpleAd.AdListener listener, IGlideLoader glideLoader) {
        if (simpleAdList.size() == 0 || simpleAdList.get(0).getAdAssets() == null
                || StringUtils.isEmpty(simpleAdList.get(0).getAdAssets().getImageUrl())) {
            listener.onAdError(HCAdError.AD_RESPONSE_DATA_ADLIST_NULL.getCode(), HCAdError.AD_RESPONSE_DATA_ADLIST_NULL.getMessage());
            return;
        }
        // GIF ads need the Glide loader; without one the load fails with a download error instead
        // of falling back to ImageDownloader.
        if (simpleAdList.get(0).getAdAssets().isGifAd()) {
            if (null != glideLoader) {
                glideLoader.preloadGif(context, new GifConfig(context, simpleAdList.get(0).getAdAssets().getImageUrl()), new IGlidLoaderListener() {
                    @Override
                    public boolean onLoadFailed() {
                        listener.onAdError(HCAdError.AD_IMAGE_DOWNLOAD_ERROR.getCode(), HCAdError.AD_IMAGE_DOWNLOAD_ERROR.getMessage());
                        return false;
                    }

                    @Override
                    public boolean onResourceReady() {
                        listener.onAdLoaded(simpleAdList);
                        return false;
                    }
                });
            } else {
                listener.onAdError(HCAdError.AD_IMAGE_DOWNLOAD_ERROR.getCode(), "glide loader is null");
            }

        } else {
            // Plain images go through ImageDownloader, and its success flag alone decides between
            // onAdLoaded and the download error.
            ImageDownloader.download(simpleAdList.get(0).getAdAssets().getImageUrl(), new ImageDownloader.Callback() {
                @Override
                public void onResult(boolean success, String url, String msg) {
                    if (success) {
                        listener.onAdLoaded(simpleAdList);
                    } else {
                        listener.onAdError(HCAdError.AD_IMAGE_DOWNLOAD_ERROR.getCode(), HCAdError.AD_IMAGE_DOWNLOAD_ERROR.getMessage());
                    }
                }
            });
        }
    }

}
