// Stand-in for the Tanx ad SDK's core: its loaders answer each load, on the main thread, with plain ads named after the slot's pid (an empty pid fails).
package com.alimm.tanx.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedInteractionListener;
import com.alimm.tanx.core.ad.ad.feed.ITanxVideoView;
import com.alimm.tanx.core.ad.ad.reward.ITanxRewardVideoAd;
import com.alimm.tanx.core.ad.ad.reward.model.VideoParam;
import com.alimm.tanx.core.ad.ad.template.rendering.reward.ITanxRewardExpressAd;
import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;

import adstub.StubAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.json.JSONObject;

public class TanxCoreSdk {
    private static final SdkManager MANAGER = new SdkManager();

    public static SdkManager getSDKManager() { return MANAGER; }

    public static TanxError noService() { return new TanxError("", -1, "no tanx ad service"); }

    public static class SdkManager {
        public ITanxRequestLoader createRequestLoader(Context context) { return new AdLoader(context); }
    }

    public static class AdLoader implements ITanxAdLoader, ITanxRequestLoader {
        private final Context context;

        public AdLoader(Context context) {
            this.context = context;
        }

        /**
         * The timeout argument is ignored here, so onTimeOut is never called. Each answer is
         * posted to the main thread and so arrives after the load call returns.
         */
        @Override
        public void loadRewardAd(TanxAdSlot slot, OnRewardAdLoadListener<ITanxRewardExpressAd> listener, long timeout) { answer(slot, listener::onLoaded, listener::onError); }

        @Override
        public void loadSplashAd(TanxAdSlot slot, OnAdLoadListener<ITanxSplashExpressAd> listener, long timeout) { answer(slot, listener::onLoaded, listener::onError); }

        @Override
        public void request(TanxAdSlot slot, ITanxRequestListener<ITanxFeedAd> listener) { answer(slot, listener::onSuccess, listener::onError); }

        @Override
        public <T extends ITanxAd> void biddingResult(List<T> ads, OnBiddingListener<T> listener) { StubAd.post(() -> listener.onResult(ads)); }

        @SuppressWarnings("unchecked")
        private <T> void answer(TanxAdSlot slot, Consumer<List<T>> loaded, Consumer<TanxError> failed) {
            if (TextUtils.isEmpty(slot.getPid())) {
                StubAd.post(() -> failed.accept(new TanxError("", -1, "empty pid")));
                return;
            }
            List<T> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                ads.add((T) new Ad(context, slot));
            }
            StubAd.post(() -> loaded.accept(ads));
        }
    }

    /** One plain ad, answering as splash, reward or feed ad: its bid info is the slot's request, it makes no bid price. */
    public static class Ad implements ITanxSplashExpressAd, ITanxRewardExpressAd, ITanxFeedAd, ITanxRewardVideoAd,
            ITanxAd.BidInfo, ITanxAd.CreativeItem, ITanxAd.TemplateConf, ITanxAd.BiddingInfo {
        private final Context context;
        private final TanxAdSlot slot;
        private final Map<String, Object> extra;
        private OnSplashAdListener splashListener;
        private OnRewardAdListener rewardListener;
        private Boolean won;

        Ad(Context context, TanxAdSlot slot) {
            this.context = context;
            this.slot = slot;
            extra = StubAd.extra(slot.getPid());
        }

        @Override public BidInfo getBidInfo() { return this; }
        @Override public BiddingInfo getBiddingInfo() { return this; }
        @Override public CreativeItem getCreativeItem() { return this; }
        @Override public String getRawJsonStr() { return new JSONObject(extra).toString(); }
        @Override public String getCreativeId() { return (String) extra.get("request_id"); }
        @Override public TemplateConf getTemplateConf() { return this; }
        /**
         * Both prices are fixed at 0 in this stub, unlike the SDK's ads, which carry the price
         * they bid.
         */
        @Override public double getBidPrice() { return 0; }
        @Override public double getAdPrice() { return 0; }
        @Override public void setBidResult(boolean win) { won = win; }
        /**
         * The render URL is always about:blank in this stub, so no template is rendered.
         */
        @Override public String getRenderUrl() { return "about:blank"; }
        @Override public String getTitle() { return StubAd.title(slot.getPid()); }
        @Override public String getAdvName() { return StubAd.desc(slot.getPid()); }
        /**
         * Unlike the SDK's remote image link, this is a PNG data URL of a solid 64x36 bitmap. It
         * is drawn and encoded anew on each call.
         */
        @Override public String getImageUrl() { return StubAd.imageUrl(); }
        @Override public String getImageWidth() { return String.valueOf(StubAd.image().getWidth()); }
        @Override public String getImageHeight() { return String.valueOf(StubAd.image().getHeight()); }

        /** Shown once its listener is set (the adapter is showing it); closes itself 3 s later; a click on its view fires click. */
        @Override
        public void setOnSplashAdListener(OnSplashAdListener listener) {
            splashListener = listener;
            StubAd.post(listener::onAdShow);
            StubAd.postDelayed(listener::onAdClosed, 3000);
        }

        @Override
        public View getAdView() { return StubAd.view(context, slot.getPid(), v -> splashListener.onAdClicked()); }

        @Override
        public void setOnRewardAdListener(OnRewardAdListener listener) { rewardListener = listener; }

        /** Plays nothing: fires show, video complete, a valid reward and close. */
        @Override
        public void showAd(Activity activity, VideoParam param) {
            StubAd.post(() -> {
                rewardListener.onAdShow(this);
                rewardListener.onVideoComplete();
                rewardListener.onRewardArrived(true, 0, extra);
                rewardListener.onAdClose();
            });
        }

        @Override public int getAdType() { return slot.getAdType(); }
        @Override public TanxAdSlot getAdSlot() { return slot; }
        @Override public ITanxVideoView getITanxVideoView(Context context) { return null; }

        /** Binding fires show; a click on the ad view fires click. */
        @Override
        public void bindFeedAdView(TanxAdView adView, List<View> clickViews, View closeView, ITanxFeedInteractionListener listener) {
            adView.setOnClickListener(v -> listener.onAdClicked(adView, this));
            StubAd.post(() -> listener.onAdShow(this));
        }
    }
}
