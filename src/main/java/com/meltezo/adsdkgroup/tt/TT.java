/*
 * Wraps the ad SDK's TTAdNative to load feed, native, draw, template, reward-video, full-screen
 * and splash ads for one request config. The constructor gets the SDK's ad manager and creates one
 * TTAdNative from the application context, and the loaders use it. List-type formats keep a
 * per-instance pool: a call hands out the head of the pool and, while the pool is smaller than the
 * config's ad count, starts a request with no callback so its results only refill the pool. An
 * empty pool instead triggers a request whose first result goes to the caller. Each AdSlot is
 * built on first use and reused afterwards.
 */
package com.meltezo.adsdkgroup.tt;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.android.base.utils.Arr;
import com.android.base.utils.Str;
import com.android.base.helper.Ui;

import java.util.ArrayList;
import java.util.List;

public class TT {

  /**
   * Supplies the position id used as the code id, the ad count that sizes requests and pool refill
   * thresholds, the ad type used to pick video slots, and the template width and height.
   */
  private BaseAdRequestConfig adConfig;
  /**
   * feed
   */
  private TTAdNative ttAdNative;
  private TTAdManager ttAdManager;
  /**
   * Pool of loaded feed ads, created by the first load callback; the head is handed out first.
   */
  private List<TTFeedAd> ttFeedAds;
  /**
   * Built once by getAdSlotFeedAd from the first ad id; later ids do not change it, and every
   * other slot field below follows the same rule.
   */
  private AdSlot adSlotFeedAd;
  /**
   * native
   */
  private List<TTNativeAd> ttNativeAds;
  private AdSlot adSlotNativeAd;
  /**
   * 激励视频
   */
  private AdSlot adSlotRewardVideoAd;
  /**
   * 全屏样式
   */
  private AdSlot adSlotFullScreenVideoAd;
  /**
   * 模板
   */
  private List<TTNativeExpressAd> ttTemplateAds;
  private List<TTNativeExpressAd> ttDrawTemplateAds;
  private AdSlot adSlotTemplateAd;
  private AdSlot adSlotDrawTemplateAd;

  /**
   * 样式contentView
   */
  private List<TTDrawFeedAd> ttDrawFeedAds;
  private AdSlot adSlotDrawFeedAd;

  /**
   * Every load method depends on the fields setAppId fills, so it must run here before any loader
   * is called.
   */
  public TT(BaseAdRequestConfig adConfig) {
    this.adConfig = adConfig;
    setAppId();
  }

  /**
   * The manager is fetched first because createAdNative is called on it; each step is skipped when
   * its field is already set, so repeated calls create nothing new.
   */
  private void setAppId() {
    if (ttAdManager == null) {
      init(AdSDK.instance().getApplication());
    }
    if (ttAdNative == null) {
      ttAdNative = ttAdManager.createAdNative(AdSDK.instance().getApplication());
    }
  }

  private synchronized void init(Context context) {
    ttAdManager = TTAdSdk.getAdManager();
  }

  /**
   * Example with ad count 3 and a pool of 3: the head is delivered, the pool drops to 2, which is
   * below 3, so a refill runs with a null callback and its ads are only appended. Only this method
   * and loadTemplateAd are synchronized.
   */
  public synchronized void loadFeedAd(final AdCallBack<TTFeedAd> adCallBack) {
    if (Arr.any(ttFeedAds)) {
      TTFeedAd nativeResponse = ttFeedAds.remove(0);
      adCallBack.onAdLoad(nativeResponse);
      if (Arr.size(ttFeedAds) < adConfig.getAdCount()) {
        loadFeedADs(adConfig.getPosId(), null);
      }
    } else {
      loadFeedADs(adConfig.getPosId(), adCallBack);
    }
  }

  /**
   * With a null callback, failures and empty results are dropped and any ads just grow the pool;
   * with a callback, all returned ads join the pool and the pool head is delivered, which is the
   * first new ad when the pool was empty.
   */
  private void loadFeedADs(String adId, final AdCallBack<TTFeedAd> adCallBack) {
    if (Str.empty(adId)) {
      if (adCallBack != null) {
        adCallBack.onAdFail("tt adId isEmpty");
      }
      return;
    }
    ttAdNative.loadFeedAd(getAdSlotFeedAd(adId), new TTAdNative.FeedAdListener() {
      @Override
      public void onError(int code, String message) {
        if (adCallBack != null) {
          adCallBack.onAdFail("tt loadFeedAd fail !!!" + message);
        }
      }

      @Override
      public void onFeedAdLoad(List<TTFeedAd> list) {
        // Created here so that a refill-only request still has a list to append to.
        if(ttFeedAds==null){
          ttFeedAds = new ArrayList<>();
        }
        if (Arr.any(list)) {
          ttFeedAds.addAll(list);
          if (adCallBack != null) {
            adCallBack.onAdLoad(ttFeedAds.remove(0));
          }
        } else {
          if (adCallBack != null) {
            adCallBack.onAdFail("no tt FeedAd !!!");
          }
        }
      }
    });
  }

  /**
   * Asks for 160x80 images and the config's ad count, the same count that loadFeedAd compares the
   * pool size against.
   */
  private AdSlot getAdSlotFeedAd(String adId) {
    if (adSlotFeedAd == null) {
      adSlotFeedAd = new AdSlot.Builder()
          .setCodeId(adId)
          .setSupportDeepLink(true)
          .setImageAcceptedSize(160, 80)
          .setAdCount(adConfig.getAdCount())
          .build();
    }
    return adSlotFeedAd;
  }

  /**
   * Same pooling as loadFeedAd but not synchronized; the native slot requests one ad per call, so
   * each refill asks for a single ad.
   */
  public void loadNativeAd(final AdCallBack<TTNativeAd> adCallBack) {
    if (Arr.any(ttNativeAds)) {
      TTNativeAd ttNativeAd = ttNativeAds.remove(0);
      adCallBack.onAdLoad(ttNativeAd);
      if (Arr.size(ttNativeAds) < adConfig.getAdCount()) {
        loadNativeADs(adConfig.getPosId(), null);
      }
    } else {
      loadNativeADs(adConfig.getPosId(), adCallBack);
    }
  }

  private void loadNativeADs(String adId, final AdCallBack<TTNativeAd> adCallBack) {
    if (Str.empty(adId)) {
      if (adCallBack != null) {
        adCallBack.onAdFail("tt adId isEmpty");
      }
      return;
    }
    ttAdNative.loadNativeAd(getAdSlotNativeAd(adId), new TTAdNative.NativeAdListener() {
      @Override
      public void onError(int code, String message) {
        if (adCallBack != null) {
          adCallBack.onAdFail("tt loadNativeAd fail !!!" + message);
        }
      }

      @Override
      public void onNativeAdLoad(List<TTNativeAd> list) {
        if(ttNativeAds==null){
          ttNativeAds = new ArrayList<>();
        }
        if (Arr.any(list)) {
          ttNativeAds.addAll(list);
          if (adCallBack != null) {
            adCallBack.onAdLoad(ttNativeAds.remove(0));
          }
        } else {
          if (adCallBack != null) {
            adCallBack.onAdFail("no tt nativeAd !!!");
          }
        }
      }
    });
  }

  /**
   * Image size is 300x200 dp converted to pixels through Ui.dip2px; the remaining fixed builder
   * values are passed to the SDK as they stand.
   */
  private AdSlot getAdSlotNativeAd(String adId) {
    if (adSlotNativeAd == null) {
      adSlotNativeAd = new AdSlot.Builder()
          .setCodeId(adId)
          .setSupportDeepLink(true)
          .setAdCount(1)
          .setImageAcceptedSize(Ui.dip2px(300), Ui.dip2px(200))
          .setUserID("")
          .setNativeAdType(2)
          .setOrientation(1)
          .build();
    }
    return adSlotNativeAd;
  }

  /**
   * Pools draw template ads from loadExpressDrawFeedAd separately from ttTemplateAds, though both
   * hold TTNativeExpressAd.
   */
  public void loadDrawTempAd(final AdCallBack<TTNativeExpressAd> adCallBack) {
    if (Arr.any(ttDrawTemplateAds)) {
      TTNativeExpressAd ttDrawFeedAd = ttDrawTemplateAds.remove(0);
      adCallBack.onAdLoad(ttDrawFeedAd);
      if (Arr.size(ttDrawTemplateAds) < adConfig.getAdCount()) {
        loadDrawTempAds(adConfig.getPosId(), null);
      }
    } else {
      loadDrawTempAds(adConfig.getPosId(), adCallBack);
    }
  }

  private void loadDrawTempAds(String adId, final AdCallBack<TTNativeExpressAd> adCallBack) {
    if (Str.empty(adId)) {
      if (adCallBack != null) {
        adCallBack.onAdFail("tt adId isEmpty");
      }
      return;
    }
    // Uses the draw template slot, sized from the config like the plain template slot.
    ttAdNative.loadExpressDrawFeedAd(getAdSlotDrawTemplateAd(adId),
        new TTAdNative.NativeExpressAdListener() {
          @Override
          public void onError(int code, String message) {
            if (adCallBack != null) {
              adCallBack.onAdFail("tt loadDrawFeedAd fail !!!" + message);
            }
          }

          @Override
          public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            if(ttDrawTemplateAds==null){
              ttDrawTemplateAds = new ArrayList<>();
            }
            if (Arr.any(list)) {
              ttDrawTemplateAds.addAll(list);
              if (adCallBack != null) {
                adCallBack.onAdLoad(ttDrawTemplateAds.remove(0));
              }
            } else {
              if (adCallBack != null) {
                adCallBack.onAdFail("no tt drawFeedAd !!!");
              }
            }
          }
        });
  }


  /**
   * Same pooling pattern for draw feed ads, whose slot asks for one ad per request.
   */
  public void loadDrawFeedAd(final AdCallBack<TTDrawFeedAd> adCallBack) {
    if (Arr.any(ttDrawFeedAds)) {
      TTDrawFeedAd ttDrawFeedAd = ttDrawFeedAds.remove(0);
      adCallBack.onAdLoad(ttDrawFeedAd);
      if (Arr.size(ttDrawFeedAds) < adConfig.getAdCount()) {
        loadDrawFeedAds(adConfig.getPosId(), null);
      }
    } else {
      loadDrawFeedAds(adConfig.getPosId(), adCallBack);
    }
  }

  private void loadDrawFeedAds(String adId, final AdCallBack<TTDrawFeedAd> adCallBack) {
    if (Str.empty(adId)) {
      if (adCallBack != null) {
        adCallBack.onAdFail("tt adId isEmpty");
      }
      return;
    }
    ttAdNative.loadDrawFeedAd(getAdSlotDrawFeedAd(adId),
        new TTAdNative.DrawFeedAdListener() {
      @Override
      public void onError(int code, String message) {
        if (adCallBack != null) {
          adCallBack.onAdFail("tt loadDrawFeedAd fail !!!" + message);
        }
      }

      @Override
      public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
        if(ttDrawFeedAds==null){
          ttDrawFeedAds = new ArrayList<>();
        }
        if (Arr.any(list)) {
          ttDrawFeedAds.addAll(list);
          if (adCallBack != null) {
            adCallBack.onAdLoad(ttDrawFeedAds.remove(0));
          }
        } else {
          if (adCallBack != null) {
            adCallBack.onAdFail("no tt drawFeedAd !!!");
          }
        }
      }
    });
  }

  /**
   * Accepts images at the full screen size in pixels.
   */
  private AdSlot getAdSlotDrawFeedAd(String adId) {
    if (adSlotDrawFeedAd == null) {
      adSlotDrawFeedAd = new AdSlot.Builder()
          .setCodeId(adId)
          .setSupportDeepLink(true)
          .setImageAcceptedSize(Ui.getScreenWidth(), Ui.getScreenHeight())
          .setAdCount(1)
          .build();
    }
    return adSlotDrawFeedAd;
  }

  /**
   * Not pooled: each call issues a new request and delivers at most one ad, and an empty position
   * id fails at once without contacting the SDK.
   */
  public void loadRewardVideoAd(final AdCallBack<TTRewardVideoAd> adCallBack) {
    String adId = adConfig.getPosId();
    if (Str.empty(adId)) {
      if (adCallBack != null) {
        adCallBack.onAdFail("tt adId isEmpty");
      }
      return;
    }
    ttAdNative.loadRewardVideoAd(getAdSlotRewardVideoAd(adId), new TTAdNative.RewardVideoAdListener() {
      @Override
      public void onError(int code, String message) {
        if (adCallBack != null) {
          adCallBack.onAdFail("tt loadRewardVideoAd fail !!!" + code + message);
        }
      }

      @Override
      public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        if (adCallBack != null) {
          adCallBack.onAdLoad(ttRewardVideoAd);
        }
      }

      // The caller is notified only from onRewardVideoAdLoad; both cache notifications do nothing.
      @Override
      public void onRewardVideoCached() {

      }

      @Override
      public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

      }

    });
  }

  /**
   * The ad type is cut to four digits before comparing: 101512 is above 100000 so it becomes 1015;
   * 10153 is above 10000 so it becomes 1015; a four-digit value passes unchanged. Only a result of
   * 1015 adds a full-screen express view size to the slot.
   */
  private AdSlot getAdSlotRewardVideoAd(String adId) {
    if (adSlotRewardVideoAd == null) {
      int type = adConfig.getAdType();
      if (type > 100000) {
        type /= 100;
      }
      if (type > 10000) {
        type /= 10;
      }
      if (adConfig != null && type == 1015) {
        adSlotRewardVideoAd = new AdSlot.Builder()
          .setCodeId(adId)
          .setSupportDeepLink(true)
          .setAdCount(1)
          .setImageAcceptedSize(Ui.getScreenWidth(), Ui.getScreenHeight())
          .setExpressViewAcceptedSize(Ui.getScreenWidth(), Ui.getScreenHeight())
          .setUserID("")
          .setOrientation(1)
          .build();
      }else {
        adSlotRewardVideoAd = new AdSlot.Builder()
          .setCodeId(adId)
          .setSupportDeepLink(true)
          .setAdCount(1)
          .setImageAcceptedSize(Ui.getScreenWidth(), Ui.getScreenHeight())
          .setUserID("")
          .setOrientation(1)
          .build();
      }
    }
    return adSlotRewardVideoAd;
  }

  /**
   * Not pooled, like loadRewardVideoAd, and only onFullScreenVideoAdLoad reaches the caller.
   */
  public void loadFullScreenVideoAd(final AdCallBack<TTFullScreenVideoAd> adCallBack) {
    String adId = adConfig.getPosId();
    if (Str.empty(adId)) {
      if (adCallBack != null) {
        adCallBack.onAdFail("tt adId isEmpty");
      }
      return;
    }
    ttAdNative.loadFullScreenVideoAd(getAdSlotFullScreenVideoAd(adId),
        new TTAdNative.FullScreenVideoAdListener() {
      @Override
      public void onError(int code, String message) {
        if (adCallBack != null) {
          adCallBack.onAdFail("tt loadFullScreenVideoAd fail !!!" + message);
        }
      }

      @Override
      public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        if (adCallBack != null) {
          adCallBack.onAdLoad(ttFullScreenVideoAd);
        }
      }

      @Override
      public void onFullScreenVideoCached() {

      }

      @Override
      public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

      }
    });
  }

  /**
   * Uses the same four-digit reduction as getAdSlotRewardVideoAd, but the express view size is
   * added only when the result equals 1016.
   */
  private AdSlot getAdSlotFullScreenVideoAd(String adId) {
    if (adSlotFullScreenVideoAd == null) {
      int type = adConfig.getAdType();
      if (type > 100000) {
        type /= 100;
      }
      if (type > 10000) {
        type /= 10;
      }
      if (adConfig != null && type == 1016) {
        adSlotFullScreenVideoAd = new AdSlot.Builder()
          .setCodeId(adId)
          .setSupportDeepLink(true)
          .setImageAcceptedSize(Ui.getScreenWidth(), Ui.getScreenHeight())
          .setExpressViewAcceptedSize(Ui.getScreenWidth(), Ui.getScreenHeight())
          .setOrientation(1)
          .build();
      }else {
        adSlotFullScreenVideoAd = new AdSlot.Builder()
          .setCodeId(adId)
          .setSupportDeepLink(true)
          .setImageAcceptedSize(Ui.getScreenWidth(), Ui.getScreenHeight())
          .setOrientation(1)
          .build();
      }
    }
    return adSlotFullScreenVideoAd;
  }

  /**
   * Unlike the other loaders, this takes the ad id from its argument, creates a fresh TTAdNative
   * and an uncached slot on each call, and hands the caller's listener straight to the SDK. The
   * image height leaves 90 dp of the screen below the splash.
   */
  public void loadSplashAd(String adId,TTAdNative.SplashAdListener listener) {
    TTAdNative ttAdNative = ttAdManager.createAdNative(AdSDK.instance().getApplication());
    //创建开屏广告请求
    AdSlot adSlot = new AdSlot.Builder()
      .setCodeId(adId)
      .setSupportDeepLink(true)
      .setImageAcceptedSize(Ui.getScreenWidth(AdSDK.instance().getApplication()),
        Ui.getScreenHeight(AdSDK.instance().getApplication()) - Ui.dip2px(90))
      .setAdCount(1)
      .build();
    //异步请求开屏广告，结果交给 listener
    ttAdNative.loadSplashAd(adSlot, listener, 2000);
  }

  /**
   * Same pooling as loadFeedAd over ttTemplateAds.
   */
  public synchronized void loadTemplateAd(final AdCallBack<TTNativeExpressAd> adCallBack) {
    if (Arr.any(ttTemplateAds)) {
      TTNativeExpressAd nativeResponse = ttTemplateAds.remove(0);
      adCallBack.onAdLoad(nativeResponse);
      if (Arr.size(ttTemplateAds) < adConfig.getAdCount()) {
        loadTemplateADs(adConfig.getPosId(), null);
      }
    } else {
      loadTemplateADs(adConfig.getPosId(), adCallBack);
    }
  }

  private void loadTemplateADs(String adId, final AdCallBack<TTNativeExpressAd> adCallBack) {
    if (Str.empty(adId)) {
      if (adCallBack != null) {
        adCallBack.onAdFail("tt adId isEmpty");
      }
      return;
    }
    ttAdNative.loadNativeExpressAd(getAdSlotTemplateAd(adId), new TTAdNative.NativeExpressAdListener() {
      @Override
      public void onError(int code, String message) {
        if (adCallBack != null) {
          adCallBack.onAdFail("tt loadFeedAd fail !!!" + message);
        }
      }

      @Override
      public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if(ttTemplateAds==null){
          ttTemplateAds = new ArrayList<>();
        }
        if (Arr.any(list)) {
          ttTemplateAds.addAll(list);
          if (adCallBack != null) {
            adCallBack.onAdLoad(ttTemplateAds.remove(0));
          }
        } else {
          if (adCallBack != null) {
            adCallBack.onAdFail("no tt FeedAd !!!");
          }
        }
      }
    });
  }

  /**
   * Width and height come from the config for both the express view and the image size, and the
   * slot requests the config's ad count.
   */
  private AdSlot getAdSlotTemplateAd(String adId) {
    if (adSlotTemplateAd == null) {
      adSlotTemplateAd = new AdSlot.Builder()
          .setCodeId(adId)
          .setSupportDeepLink(true)
          .setAdCount(adConfig.getAdCount())
          .setExpressViewAcceptedSize(adConfig.getAdWidth(), adConfig.getAdHight())
          .setImageAcceptedSize(adConfig.getAdWidth(), adConfig.getAdHight())
          .build();
    }
    return adSlotTemplateAd;
  }

  private AdSlot getAdSlotDrawTemplateAd(String adId) {
    if (adSlotDrawTemplateAd == null) {
      adSlotDrawTemplateAd = new AdSlot.Builder()
          .setCodeId(adId)
          .setSupportDeepLink(true)
          .setAdCount(adConfig.getAdCount())
          .setExpressViewAcceptedSize(adConfig.getAdWidth(), adConfig.getAdHight())
          .setImageAcceptedSize(adConfig.getAdWidth(), adConfig.getAdHight())
          .build();
    }
    return adSlotDrawTemplateAd;
  }

  /**
   * Exposes the shared TTAdNative that the constructor created.
   */
  public TTAdNative getTtAdNative() {
    return ttAdNative;
  }
}
