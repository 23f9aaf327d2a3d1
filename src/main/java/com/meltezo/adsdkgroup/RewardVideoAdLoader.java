/*
 * Wraps one reward video request: it keeps the ad info and a request config, asks AdSDK to load in
 * loadAd, and relays the outcome to one caller callback while racing a 5-second timeout. The
 * loaded CAdVideoData is kept for later reads through getAdVideoData.
 */
package com.meltezo.adsdkgroup;

import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.AdEntity;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;

/**
 * 激励视频广告加载.
 */
public class RewardVideoAdLoader {
  private CAdVideoData cAdVideoData;
  private CAdData cAdData;
  private Fragment fragment;
  /**
   * Built with the no-argument Handler constructor, so the loader must be created on a thread with
   * a Looper; the timeout runs on that thread.
   */
  private Handler handler = new Handler();
  private AdCallBack adCallBack;
  private boolean isDefault;
  private AdEntity.AdInfo adInfo;
  private AdEntity.AdInfo currentAdInfo;
  private boolean isEncourage;
  private int type;
  private AdEntity.AdInfo vmDefaultAd;
  private int subType;
  private int firstAdId;
  private BaseAdRequestConfig config;

  /**
   * Builds a fresh request config from adInfo's id and posId plus the given type; firstAdId stays
   * 0 on this path.
   */
  public RewardVideoAdLoader(Fragment fragment, AdEntity.AdInfo adInfo, int type, boolean isEncourage) {
    this.fragment = fragment;
    this.type = type;
    this.subType = adInfo.type;
    this.adInfo = adInfo;
    this.isEncourage = isEncourage;
    currentAdInfo = adInfo;
    this.config = new BaseAdRequestConfig.Builder().build();
    config.setAdid(adInfo.id);
    config.setAdType(type);
    config.setPosId(adInfo.posId);
  }


  /**
   * Uses the caller's config as given and takes type from it, while subType and firstAdId come
   * from adInfo.
   */
  public RewardVideoAdLoader(Fragment fragment,  AdEntity.AdInfo adInfo, BaseAdRequestConfig config) {
    this.fragment = fragment;
    this.type = config.getAdType();
    this.subType = adInfo.type;
    this.adInfo = adInfo;
    this.firstAdId = adInfo.id;
    currentAdInfo = adInfo;
    this.config = config;
  }

  public void loadAd(final AdCallBack callBackl) {
    adCallBack = callBackl;
    // The delay is 5,000 ms. The timeout fails only if no data has arrived,
    // then clears adCallBack so a later onAdLoad is not forwarded.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
          if (cAdVideoData == null && cAdData == null) {
              adCallBack.onAdFail("timeout");
              adCallBack = null;
          }
      }
    }, 5000);
      // getActivity() is read at call time and returns null if the fragment is detached.
      AdSDK.instance().loadRewardVideo(fragment.getActivity(), config, new AdCallBack<CAdVideoData>() {
          @Override
          public void onAdLoad(CAdVideoData data) {
              // The data is stored even after a timeout, and once stored the pending timeout finds
              // it non-null and stays silent; the caller is told only while adCallBack is still
              // set.
              cAdVideoData = data;
              if (adCallBack != null) {
                adCallBack.onAdLoad(data);
              }
          }

          @Override
          public void onAdFail(String err) {
              // The callback is detached and every pending message on the handler, the timeout
              // included, is removed before forwarding, so the caller gets at most one failure.
              AdCallBack back = adCallBack;
              adCallBack = null;
              handler.removeCallbacksAndMessages(null);
              if (back != null) back.onAdFail(err);
          }
      });
  }

  /**
   * 广告是否为奖励视频
   */
  private boolean isRewardVideo() {
    // True only for currentAdInfo types 1003 or 1008.
    int type = currentAdInfo.type;
    return type == 1003 || type == 1008;
  }

  public CAdVideoData getAdVideoData() {
    return cAdVideoData;
  }

  public CAdData getAdData() {
    return cAdData;
  }


  public void hit(String action, String reason) {
    if (currentAdInfo == null) return;
  }

  public int getCurrentAdId() {
    // Falls back to the constructor's adInfo when currentAdInfo is null.
    if (currentAdInfo == null) {
      return adInfo.id;
    }else {
      return currentAdInfo.id;
    }
  }
}
