// Stand-in for the Pangle (CSJ) ad SDK: the loader. Each load answers, on the main thread, with one plain ad built from the slot.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import adstub.StubAd;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private final Context context;

    public TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Loads here make no network request and never call onError, while the real SDK can fail or
     * return no ads.
     */
    public void loadFeedAd(AdSlot slot, FeedAdListener l) {
        StubAd.post(() -> l.onFeedAdLoad(Collections.singletonList(new TTFeedAd(context, slot.getCodeId()))));
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener l) {
        StubAd.post(() -> l.onNativeAdLoad(Collections.singletonList(new TTNativeAd(context, slot.getCodeId()))));
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener l) {
        StubAd.post(() -> l.onDrawFeedAdLoad(Collections.singletonList(new TTDrawFeedAd(context, slot.getCodeId()))));
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener l) {
        StubAd.post(() -> l.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot.getCodeId()))));
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener l) {
        loadNativeExpressAd(slot, l);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener l) {
        StubAd.post(() -> l.onRewardVideoAdLoad(new TTRewardVideoAd(slot.getCodeId())));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener l) {
        StubAd.post(() -> l.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(slot.getCodeId())));
    }

    /**
     * The timeout is ignored and onTimeout never fires, unlike the real splash load.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener l, int timeout) {
        StubAd.post(() -> l.onSplashAdLoad(new TTSplashAd(context, slot.getCodeId())));
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /**
     * This stub never calls the cached callbacks, while the real SDK reports caching after a load.
     */
    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
