/*
 * Adapts the Tanx splash ad to the top-view network-ad flow. fetchAd requests one ad through a
 * loader that is created once and then reused. onAdResponse keeps the first ad in splashAd and
 * builds the ad product with a logo bitmap, and show places the ad view inside an AdViewContainer
 * in the caller's container. The class is its own splash listener, mapping render, show, click,
 * shake, close, finish and show-error events to task reports and adapter callbacks. Win and loss
 * notifications hand the stored ad back to the same loader.
 */
package com.elravo.adn.tanx;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.ui.TanxSdk;
import com.elravo.api.AdError;
import com.elravo.logger.util.RunLog;
import com.elravo.sdk.business.adn.AdnLoadRequest;
import com.elravo.sdk.business.adn.TopViewNetworkAd;
import com.elravo.sdk.business.adn.adapter.AdAdapter;
import com.elravo.sdk.business.config.server.AdnInfo;
import com.elravo.sdk.business.engine.AdTask;
import com.elravo.sdk.ui.AdViewContainer;
import com.elravo.sdk.util.ResourceUtil;
import com.elravo.sdk.util.SdkLogger;

import java.util.ArrayList;
import java.util.List;

public class TanxSplashAdn extends TopViewNetworkAd<ITanxSplashExpressAd> implements
        ITanxSplashExpressAd.OnSplashAdListener {

  private static final String TAG = "TanxSplashAdn";
  private volatile boolean loading;
  private volatile boolean showing;

  private ITanxAdLoader adLoader;
  private ITanxSplashExpressAd splashAd;

  public TanxSplashAdn(AdnInfo adnInfo, AdTask adTask) {
    super(adnInfo, adTask);
    TanxHelper.initTanx(adTask.getAdContext(), adnInfo);
    mAdTask.reportEvent(70, mAdnInfo.getAdnName(), mAdnInfo.getPlacementId());
  }

  @Override
  protected double getRealTimePriceFromSDK(Object adObject) {
    if (adObject instanceof ITanxSplashExpressAd) {
      // Prices the ad from the bid price in its bid info; any other object yields -1.0.
      return ((ITanxSplashExpressAd) adObject).getBidInfo().getBidPrice();
    }
    return -1.0;
  }

  @Override
  public boolean isReadyForShowImpl() {
    // Readiness needs both the adapter that receives callbacks and a loaded ad.
    return mAdAdapter != null && splashAd != null;
  }

  @Override
  public void destroy() {
    // Only the reference is dropped; the loader and any view already attached are left as they
    // are.
    if (splashAd != null) {
      splashAd = null;
    }
  }

  @Override
  public void show(ViewGroup container) {
    mAdTask.reportEvent(106, mAdnInfo.getAdnName(), mAdnInfo.getPlacementId());
    // Unlike the reward adapter, a missing ad or adapter returns silently with no close callback,
    // although event 106 has already been reported.
    if (splashAd == null || mAdAdapter == null) {
      return;
    }
    // The listener is set before the view is added, so this object receives the splash events.
    splashAd.setOnSplashAdListener(this);
    AdViewContainer adContainer = new AdViewContainer(mContext, adListener);
    adContainer.addView(splashAd.getAdView());

    // The wrapper fills the caller's container in both directions.
    container.addView(adContainer, new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  /**
   * Render reports event 106 with no ADN name or placement id, unlike the show-attempt report,
   * which carries both.
   */
  @Override
  public void onAdRender(ITanxSplashExpressAd splashExpressAd) {
    // 渲染成功时回调
    mAdTask.reportEvent(106, new String[0]);
  }

  @Override
  public void onAdClicked() {
    RunLog.i("Noah-Core", mAdTask.getSessionId(), mAdTask.getSlotKey(),
            TAG, "splash click");
    mAdTask.reportEvent(98, mAdnInfo.getAdnName(), mAdnInfo.getPlacementId());
    sendClickCallBack(mAdAdapter);
  }

  /**
   * A shake is counted exactly as a click, with the same log, event 98 and click callback.
   */
  @Override
  public void onAdShake() {
    onAdClicked();
  }

  @Override
  public void onAdShow() {
    mAdTask.reportEvent(97, mAdnInfo.getAdnName(), mAdnInfo.getPlacementId());
    RunLog.i("Noah-Core", mAdTask.getSessionId(), mAdTask.getSlotKey(),
            TAG, "splash show");
    sendShowCallBack(mAdAdapter);
  }

  @Override
  public void onAdClosed() {
    RunLog.i("Noah-Core", mAdTask.getSessionId(), mAdTask.getSlotKey(),
            TAG, "splash dismiss");
    // Closing sends code 11 and then code 10, whereas onAdFinish sends only 11 and onShowError
    // only 10.
    sendAdEventCallBack(mAdAdapter, 11, null);
    sendAdEventCallBack(mAdAdapter, 10, null);
  }

  @Override
  public void onAdFinish() {
    mAdTask.reportEvent(111, mAdnInfo.getAdnName(), mAdnInfo.getPlacementId());
    sendAdEventCallBack(mAdAdapter, 11, null);
  }

  @Override
  public void onShowError(TanxError tanxError) {
    mAdTask.reportEvent(107, mAdnInfo.getAdnName(), mAdnInfo.getPlacementId());
    sendAdEventCallBack(mAdAdapter, 10, null);
  }

  @Override
  protected void fetchAd(AdnLoadRequest.AdLoadParams<ITanxSplashExpressAd> loadParams) {
    // Exactly one ad is requested, with the feedback dialog turned off; no user id or reward
    // settings are sent here.
    TanxAdSlot slot = new TanxAdSlot.Builder()
            .adCount(1)
            .pid(mAdnInfo.getPlacementId())
            .setFeedBackDialog(false)
            .build();
    // The loader is created once from the first load's context and reused for later loads and for
    // the bidding notifications.
    if (adLoader == null) {
      adLoader = TanxSdk.getSDKManager().createAdLoader(loadParams.context);
    }
    adLoader.loadSplashAd(slot, new ITanxAdLoader.OnAdLoadListener<ITanxSplashExpressAd>() {
      @Override
      public void onLoaded(List<ITanxSplashExpressAd> list) {
        // Unlike the reward adapter, the listener calls here are not wrapped, so an exception from
        // the listener propagates out of this SDK callback.
        loadParams.listener.onAdLoaded(list);
      }

      @Override
      public void onTimeOut() {
        // A timeout becomes an ordinary load error carrying this message.
        onError(new TanxError("tanx is timeout from sdk"));
      }

      @Override
      public void onError(TanxError tanxError) {
        loadParams.listener.onAdLoadError(new AdError(tanxError.getCode(), tanxError.getMessage()));
      }
    }, mAdnInfo.getLoadTimeout());
  }

  @Override
  protected void onAdResponse(List<ITanxSplashExpressAd> renderData) {
    // Assumes a non-empty list; only the first ad is kept.
    splashAd = renderData.get(0);
    // With an adapter attached, only event 99 is reported. Otherwise the product is built from the
    // creative id, getPrice(), the SDK bid price, the logo bitmap and the raw JSON.
    if (mAdAdapter != null) {
      mAdTask.reportEvent(99, mAdnInfo.getAdnName(), mAdnInfo.getPlacementId());
    } else {
      SdkLogger.log("Noah-Core", mAdTask.getSessionId(),
              mAdTask.getSlotKey(), TAG, "onAdLoaded");
      Bitmap bitmap = ResourceUtil.getBitmapByName("noah_tanx_ad_logo");
      buildAdProduct(splashAd.getBidInfo().getCreativeId(),
              getPrice(), getRealTimePriceFromSDK(splashAd), bitmap,
              TanxHelper.getRawJson(splashAd), null, false, -1);
    }
  }

  @Override
  public void sendWinNotification(AdAdapter adAdapter, int secondPrice) {
    // Marks the ad as won and passes it alone to the loader, with a no-op result callback. Nothing
    // is sent before an ad has loaded.
    if (adLoader != null && splashAd != null) {
      List<ITanxSplashExpressAd> splashExpressAds = new ArrayList<>();
      splashAd.getBiddingInfo().setBidResult(true);
      splashExpressAds.add(splashAd);
      adLoader.biddingResult(splashExpressAds, list -> TanxSplashAdn.acceptWinResult(list));
    }
  }

  private static void acceptWinResult(List<ITanxSplashExpressAd> tanxSplashExpressAds) {
    // No-op
  }

  @Override
  public void sendLossNotification(AdAdapter adAdapter, int winPrice, int lossReason) {
    // Same as the win path with setBidResult(false); the win price and loss reason are not
    // forwarded.
    if (adLoader != null && splashAd != null) {
      List<ITanxSplashExpressAd> splashExpressAds = new ArrayList<>();
      splashAd.getBiddingInfo().setBidResult(false);
      splashExpressAds.add(splashAd);
      adLoader.biddingResult(splashExpressAds, list -> TanxSplashAdn.acceptLossResult(list));
    }
  }

  private static void acceptLossResult(List<ITanxSplashExpressAd> tanxSplashExpressAds) {
    // No-op
  }
}
