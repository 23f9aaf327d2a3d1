/*
 * Adapts Tanx feed ads to the shared native ad pipeline. fetchAd requests ads through a lazily
 * created Tanx request loader, and onAdResponse turns each returned ITanxFeedAd into an AdProduct
 * via buildProduct and wraps it in a TanxAdContainerAdapter recorded in mNativeAdMap. Rendering
 * goes through two methods: getAdContainer binds the ad to a TanxAdView for show and click
 * reporting, and getMediaView returns either a cover image layout or a VideoLayout holding the SDK
 * video view. SDK video callbacks keep the two video maps and mPlayingAdapters current, and play,
 * replay, pause and the VideoLayout touch toggle read them. getMediaView must run for an adapter
 * before playback calls can do anything for it.
 */
package com.elravo.adn.tanx;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alimm.tanx.core.TanxCoreSdk;
import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedInteractionListener;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedVideoAdListener;
import com.alimm.tanx.core.ad.ad.feed.ITanxVideoView;
import com.alimm.tanx.core.ad.ad.reward.model.VideoParam;
import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.core.request.TanxPlayerError;
import com.elravo.api.AdError;
import com.elravo.common.Image;
import com.elravo.logger.NHLogger;
import com.elravo.logger.util.RunLog;
import com.elravo.sdk.business.ad.AdProduct;
import com.elravo.sdk.business.ad.AdSlotHelper;
import com.elravo.sdk.business.adn.AdnLoadRequest;
import com.elravo.sdk.business.adn.NativeAdn;
import com.elravo.sdk.business.adn.adapter.AdAdapter;
import com.elravo.sdk.business.cache.AdCacheUtils;
import com.elravo.sdk.business.config.server.AdnInfo;
import com.elravo.sdk.business.engine.AdTask;
import com.elravo.sdk.business.fetchad.DemandAdCallback;
import com.elravo.sdk.business.render.view.CoverRenderView;
import com.elravo.sdk.util.DisplayUtil;
import com.elravo.sdk.util.ResourceUtil;
import com.elravo.sdk.util.SdkLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Native ad network adapter for Tanx feed ads. It maps each loaded ITanxFeedAd to an AdAdapter and
 * drives video playback per adapter. The video views and the playing state are all kept per
 * adapter.
 */
public class TanxNativeAdn extends NativeAdn<ITanxFeedAd> {

    private static final String TAG = "TanxNativeAdn";
    /**
     * Created on the first fetchAd and reused for later requests; sendLossNotification does not
     * use it and creates its own loader.
     */
    private ITanxRequestLoader mRequestLoader;
    /**
     * Filled in getMediaView only when the SDK returns a video view; play, replay and pause look
     * the adapter up here and do nothing when it is absent.
     */
    private Map<AdAdapter, ITanxVideoView> mTanxVideoViewMap = new HashMap<>();
    /**
     * Holds the view the SDK returned for each adapter; onVideoComplete detaches it and drops the
     * entry, and VideoLayout checks whether this map is empty.
     */
    private Map<AdAdapter, View> mVideoViewMap = new HashMap<>();
    /**
     * Added to on the SDK start callback and removed on pause, completion and destroy, so
     * VideoLayout can choose between pause and play on a tap.
     */
    private Set<AdAdapter> mPlayingAdapters = new HashSet<>();

    public TanxNativeAdn(AdnInfo adnInfo, AdTask adTask) {
        super(adnInfo, adTask);
        // Tanx is initialised before the watcher asks for adn caches, so the SDK is set up before
        // anything else here touches it.
        TanxHelper.initTanx(adTask.getAdContext(), adnInfo);
        mAdnWatcher.setAdnCaches(tryGetAdnCaches());

        // 发出上报
        mAdTask.reportEvent(70, new String[]{mAdnInfo.getAdnKey(), mAdnInfo.getPlacementId()});
    }

    @Override
    protected void fetchAd(final AdnLoadRequest.AdLoadParams<ITanxFeedAd> adLoadParams) {
        // The loader is built lazily from the first request's context; if the SDK cannot create
        // one, the request fails at once with code -1 instead of waiting for a callback.
        if (mRequestLoader == null) {
            mRequestLoader = TanxCoreSdk.getSDKManager().createRequestLoader(adLoadParams.context);
        }
        if (mRequestLoader == null) {
            adLoadParams.listener.onAdLoadError(new AdError(-1, "tanx create request loader null"));
            return;
        }

        boolean autoDownloadVideo = false;
        boolean notAutoPlay = false;
        // Auto play type 1 turns on both caching and playing under wifi, type 4 only sets the
        // not-auto-play flag, and any other value leaves all three flags false.
        switch (getAutoPlayType()) {
            case 1:
                autoDownloadVideo = true;
                notAutoPlay = false;
                break;
            case 4:
                autoDownloadVideo = false;
                notAutoPlay = true;
                break;
            default:
                autoDownloadVideo = false;
                notAutoPlay = false;
                break;
        }

        // The slot asks for adLoadParams.count ads on this placement and passes the current mute
        // setting into the video parameters.
        TanxAdSlot adSlot = new TanxAdSlot.Builder()
                .adCount(adLoadParams.count)
                .pid(mAdnInfo.getPlacementId())
                .adType(2)
                .setCacheUnderWifi(autoDownloadVideo)
                .setPlayUnderWifi(autoDownloadVideo)
                .setNotAutoPlay(notAutoPlay)
                .setVideoParam(new VideoParam(mVideoMute, false)).build();

        mRequestLoader.request(adSlot, new ITanxRequestLoader.ITanxRequestListener<ITanxFeedAd>() {
            @Override
            public void onError(TanxError tanxError) {
                // Each callback is wrapped so an exception thrown by the downstream listener is
                // sent to NHLogger rather than propagating back into the SDK callback.
                try {
                    adLoadParams.listener.onAdLoadError(new AdError(tanxError.getCode(), tanxError.getMessage()));
                } catch (Throwable throwable) {
                    NHLogger.sendException(throwable);
                }
            }

            @Override
            public void onSuccess(List<ITanxFeedAd> ads) {
                try {
                    adLoadParams.listener.onAdLoaded(ads);
                } catch (Throwable throwable) {
                    NHLogger.sendException(throwable);
                }
            }

            @Override
            public void onTimeOut() {
                try {
                    // A timeout is routed through onError as code -1, so the listener sees it on
                    // the same path as other load errors.
                    onError(new TanxError("", -1, "tanx" + " timeout"));
                } catch (Throwable throwable) {
                    NHLogger.sendException(throwable);
                }
            }
        });
    }

    @Override
    protected void onAdLoaded(List<ITanxFeedAd> value) {
        super.onAdLoaded(value);
        // The rerank step runs after the base class has handled the loaded list.
        tryRerankRecyleService(value);
    }

    @Override
    public void loadDemandAd(DemandAdCallback demandAdCallback, Map<String, String> extra) {
        super.loadDemandAd(demandAdCallback, extra);
    }

    @Override
    protected void onAdResponse(List<ITanxFeedAd> feedAd) {
        super.onAdResponse(feedAd);
        StringBuilder stringBuilder = new StringBuilder();
        // Null entries and template misses add a reason to the builder but create no adapter.
        for (ITanxFeedAd ad : feedAd) {
            if (ad == null) {
                stringBuilder.append("native ad response is empty");
                SdkLog.log("Noah-Core", mAdTask.getSessionId(), mAdTask.getSlotKey(), TAG, "pangolin load native ad empty");
                continue;
            }

            AdProduct adProduct = this.buildProduct(ad, feedAd.size());
            // In template render mode a product without a matching container template is reported
            // as event 102 and dropped.
            if (isTemplateRenderType() && adProduct.getContainerTemplate() == null) { // 未命中模板
                // 模板渲染error上报
                mAdTask.reportEvent(102, new String[]{mAdnInfo.getAdnKey(), mAdnInfo.getPlacementId()});
                stringBuilder.append("Template Error");
            } else {
                AdAdapter adAdapter = new TanxAdContainerAdapter(adProduct, this, mAdTask);
                mNativeAdMap.put(adAdapter, ad);
                mAdAdapterList.add(adAdapter);
                // Only non-video products have their covers pre-downloaded, and only when the
                // request enables image pre-download.
                if (!adProduct.isVideo()) {
                    if (mAdTask.getRequestInfo().enableImagePreDownload) {
                        preDownloadImagesIfEnable(adProduct.getCovers());
                    }
                }
            }
        }
        // If the adapter list is still empty after the loop, the collected reasons are joined with
        // no separator; for two null entries the message is the empty-response text twice in a
        // row.
        if (mAdAdapterList.isEmpty()) {
            onAdError(new AdError(stringBuilder.toString()));
        }
    }

    @Override
    protected AdProduct buildProduct(ITanxFeedAd data, int index) {
        // Set only for feed types 4 and 5, whose cover sizes come from the creative instead of the
        // ad slot.
        boolean isSelfRenderView = false;
        int feedAdType = getCreateTypeFromAdn(data);

        JSONObject conObj = null;
        if (isTemplateRenderType()) {
            // The container template is looked up only in template render mode; otherwise key 1042
            // is stored as null.
            conObj = findMatchTemplate(feedAdType);
        }

        AdProduct adProduct = createBaseAdnProduct();
        adProduct.put(1042, conObj);
        adProduct.put(101, data.getBidInfo().getCreativeItem().getTitle());
        adProduct.put(100, data.getBidInfo().getCreativeItem().getAdvName());
        adProduct.put(1053, AdCacheUtils.getRawData(data));
        adProduct.put(401, 2);
        adProduct.put(1012, null);
        adProduct.put(1021, TanxHelper.getRawJsonStr2(data));
        adProduct.put(1049, data.getBidInfo().getCreativeId());
        adProduct.put(1010, feedAdType);
        adProduct.put(105, getFinalPrice(data));
        adProduct.put(1060, getRealTimePriceFromSDK(data));
        adProduct.put(1085, createSdkViewTouchService(data));
        adProduct.put(1102, createSdkExTouchAreaService(data));
        adProduct.put(1068, createSdkSuggestShowService(data));
        adProduct.put(106, getAdStyle(feedAdType, false));
        adProduct.put(102, AdSlotHelper.getMediaTitle(getSlotKey(), false));
        adProduct.put(1023, index);
        adProduct.put(1090, data.hashCode());
        adProduct.put(1076, mResponseFrom);
        List<Image> covers = new ArrayList<>();
        // Stay 0 when parsing fails, for example on a non-numeric string; if width parses and
        // height fails, width keeps its parsed value and height stays 0.
        int width = 0;
        int height = 0;

        String url = data.getBidInfo().getCreativeItem().getImageUrl();
        try {
            width = Integer.parseInt(data.getBidInfo().getCreativeItem().getImageWidth());
            height = Integer.parseInt(data.getBidInfo().getCreativeItem().getImageHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Types 9 and 5 get an aspect ratio of 9/16 = 0.5625, and types 1 and 4 get 16/9 ≈ 1.778.
        // Any other type, including -1 from getCreateTypeFromAdn, leaves the cover list empty.
        if (feedAdType == 9) {
            covers.add(new Image(url, data.getAdSlot().getWidth(), data.getAdSlot().getHeight(), (double) (9.0 / 16)));
        } else if (feedAdType == 1) {
            covers.add(new Image(url, data.getAdSlot().getWidth(), data.getAdSlot().getHeight(), (double) (16.0 / 9)));
        } else if (feedAdType == 4) {
            covers.add(new Image(url, width, height, (double) (16.0 / 9)));
            isSelfRenderView = true;
        } else if (feedAdType == 5) {
            covers.add(new Image(url, width, height, (double) (9.0 / 16)));
            isSelfRenderView = true;
        }
        adProduct.put(301, covers);
        adProduct.put(526, isSelfRenderView);
        return adProduct;
    }

    @Override
    public void registerViewForInteraction(AdAdapter adAdapter, final ViewGroup container, List<View> clickViews, List<View> creativeViews, List<View> customViews) {
        // Clicks on click views and creative views are forwarded to the container's own click
        // handling, so every click goes through one path; customViews are left untouched.
        List<View> targetViews = new ArrayList<>();
        if (clickViews != null) {
            targetViews.addAll(clickViews);
        }
        if (creativeViews != null) {
            targetViews.addAll(creativeViews);
        }
        for (View targetView : targetViews) {
            targetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    container.callOnClick();
                }
            });
        }
    }


    @Override
    public View getAdChoicesView(AdAdapter adAdapter) {
        return super.getAdChoicesView(adAdapter);
    }

    @Override
    public View getMediaView(final AdAdapter adAdapter) {
        try {
            RunLog.d(TAG, "tanx native ad get media view");
            ITanxFeedAd tanxFeedAd = mNativeAdMap.get(adAdapter);
            // A null adapter, or one not in mNativeAdMap, falls through and returns null.
            if (adAdapter != null && tanxFeedAd != null) {
                // Image products never reach the SDK video view and so never get entries in the
                // video maps.
                if (!adAdapter.getAdProduct().isVideo()) {
                    return createImgMediaView(adAdapter, tanxFeedAd);
                }
                final ITanxVideoView iTanxVideoView = tanxFeedAd.getITanxVideoView(getContext());
                ITanxFeedVideoAdListener listener = new ITanxFeedVideoAdListener() {
                    @Override
                    public void onVideoLoad(ITanxFeedAd tanxFeedAd) {
                    }

                    @Override
                    public void onVideoAdStartPlay(ITanxFeedAd tanxFeedAd) {
                        // Marking the adapter as playing lets a later tap on VideoLayout pause it
                        // instead of starting it again.
                        TanxNativeAdn.this.onVideoPlay(adAdapter);
                        mPlayingAdapters.add(adAdapter);
                    }

                    @Override
                    public void onVideoAdPaused(ITanxFeedAd tanxFeedAd) {
                        TanxNativeAdn.this.onVideoPause(adAdapter);
                        mPlayingAdapters.remove(adAdapter);
                    }

                    @Override
                    public void onVideoComplete() {
                        // On completion the SDK view is taken off screen and out of mVideoViewMap,
                        // but the ITanxVideoView entry stays, so replay can still reach it.
                        View videoView = mVideoViewMap.get(adAdapter);
                        if (videoView != null && videoView.getParent() instanceof ViewGroup) {
                            ((ViewGroup)videoView.getParent()).removeView(videoView);
                        }
                        mVideoViewMap.remove(adAdapter);
                        TanxNativeAdn.this.onVideoCompletion(adAdapter);
                        mPlayingAdapters.remove(adAdapter);
                    }

                    @Override
                    public void onProgressUpdate(long l, long l1) {
                        // The first value passed is the gap between the two numbers and the second
                        // is the second number, both multiplied by 1000; for 3 and 10 this sends
                        // 7000 and 10000.
                        TanxNativeAdn.this.onVideoProgressChange(adAdapter, (l1 - l) * 1000, l1 * 1000);
                    }

                    @Override
                    public void onVideoError(TanxPlayerError tanxPlayerError) {
                        TanxNativeAdn.this.onVideoError(adAdapter, tanxPlayerError.getCode(), tanxPlayerError.getCode());
                    }

                    @Override
                    public void onError(TanxError tanxError) {
                        TanxNativeAdn.this.onVideoError(adAdapter, tanxError.getCode(), tanxError.getCode());
                    }

                    @Override
                    public View onCustomPlayIcon() {
                        // Replaces the SDK play icon with the noah_adn_player_start drawable, 60dp
                        // square and centred in its frame.
                        FrameLayout frameLayout = new FrameLayout(getContext());
                        ImageView imageView = new ImageView(getContext());
                        Drawable drawable = ResourceUtil.getDrawable("noah_adn_player_start");
                        imageView.setImageDrawable(drawable);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtil.dip2px(getContext(), 60f), DisplayUtil.dip2px(getContext(), 60f));
                        layoutParams.gravity = Gravity.CENTER;
                        frameLayout.addView(imageView, layoutParams);
                        return frameLayout;
                    }

                    @Override
                    public View onCustomLoadingIcon() {
                        // The loading indicator is inflated from noah_adn_loading_layout straight
                        // into the returned frame.
                        FrameLayout frameLayout = new FrameLayout(getContext());
                        LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId("noah_adn_loading_layout"), frameLayout);
                        return frameLayout;
                    }
                };
                // Registering the listener here is what connects the SDK callbacks above to this
                // adapter.
                View addView = iTanxVideoView.getVideoAdView(listener);
                if (addView != null) {
                    mTanxVideoViewMap.put(adAdapter, iTanxVideoView);
                    mVideoViewMap.put(adAdapter, addView);
                    // A view can have only one parent, so the SDK view is detached from any
                    // existing parent before it goes into the VideoLayout; otherwise addView would
                    // throw.
                    if (addView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) addView.getParent()).removeView(addView);
                    }
                    // VideoLayout adds the cover first, so the video view added next is drawn
                    // above it.
                    View playerView = new VideoLayout(getContext(), adAdapter);
                    ((VideoLayout)playerView).addView(addView);
                    return playerView;
                } else {
                    // If the SDK gives no video view, a video product falls back to the same cover
                    // image layout that image products use.
                    return createImgMediaView(adAdapter, tanxFeedAd);
                }
            }
        } catch (Throwable throwable) {
            // Any failure while building the view is reported and the caller gets null.
            NHLogger.sendException(throwable);
        }
        return null;
    }

    private View createImgMediaView(AdAdapter adAdapter, ITanxFeedAd tanxFeedAd) {
        ViewGroup containerView = createImageLayout(getContext(), adAdapter.getAdProduct().getCovers(), adAdapter);
        // The overlay is added only when the slot config key tanx_webview_mask equals 1; with the
        // default of 0 only the cover images are shown.
        if (adAdapter.getAdTask().getAdContext().getConfig().getInt(adAdapter.getAdTask().getSlotKey(), "tanx_webview_mask", 0) == 1) {
            // build web view
            NativeRenderWebView webView = new NativeRenderWebView(getContext());
            WebSettings webSettings = webView.getSettings();
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setJavaScriptEnabled(true);
            // The transparent background keeps the covers visible under the page, and the WebView
            // is added at MATCH_PARENT in both directions (-1, -1) so it covers the whole
            // container.
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new WebChromeClient());
            webView.loadUrl(tanxFeedAd.getBidInfo().getTemplateConf().getRenderUrl());
            containerView.addView(webView, -1, -1);
        }
        return containerView;
    }

    @Override
    public ViewGroup getAdContainer(final AdAdapter adAdapter, boolean isCustomContainer) {
        // A TanxAdView is always returned, but the ad is bound to it only when an activity, the
        // feed ad and the adapter are all present; otherwise no show or click callbacks will fire.
        ViewGroup containerView = new TanxAdView(getContext());
        final Activity mainActivity = getActivity();
        final ITanxFeedAd tanxFeedAd = mNativeAdMap.get(adAdapter);
        if (mainActivity != null && tanxFeedAd != null && adAdapter != null) {
            ITanxFeedInteractionListener listener = new ITanxFeedInteractionListener() {
                @Override
                public void onAdDislike() {
                    RunLog.i(TAG, "tanx native ad dislike clicked");
                }

                @Override
                public void onAdClose() {
                    RunLog.i(TAG, "tanx native ad closed");
                }

                @Override
                public void onAdClicked(TanxAdView tanxAdView, ITanxFeedAd tanxFeedAd) {
                    // 发出事件上报
                    mAdTask.reportEvent(98, new String[]{mAdnInfo.getAdnKey(), mAdnInfo.getPlacementId()});
                    // The click event is reported before the click callback is sent.
                    TanxNativeAdn.this.sendClickCallBack(adAdapter);
                }

                @Override
                public void onAdShow(ITanxFeedAd tanxFeedAd) {
                    // 发出事件上报
                    mAdTask.reportEvent(97, new String[]{mAdnInfo.getAdnKey(), mAdnInfo.getPlacementId()});
                    // The show event is reported before the show callback is sent.
                    sendShowCallBack(adAdapter);
                }
            };
            tanxFeedAd.bindFeedAdView((TanxAdView)containerView, new ArrayList<View>(), null, listener);
        }
        return containerView;
    }

    @Override
    public void destroy(AdAdapter adAdapter) {
        // Per-adapter video state is cleared before the base class destroy runs.
        mTanxVideoViewMap.remove(adAdapter);
        mVideoViewMap.remove(adAdapter);
        mPlayingAdapters.remove(adAdapter);
        super.destroy(adAdapter);
    }

    @Override
    public void sendLossNotification(AdAdapter adAdapter, int lossPrice, int winnerPrice) {
        ITanxFeedAd tanxFeedAd = mNativeAdMap.get(adAdapter);
        if (tanxFeedAd != null) {
            // A fresh loader is created for each call, and the bid result is marked as lost on the
            // ad before it is sent; the result callback does nothing.
            ITanxRequestLoader requestLoader = TanxCoreSdk.getSDKManager().createRequestLoader(getContext());
            if (requestLoader != null) {
                List<ITanxAd> biddingList = new ArrayList<>();
                tanxFeedAd.getBiddingInfo().setBidResult(false); // 竞价失败
                biddingList.add(tanxFeedAd);
                requestLoader.biddingResult(biddingList, bidList -> {
                });
            }
        }
    }

    @Override
    protected double getRealTimePriceFromSDK(Object realAd) {
        // Objects that are not Tanx feed ads get -1 instead of a price.
        if (realAd instanceof ITanxFeedAd) {
            RunLog.d(TAG, "tanx get realtime price from sdk");
            return ((ITanxFeedAd) realAd).getBiddingInfo().getAdPrice();
        }
        return -1;
    }

    @Override
    protected int getCreateTypeFromAdn(Object ad) {
        // Non-Tanx objects get -1, which matches none of the feed types handled in buildProduct.
        if (ad instanceof ITanxFeedAd) {
            return TanxHelper.getFeedAdType((ITanxFeedAd) ad);
        }
        return -1;
    }

    @Override
    public void play(AdAdapter adAdapter, View adContainer) {
        ITanxVideoView tanxVideoView = mTanxVideoViewMap.get(adAdapter);
        if (tanxVideoView != null) {
            Log.d(TAG, "startVideo");
            tanxVideoView.play();
        }
    }

    @Override
    public void replay(AdAdapter adAdapter, View adContainer) {
        ITanxVideoView tanxVideoView = mTanxVideoViewMap.get(adAdapter);
        if (tanxVideoView != null) {
            Log.d(TAG, "replayVideo");
            tanxVideoView.replay();
        }
    }

    @Override
    public void pause(AdAdapter adAdapter, View adContainer) {
        ITanxVideoView tanxVideoView = mTanxVideoViewMap.get(adAdapter);
        if (tanxVideoView != null) {
            Log.d(TAG, "pauseVideo");
            tanxVideoView.pause();
        }
    }

    @Override
    public void pauseIfNeed(AdAdapter adAdapter, View adContainer, boolean statusBarVisibilityChanged) {
        // The status bar flag is ignored; this always pauses, and like pause it does nothing
        // without a registered video view.
        pause(adAdapter, adContainer);
    }

    private static class NativeRenderWebView extends WebView {
        public NativeRenderWebView(Context context) {
            super(context);
        }

        // 禁用 webView touch事件
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning false means the WebView never handles touches itself, so they fall through
            // to the views below it.
            return false;
        }
    }

    private class VideoLayout extends FrameLayout {

        private AdAdapter adapter;

        public VideoLayout(Context context, AdAdapter adAdapter) {
            super(context);
            adapter = adAdapter;
            List<Image> covers = adapter.getAdProduct().getCovers();
            // With no covers the layout starts empty and only holds the video view added later;
            // otherwise it renders the first cover at that cover's width and height.
            if (covers != null && covers.size() > 0) {
                CoverRenderView card = new CoverRenderView(context, covers, covers.get(0).getWidth(), covers.get(0).getHeight());
                card.render(covers.get(0).getVerticalTypeDisplayRate(), adapter.getAdProduct().getCreateType(), 0);
                addView(card);
            }
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // When click play and pause is disabled, false is returned before dispatching, so
            // neither this layout nor its children handle any touch.
            if (!adapter.getAdTask().getRequestInfo().enableVideoClickPlayPause) {
                return false;
            }
            // The emptiness check covers every adapter of this adn, not just this one, so a video
            // view registered for any adapter makes this layout consume touches.
            if (mVideoViewMap.size() == 0) {// 无视频时走默认分发
                return super.dispatchTouchEvent(ev);
            }
            // Once a video view exists, every event is consumed here and children never see it.
            // Only ACTION_UP toggles play or pause, based on this adapter's own playing state.
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                if (mPlayingAdapters.contains(adapter)) {
                    TanxNativeAdn.this.pause(adapter, null);
                } else {
                    TanxNativeAdn.this.play(adapter, null);
                }
            }
            return true;
        }
    }
}
