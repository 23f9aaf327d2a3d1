/*
 * Base class for native ad networks: it keeps per-adapter maps of native ad objects, video views,
 * video controls and image layouts, and drives them through load, cache, render and destroy.
 * Responses flow through onAdResponse, and retryLoadAd and generateAdAdapterByCacheShell route
 * cached ads the same way; recycleRerankAd and tryRerankRecyleService push built CacheShells back
 * to CacheManager or a rerank service. Slot config decides mute, autoplay, shake view, template
 * and video-as-image behaviour. Player events are bridged by VideoEventListener into the onVideo*
 * methods, which notify the adapter's video callback and send ad events. The constructor registers
 * an activity lifecycle listener that destroy unregisters, so destroy must run for each instance.
 */
package com.elravo.sdk.business.adn;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elravo.api.AdError;
import com.elravo.api.IDynamicRenderService;
import com.elravo.api.INativeAdImageLayout;
import com.elravo.api.SdkDebugEnvoy;
import com.elravo.api.SdkRenderRequestInfo;
import com.elravo.api.delegate.IVideoLifeCallback;
import com.elravo.api.delegate.SimpleImageDecodeListener;
import com.elravo.common.Image;
import com.elravo.logger.util.RunLog;
import com.elravo.sdk.business.ad.ActivityLifecycleManager;
import com.elravo.sdk.business.ad.AdProduct;
import com.elravo.sdk.business.adn.adapter.AdAdapter;
import com.elravo.sdk.business.adn.adapter.NativeAdAdapter;
import com.elravo.sdk.business.cache.AdCacheHelper;
import com.elravo.sdk.business.cache.CacheManager;
import com.elravo.sdk.business.cache.CacheShell;
import com.elravo.sdk.business.config.server.AdConfig2;
import com.elravo.sdk.business.config.server.AdnInfo;
import com.elravo.sdk.business.downgrade.DowngradeManager;
import com.elravo.sdk.business.engine.AdTask;
import com.elravo.sdk.business.fetchad.DemandAdCallback;
import com.elravo.sdk.business.render.view.NativeImageLayout;
import com.elravo.sdk.common.glide.SdkImgLoader;
import com.elravo.sdk.player.CustomVideoView;
import com.elravo.sdk.player.control.VideoControl;
import com.elravo.sdk.player.listener.VideoPlayerListener;
import com.elravo.sdk.service.AdContextProvider;
import com.elravo.sdk.service.AutoPlayManager;
import com.elravo.sdk.service.RenderServiceManager;
import com.elravo.sdk.ui.ShakeView;
import com.elravo.sdk.util.ImagePreloader;
import com.elravo.sdk.util.NetworkUtil;
import com.elravo.sdk.util.StringUtil;
import com.elravo.sdk.util.ThreadUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * T is the ad network's own native ad object type; subclasses register each loaded ad with
 * updateAdapterAd and may override getNativeProductInfo to fill the product fields that
 * buildProduct copies.
 */
public abstract class NativeAdn<T> extends BaseAdn<T> implements INativeAdn {

    private static final String TAG = "NativeAdn";

    /**
     * Single-ad fallback used by recycleRerankAd when an adapter has no entry in mNativeAdMap;
     * destroy clears it.
     */
    protected T mNativeAd;

    protected IVideoLifeCallback mVideoLifeCallback;

    /**
     * Set to 1 by retryLoadAd when ads come from the cache, and copied into product key 1076 by
     * buildProduct.
     */
    protected int mResponseFrom;

    /**
     * Nulled once destroy has unregistered it, so a second destroy does not unregister again.
     */
    private ActivityLifecycleListener mActivityLifeCycle;

    protected final Map<AdAdapter, T> mNativeAdMap = new HashMap<>();
    /**
     * Holds only views that subclasses put here; play, pause, replay, setMute and release act only
     * on adapters found in this map.
     */
    protected final Map<AdAdapter, CustomVideoView> mCustomVideoViewMap = new HashMap<>();
    protected final Map<AdAdapter, VideoControl> mVideoControlMap = new HashMap<>();
    /**
     * Filled only by createImageLayout when the dynamic render service exists; the fallback
     * NativeImageLayout is never stored, so destroyMediaView cannot destroy it.
     */
    protected Map<AdAdapter, INativeAdImageLayout> mImageLayouts = new HashMap<>();

    /**
     * Current mute state shared by all adapters; setMute overwrites it and pushes it to the
     * adapter's video view.
     */
    protected boolean mVideoMute;

    protected NativeAdn(AdnInfo adnInfo, AdTask adLoader) {
        super(adnInfo, adLoader);
        // The slot key video_mute defaults to 1, so video starts muted unless the config sets
        // another value; force_video_mute then overrides any setting.
        mVideoMute = mAdTask.getAdContext().getConfig().getSlotInt(mAdTask.getSlotKey(), "video_mute", 1) == 1;
        if (isForceMute()) {
            mVideoMute = true;
        }
        // The listener holds this adn only weakly, so the manager's registration does not keep the
        // adn alive.
        mActivityLifeCycle = new ActivityLifecycleListener(this, getActivity());
        ActivityLifecycleManager.getInstance().registerCallback(mActivityLifeCycle);
    }

    @Override
    protected void onAdLoaded(List<T> list) {
        super.onAdLoaded(list);
    }

    @Override
    protected void onAdResponse(List<T> list) {
        super.onAdResponse(list);
        // Once super.onAdResponse has run, any existing adapter counts as a fill and event 99 is
        // reported; only with no adapter and an empty or null list is event 100 reported and an
        // error raised. A non-empty list that yields no adapter reports nothing.
        if (mAdAdapter != null || !mAdAdapterList.isEmpty()) {
            mAdTask.reportEvent(99, new String[]{mAdnInfo.getAdnName(), mAdnInfo.getPlacementId()});
        } else if (list == null || list.isEmpty()) {
            mAdTask.reportEvent(100, new String[]{mAdnInfo.getAdnName(), mAdnInfo.getPlacementId()});
            onAdError(new AdError("native ad response is null"));
            RunLog.i("Noah-Core", mAdTask.getSessionId(), mAdTask.getSlotKey(), TAG, "native ad no fill");
        }
    }

    protected void updateAdapterAd(AdAdapter adapter, T ad) {
        // Both structures are needed: the list drives iteration such as tryRerankRecyleService,
        // while the map lets getAdapterByAd and recycleRerankAd go between ad and adapter.
        mAdAdapterList.add(adapter);
        mNativeAdMap.put(adapter, ad);
    }

    @Override
    public void loadDemandAd(DemandAdCallback callback, Map<String, String> params) {
        super.loadDemandAd(callback, params);
    }

    @Override
    public void recycleRerankAd(AdAdapter adapter, Map<String, String> params) {
        super.recycleRerankAd(adapter, params);

        // Falls back to mNativeAd when this adapter was never registered, and nothing is cached if
        // both are null.
        T nativeAd = mNativeAdMap.get(adapter);
        if (nativeAd == null) {
            nativeAd = mNativeAd;
        }
        if (nativeAd != null) {
            mAdTask.reportEvent(93, new String[]{mAdnInfo.getAdnName(), mAdnInfo.getPlacementId()});

            RunLog.i("Noah-Cache", "recycleRerankAd: " + mAdnInfo.getAdnId() + " " + mAdnInfo.getPlacementId());

            // The shells are built from the ad plus the caller's params, so the cache entry
            // carries those params along.
            CacheManager.getInstance(mAdTask).addCaches(buildCacheShells(nativeAd, params));
        }
    }

    @Override
    public void setVideoLifeCallback(AdAdapter adapter, IVideoLifeCallback callback) {
        // One callback for the whole adn; the adapter argument is ignored, so a later call
        // replaces an earlier one for every adapter.
        mVideoLifeCallback = callback;
    }

    @Override
    public boolean isReadyForShowImpl() {
        // Readiness depends only on mAdAdapter being set, not on the adapter list or the native ad
        // map.
        return mAdAdapter != null;
    }

    @Override
    public void deleteLocal(AdAdapter adapter) {
        // do nothing;
    }

    @Override
    public void showFromSdk(AdAdapter adapter) {
        // do nothing;
    }

    @Override
    public void registerViewForInteraction(AdAdapter adapter, ViewGroup container, List<View> clickViews, List<View> creativeViews, List<View> closeViews) {
        //do nothing
    }

    @Override
    public View getAdChoicesView(AdAdapter adapter) {
        // Returns a full-size logo view only when the adapter's product has a logo bitmap;
        // otherwise it returns null and the created ImageView is dropped.
        ImageView adLogoImage = new ImageView(mContext);
        if (null != adapter) {
            Bitmap adLogo = adapter.getAdProduct().getAdLogo();
            if (null != adLogo) {
                adLogoImage.setScaleType(ImageView.ScaleType.FIT_XY);
                adLogoImage.setImageBitmap(adLogo);
                return adLogoImage;
            }

        }
        return null;
    }

    @Override
    public void destroyAdIconView(AdAdapter adapter, View view) {
    }

    @Override
    public View getAdIconView(AdAdapter adapter) {
        return new ImageView(mContext);
    }

    @Override
    public void destroyMediaView(AdAdapter adapter, final View mediaView) {
        // Removes and destroys the adapter's dynamic image layout and releases its video view; the
        // passed mediaView itself is left alone.
        if (mImageLayouts != null) {
            INativeAdImageLayout INativeAdImageLayout = mImageLayouts.remove(adapter);
            if (INativeAdImageLayout != null) {
                INativeAdImageLayout.destroy();
            }
        }
        CustomVideoView customVideoView = mCustomVideoViewMap.get(adapter);
        if (customVideoView != null) {
            customVideoView.release();
            mCustomVideoViewMap.remove(adapter);
        }
    }

    @Override
    public boolean calculateFriendlyObstructions(AdAdapter adapter, View view){
        return true;
    }

    @Override
    public void setNativeAdToMediaView(AdAdapter adapter, View mediaView){
    }

    @Override
    public void setNativeAdToChoiceView(AdAdapter adapter, View choiceView) {
        //do nothing
    }

    @Override
    public void setNativeAdToAdIconView(AdAdapter adapter, final View adIconView) {
        if (adapter != null) {
            // Only ImageView targets can take the decoded bitmap, so any other view is ignored.
            if (!(adIconView instanceof ImageView)) {
                return;
            }
            Image imageInfo = adapter.getAdProduct().getIcon();
            // Skips loading when the product has no icon or the icon URL is empty.
            if (imageInfo == null || !StringUtil.isNotEmpty(imageInfo.getUrl())) {
                return;
            }
            // The bitmap is set later from the decode listener, and only if decoding succeeded and
            // the bitmap is still usable.
            SdkImgLoader.getInstance().decodeNetImage(imageInfo.getUrl(), new SimpleImageDecodeListener() {
                @Override
                public void onImageDecoded(String s, boolean success, Bitmap bitmap) {
                    if (success && bitmap != null && !bitmap.isRecycled()) {
                        ((ImageView) adIconView).setImageBitmap(bitmap);
                    }
                }
            });
        }
    }

    @Override
    public ViewGroup getAdContainer(AdAdapter adapter, boolean autoAdd) {
        return null;
    }

    @Override
    public View getShakeView(AdAdapter adapter) {
        // The key is per adn id, and the default of -1 keeps the shake view off unless the config
        // sets exactly 1.
        boolean adShakeEnable = mAdTask.getAdContext().getConfig().getSlotInt(getSlotKey(), "noah_nativeshake_enable_" + mAdnInfo.getAdnId(), -1) == 1;

        if (adShakeEnable) {
            long adShakeDuration = mAdTask.getAdContext().getConfig().getSlotInt(getSlotKey(), "noah_nativeshake_duration_" + mAdnInfo.getAdnId(), 3);
            // The duration is in seconds and only 1 to 9 is accepted; for example the default 3
            // creates a ShakeView with 3000 ms, while 0 or 10 returns null.
            if (adShakeDuration > 0 && adShakeDuration < 10) {
                return new ShakeView(mContext, adShakeDuration * 1000);
            }
        }
        return null;
    }

    @Override
    public View getWinNoticeWarningView(NativeAdAdapter adapter) {
        return null;
    }

    @Override
    public void customImpression(AdAdapter adapter){
    }

    @Override
    public void onShowFromSdk(AdAdapter adapter){
    }

    @Override
    public void play(AdAdapter adapter, View videoView) {
        // Each playback call looks up the adapter's registered CustomVideoView and does nothing if
        // none exists.
        CustomVideoView customVideoView = mCustomVideoViewMap.get(adapter);
        if (customVideoView != null) {
            customVideoView.playVideo();
        }
    }

    @Override
    public void autoPlay(AdAdapter adapter, View videoView) {
        // Plays only when getAutoPlayType resolves to a mode that isAutoPlay accepts for the
        // current network.
        if (isAutoPlay()) {
            play(adapter, videoView);
        }
    }

    @Override
    public void pause(AdAdapter adapter, View videoView) {
        CustomVideoView customVideoView = mCustomVideoViewMap.get(adapter);
        if (customVideoView != null) {
            customVideoView.pauseVideo();
        }
    }

    @Override
    public void replay(AdAdapter adapter, View videoView) {
        CustomVideoView customVideoView = mCustomVideoViewMap.get(adapter);
        if (customVideoView != null) {
            customVideoView.replayVideo();
        }
    }

    @Override
    public void setMute(AdAdapter adapter, View videoView, boolean isMute) {
        // The requested state is stored first, then force_video_mute can override it; the stored
        // flag changes even when the adapter has no video view.
        mVideoMute = isMute;
        if (isForceMute()) {
            mVideoMute = true;
        }
        CustomVideoView customVideoView = mCustomVideoViewMap.get(adapter);
        if (customVideoView != null) {
            customVideoView.setMute(mVideoMute);
        }
    }

    protected boolean isForceMute() {
        return mAdTask.getAdContext().getConfig().getSlotInt(mAdTask.getSlotKey(), "force_video_mute", 0) == 1;
    }

    @Override
    public void pauseIfNeed(AdAdapter adapter, View videoView, boolean isVisible) {
        // The visibility flag is ignored, so this always pauses.
        pause(adapter, videoView);
    }

    @Override
    public void unregister(AdAdapter adapter) {
        //do nothing
    }

    /**
     * Resolves the video auto play type: 1 and 2 depend on the network state, 3 always plays, 4 never plays.
     */
    protected int getAutoPlayType() {
        // A type carried on the request is used only when that type is non-zero and either
        // request_autoplay_adns lists this adn id or, with no list configured ("null" is the
        // default), request_autoplay is 1. For example, a list of "1,7" with adn id 7 returns the
        // request's type.
        if (mAdTask.getRequestInfo().autoPlayType != 0) {
            String adns = AdContextProvider.getAdContext().getConfig()
                    .getSlotString(mAdnInfo.getSlotKey(), "request_autoplay_adns", "null");
            if (!"null".equals(adns)) {
                try {
                    String[] split = adns.split(",");
                    for (String adn : split) {
                        if (adn.equals(String.valueOf(getAdnInfo().getAdnId()))) {
                            return mAdTask.getRequestInfo().autoPlayType;
                        }
                    }
                } catch (Exception e) {
                    // A failure while parsing the list is only printed, and resolution falls
                    // through to the config-based rules below.
                    e.printStackTrace();
                }
            } else if (AdContextProvider.getAdContext().getConfig().getSlotInt(mAdnInfo.getSlotKey(), "request_autoplay", 0) == 1) {
                return mAdTask.getRequestInfo().autoPlayType;
            }
        }

        // The global AutoPlayManager switch, when on and not blocked for this adn, forces type 3
        // before any slot setting is read.
        if (AutoPlayManager.isAutoPlayEnabled(mAdnInfo) && !AutoPlayManager.isAutoPlayBlocked(mAdnInfo)) {
            return 3;
        }

        // vd_apf set to 1 forces type 3 for every adn except id 1.
        if (mAdTask.getAdContext().getConfig().getSlotInt(mAdTask.getSlotKey(), "vd_apf", 0) == 1 && mAdnInfo.getAdnId() != 1) {
            return 3;
        } else {
            // Maps video_auto_play as 0 to 4 (never), 1 to 3 (always) and any other value,
            // including the default 2, to 1 (Wi-Fi only); type 2 can only come from the request.
            int disp_cntrl = mAdTask.getAdContext().getConfig().getSlotInt(mAdTask.getSlotKey(), "video_auto_play", 2);

            if (disp_cntrl == 0) {
                return 4;
            } else if (disp_cntrl == 1) {
                return 3;
            } else {
                return 1;
            }
        }
    }

    protected boolean isAutoPlay() {
        // Unknown types fall to false, so only 1, 2 and 3 can ever start playback.
        switch (getAutoPlayType()) {
            case 1:
                return NetworkUtil.isWifi();
            case 2:
                return !NetworkUtil.isWifi();
            case 4:
                return false;
            case 3:
                return true;
            default:
                return false;
        }
    }

    protected void preDownloadImagesIfEnable(List<Image> images) {
        // Uses a global key rather than a slot key, and defaults to enabled.
        boolean imagePreLoadEnable = AdContextProvider.getAdContext().getConfig().getInt("image_pre_download_switch",
                1) == 1;
        if (!imagePreLoadEnable) {
            return;
        }
        // Preload results are ignored; this only warms the image cache.
        ImagePreloader.preload(images, new ImagePreloader.PreloadCallback() {
            @Override
            public void onLoadSuccess() {
                // do nothing
            }

            @Override
            public void onLoadError() {
                // do nothing
            }
        });
    }

    protected boolean configUseVideoAdAsImageAd() {
        // A downgraded task always treats video as image, without looking at the request flag.
        if (DowngradeManager.getInstance().isDowngraded(mAdTask)) {
            return true;
        }

        String switchKey;
        // Each listed adn id has its own switch key; any other id uses default_video_as_image.
        switch (getAdnInfo().getAdnId()) {
            case 1:
                switchKey = "hc_video_as_image";
                break;
            case 7:
                switchKey = "bd_video_as_image";
                break;
            case 2:
                switchKey = "bu_video_as_image";
                break;

            default:
                switchKey = "default_video_as_image";
        }

        // Both the slot switch (default 1) and the request's useVideoAdAsImageAd flag must be on.
        return 1 == mAdTask.getAdContext().getConfig()
                .getSlotInt(mAdTask.getSlotKey(), switchKey, 1)
                && mAdTask.getRequestInfo().useVideoAdAsImageAd;
    }

    protected NativeProductInfo getNativeProductInfo(T t) {
        // Returning null makes buildProduct skip all the content fields; subclasses override this
        // to supply them.
        return null;
    }

    protected CacheShell tryGetAdnCache() {
        return CacheManager.getInstance(mAdTask).getCache(mAdnInfo.getPlacementId());
    }

    protected List<CacheShell> tryGetAdnCaches() {
        return CacheManager.getInstance(mAdTask).getCaches(mAdnInfo.getPlacementId());
    }

    protected AdAdapter getAdapterByAd(T t) {
        // containsValue uses equals, but the loop matches by identity, so an equal but distinct
        // object falls through to mAdAdapter, as does an ad that is not in the map.
        if (mNativeAdMap != null && mNativeAdMap.containsValue(t)) {
            for (Map.Entry<AdAdapter, T> next : mNativeAdMap.entrySet()) {
                if (next.getValue() == t) {
                    return next.getKey();
                }
            }
        }
        return mAdAdapter;
    }

    /**
     * @param adnButtonText call-to-action text supplied by the adn
     */
    protected boolean useAndCtaText(String adnButtonText) {
        // Read per adn through getAdnInt, defaulting to enabled.
        boolean enable = mAdTask.getAdContext().getConfig().getAdnInt(mAdnInfo.getSlotKey(), mAdnInfo.getAdnId(),
                "noah_ctatext_fromadn", 1) == 1;
        if (enable) {
            // True only when the adn text is non-empty and at most 6 characters; for example
            // "Install" (7 characters) is rejected and the caller keeps its own text.
            return !((!StringUtil.isNotEmpty(adnButtonText) || (adnButtonText.length() > 6)));
        }
        return false;
    }

    @Override
    protected AdProduct buildProduct(T t, int index) {
        AdProduct product = super.buildProduct(t, index);
        int createType = getCreateTypeFromAdn(t);
        // A template is looked up only in template render mode; otherwise key 1042 is stored as
        // null.
        JSONObject template = isTemplateRenderType() ? findMatchTemplate(createType) : null;
        product.put(1042,
                template);

        // Always passes isDownload false, so createType 2 gives style 3 and any other type gives
        // style 1.
        product.put(106, getAdStyle(createType, false));
        product.put(1076, mResponseFrom);
        // The ad key is computed from the ad object, so cache lookups can match this product to
        // its ad.
        product.put(1053, AdCacheHelper.getAdKey(t));

        NativeProductInfo nativeProductInfo = getNativeProductInfo(t);
        if (nativeProductInfo != null) {
            product.put(401, nativeProductInfo.getCreateType2());
            product.put(1012, nativeProductInfo.getLogo());
            product.put(100, nativeProductInfo.getTitle());
            product.put(101, nativeProductInfo.getDescription());
            product.put(201, nativeProductInfo.getIcon2());
            product.put(526, nativeProductInfo.isVideo());
            product.put(301, nativeProductInfo.getImages());
        }
        return product;
    }

    protected JSONObject findMatchTemplate(int createType) {
        AdConfig2 config = getAdContext().getConfig();
        // With templates off for the slot, the debug hook template is returned directly and the
        // render service is never asked.
        if (!config.isTemplateEnabled(mAdTask.getSlotKey())) {
            return SdkDebugEnvoy.getInstance().getHookTemplate();
        }

        IDynamicRenderService dynamicRenderService = RenderServiceManager.getDynamicRenderService();
        if (dynamicRenderService != null) {
            // The service picks a template from the slot's template config for this create type; a
            // null result falls back to the hook template.
            JSONObject bestTemplate = dynamicRenderService.findMatchTemplate(config.getTemplateConfig(mAdTask.getSlotKey()), createType);

            if (bestTemplate != null) {
                logCoreI("findMatchTemplate current template type :" + createType);
                return bestTemplate;
            }
        }

        return SdkDebugEnvoy.getInstance().getHookTemplate();
    }

    protected static int getAdStyle(int createType, boolean isDownload) {
        return isDownload ? getDownLoadAdStyle(createType) : getOpenAdStyle(createType);
    }

    protected static int getDownLoadAdStyle(int createType) {
        // createType 2 maps to download style 4, anything else to 2.
        if (createType == 2) {
            return 4;
        } else {
            return 2;
        }
    }

    protected static int getOpenAdStyle(int createType) {
        // createType 2 maps to open style 3, anything else to 1.
        if (createType == 2) {
            return 3;
        } else {
            return 1;
        }
    }

    protected boolean openExternalVideoPlayerConfig() {
        return mAdTask.getAdContext().getConfig().getSlotInt(mAdTask.getSlotKey(),
                "allow_custom_video_player", 0) == 1;
    }

    protected ViewGroup createImageLayout(Context context, List<Image> images, AdAdapter adapter) {
        // Any layout already stored for this adapter is destroyed before a new one is made.
        if (mImageLayouts.get(adapter) != null) {
            INativeAdImageLayout INativeAdImageLayout = mImageLayouts.get(adapter);
            if (INativeAdImageLayout != null) {
                INativeAdImageLayout.destroy();
            }
        }
        INativeAdImageLayout layout;
        IDynamicRenderService dynamicRenderService = RenderServiceManager.getDynamicRenderService();
        if (dynamicRenderService != null) {
            SdkRenderRequestInfo sdkRenderRequestInfo = new SdkRenderRequestInfo();
            sdkRenderRequestInfo.images = images;
            sdkRenderRequestInfo.slotKey = mAdTask.getSlotKey();
            sdkRenderRequestInfo.createType = adapter.getAdProduct().getCreateType();
            sdkRenderRequestInfo.templateId = adapter.getAdProduct().getTemplateId();
            sdkRenderRequestInfo.adRequestInfo = mAdTask.getRequestInfo();
            // Whatever the service returns must be a ViewGroup, or the cast on return throws
            // ClassCastException.
            layout = dynamicRenderService.createAdImageLayout(sdkRenderRequestInfo);
            mImageLayouts.put(adapter, layout);
        } else {
            // Without a render service a plain NativeImageLayout is built with -1, -1 sizing and
            // is not tracked for destroy.
            layout = new NativeImageLayout(context, images, -1, -1);
        }
        return (ViewGroup) layout;
    }


    /**
     * Retries by responding with ads taken from the cache.
     */
    @Override
    public void retryLoadAd() {
        // The retry-send hook always fires, but the retry-receive hook fires only when the cache
        // returned at least one ad.
        onAdRetrySend();

        // Asks the cache for up to the adn's request count of ads under this placement.
        List<T> cacheList = CacheManager.getInstance(mAdTask).getCachedAds(mAdnInfo.getPlacementId(), mAdnInfo.getRequestCount());
        if (cacheList != null && !cacheList.isEmpty()) {
            // Set before the list is handed to onAdResponse, since buildProduct copies this field
            // into each product.
            mResponseFrom = 1;
            onAdResponse(cacheList);
            onAdRetryReceive();
        }
        // The logged count is 0 when the cache returned null.
        RunLog.i("Noah-Cache",
                mAdTask.getSlotKey() + " " + mAdnInfo.getPlacementId() + " native retry load: " + (cacheList != null ? cacheList.size() : 0)
        );
    }

    protected void tryRerankRecyleService(List<T> adList) {
        // Builds a map from each registered adapter to the first shell built for its ad; adapters
        // without an ad or without shells are left out, and rerank is called even when the map is
        // empty.
        if (mRecyleService != null && adList != null) {
            Map<AdAdapter, CacheShell> frontAdapterCache = new HashMap<>();
            for (AdAdapter adapter : mAdAdapterList) {
                T nativeTAd = mNativeAdMap.get(adapter);
                if (nativeTAd != null) {
                    List<CacheShell> shells = buildCacheShells(nativeTAd, mRecyleService.getCacheParams(adapter));
                    if (shells != null && !shells.isEmpty()) {
                        frontAdapterCache.put(adapter, shells.get(0));
                    }
                }
            }
            mRecyleService.rerank(mAdTask, mAdnInfo, frontAdapterCache);
        }
    }

    @Override
    public void generateAdAdapterByCacheShell(CacheShell<T> cache) {
        // The single cached ad is wrapped in a list and goes through the normal response path.
        if (cache != null) {
            List<T> list = new ArrayList<>();
            list.add(cache.getAd());
            onAdResponse(list);
        }
    }

    /**
     * Adn-specific view of one native ad, read by buildProduct; getLogo defaults to no logo.
     */
    protected abstract class NativeProductInfo {
        public abstract int getCreateType2();

        public abstract String getTitle();

        public abstract String getDescription();

        public abstract Image getIcon2();

        public abstract List<Image> getImages();

        public abstract boolean isVideo();

        public Bitmap getLogo() {
            return null;
        }
    }

    @Override
    protected void fetchAd(AdnLoadRequest.AdLoadParams<T> adLoadParams) {
    }

    /**
     * Bridges one player's events to the onVideo* methods for its adapter, refreshing the
     * adapter's VideoControl on play and completion.
     */
    public class VideoEventListener implements VideoPlayerListener {

        private NativeAdAdapter videoAdapter;
        private CustomVideoView videoPlayer;

        public VideoEventListener(NativeAdAdapter adapter, CustomVideoView videoPlayer) {
            videoAdapter = adapter;
            this.videoPlayer = videoPlayer;
        }

        @Override
        public void onPlay() {
            VideoControl videoControl = mVideoControlMap.get(videoAdapter);
            if (videoControl != null) {
                videoControl.refresh();
            }
            onVideoPlay(videoAdapter);
        }

        @Override
        public void onPause() {
            onVideoPause(videoAdapter);
        }

        @Override
        public void onProgressChange() {
            // Position and duration are read from the player at the moment of the event.
            onVideoProgressChange(videoAdapter, videoPlayer.getCurrentPosition(), videoPlayer.getDuration());
        }

        @Override
        public void onCompletion() {
            VideoControl videoControl = mVideoControlMap.get(videoAdapter);
            if (videoControl != null) {
                videoControl.refresh();
            }
            onVideoCompletion(videoAdapter);
        }

        @Override
        public void onVideoPrepared() {
            // no-op
        }

        @Override
        public void onSurfaceTextureUpdated() {
            // no-op
        }

        @Override
        public void onSurfaceTextureDestroyed() {
            // no-op
        }

        @Override
        public void onBufferingUpdate(int percent) {
            // no-op
        }

        @Override
        public boolean onInfo(int what, int extra) {
            // no-op
            return false;
        }

        @Override
        public boolean onError(int what, int extra) {
            // Returns false, the same value onVideoError gives.
            onVideoError(videoAdapter, what, extra);
            return false;
        }

    }

    /** Called when the activity this adn belongs to is resumed. */
    protected void onResume() {
    }

    /**
     * Called when the activity this adn belongs to is destroyed.
     */
    protected void onActivityDestroyed() {

    }

    @Override
    public void destroy(AdAdapter adapter) {
        // Event 71 is reported before any state is torn down.
        mAdTask.reportEvent(71, new String[]{mAdnInfo.getAdnName(), mAdnInfo.getPlacementId()});
        if (mActivityLifeCycle != null) {
            ActivityLifecycleManager.getInstance().unregisterCallback(mActivityLifeCycle);
            mActivityLifeCycle = null;
        }
        // Only this adapter's map entries are removed, but mNativeAd and mVideoLifeCallback are
        // cleared for the whole adn; image layouts are left to destroyMediaView.
        mNativeAdMap.remove(adapter);
        mNativeAd = null;
        mVideoLifeCallback = null;
        CustomVideoView customVideoView = mCustomVideoViewMap.get(adapter);
        if (customVideoView != null) {
            customVideoView.release();
            mCustomVideoViewMap.remove(adapter);
        }
        mVideoControlMap.remove(adapter);
        // The base destroy runs last, after this class's resources are released.
        super.destroy(adapter);
    }

    /** Forwards resume and destroy of the bound activity to the adn. */
    private static class ActivityLifecycleListener extends ActivityLifecycleManager.ActivityLifecycleCallback {
        /**
         * Weak references so neither the adn nor the activity is kept alive by the lifecycle
         * manager.
         */
        private WeakReference<NativeAdn> adnRef;
        private WeakReference<Activity> activityRef;

        private ActivityLifecycleListener(NativeAdn nativeAdn, Activity activity) {
            adnRef = new WeakReference<>(nativeAdn);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activityRef != null) {
                Activity activityNow = activityRef.get();
                // Events are forwarded only for the same activity instance this adn was created
                // with, and only while both references are still live.
                if (activityNow != null && activityNow == activity) {
                    if (adnRef != null) {
                        NativeAdn nativeAdn = adnRef.get();
                        if (nativeAdn != null) {
                            nativeAdn.onResume();
                        }
                    }
                }
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activityRef != null) {
                Activity activityNow = activityRef.get();
                // Same identity check as onActivityResumed, so other activities being destroyed do
                // not reach this adn.
                if (activityNow != null && activityNow == activity) {
                    if (adnRef != null) {
                        NativeAdn nativeAdn = adnRef.get();
                        if (nativeAdn != null) {
                            nativeAdn.onActivityDestroyed();
                        }
                    }
                }
            }
        }
    }

    protected void onVideoPlay(AdAdapter adapter){
        VideoControl videoControl = mVideoControlMap.get(adapter);
        if (videoControl != null) {
            videoControl.refresh();
        }

        // The adapter's video start callback is handed to ThreadUtil.post rather than called
        // directly, while the ad event and AutoPlayManager are notified within this call.
        ThreadUtil.post(2,
                new Runnable() {
                    @Override
                    public void run() {
                        if (adapter instanceof NativeAdAdapter){
                            if (((NativeAdAdapter) adapter).getVideoLifeCallback() != null) {
                                ((NativeAdAdapter) adapter).getVideoLifeCallback().onVideoStart();
                            }
                        }

                    }
                });

        sendAdEventCallBack(adapter, 1, null);
        // Reported per slot key, so autoplay tracking is shared by all adns of the slot.
        AutoPlayManager.onVideoPlayed(adapter.getAdnInfo().getSlotKey());
    }
    protected void onVideoPause(AdAdapter adapter){
        // Same pattern as onVideoPlay: the pause callback is posted and event 8 is sent right
        // away.
        ThreadUtil.post(2,
                new Runnable() {
                    @Override
                    public void run() {
                        if (adapter instanceof NativeAdAdapter){
                            if (((NativeAdAdapter) adapter).getVideoLifeCallback() != null) {
                                ((NativeAdAdapter) adapter).getVideoLifeCallback().onVideoPause();
                            }
                        }

                    }
                });
        sendAdEventCallBack(adapter, 8, null);
    }
    protected void onVideoProgressChange(AdAdapter adapter,final long position, final long duration){
        ThreadUtil.post(2,
                new Runnable() {
                    @Override
                    public void run() {
                        if (adapter instanceof NativeAdAdapter){
                            if (((NativeAdAdapter) adapter).getVideoLifeCallback() != null) {
                                ((NativeAdAdapter) adapter).getVideoLifeCallback().onProgress(position, duration);
                            }
                        }

                    }
                });
        // Progress is sent as a fraction, for example position 1500 with duration 6000 gives 0.25;
        // a zero or negative duration sends 0 to avoid dividing by zero.
        float percent = 0;
        if (duration > 0) {
            percent = position * 1.0f / duration;
        }
        sendAdEventCallBack(adapter, 2, percent);
    }
    protected void onVideoResume(AdAdapter adapter){
        // Sends event 9 and posts the resume callback.
        ThreadUtil.post(2,
                new Runnable() {
                    @Override
                    public void run() {
                        if (adapter instanceof NativeAdAdapter){
                            if (((NativeAdAdapter) adapter).getVideoLifeCallback() != null) {
                                ((NativeAdAdapter) adapter).getVideoLifeCallback().onVideoResume();
                            }
                        }

                    }
                });
        sendAdEventCallBack(adapter, 9, null);
    }
    protected void onVideoCompletion(AdAdapter adapter){
        // Refreshes the adapter's control before the end callback is posted and event 4 is sent.
        VideoControl videoControl = mVideoControlMap.get(adapter);
        if (videoControl != null) {
            videoControl.refresh();
        }

        ThreadUtil.post(2,
                new Runnable() {
                    @Override
                    public void run() {
                        if (adapter instanceof NativeAdAdapter){
                            if (((NativeAdAdapter) adapter).getVideoLifeCallback() != null) {
                                ((NativeAdAdapter) adapter).getVideoLifeCallback().onVideoEnd();
                            }
                        }

                    }
                });
        sendAdEventCallBack(adapter, 4, null);
    }
    protected boolean onVideoError(AdAdapter adapter, int i1, int i2){
        // Posts the error callback and sends event 4; the error codes are not passed on, and the
        // method always returns false.
        ThreadUtil.post(2,
                new Runnable() {
                    @Override
                    public void run() {
                        if (adapter instanceof NativeAdAdapter){
                            if (((NativeAdAdapter) adapter).getVideoLifeCallback() != null) {
                                ((NativeAdAdapter) adapter).getVideoLifeCallback().onVideoError();
                            }
                        }

                    }
                });
        sendAdEventCallBack(adapter, 4, null);
        return false;
    }
}
