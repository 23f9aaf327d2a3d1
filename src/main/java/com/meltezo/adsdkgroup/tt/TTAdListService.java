/*
 * Detects ads that were already delivered by remembering an id per ad in two static lists, one for
 * full-screen video and one for reward video. Each isTTRepeat overload derives the id, passes it
 * with its list to repeatOpt, and writes the returned list back to the static field, because
 * repeatOpt may replace it with a trimmed copy. A repeat is reported as an analytics hit, and any
 * exception is logged and counts as not a repeat.
 */
package com.meltezo.adsdkgroup.tt;

import android.util.Pair;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.AdSdkUtils;
import com.meltezo.adsdkgroup.config.AdConfigData;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.helper.Log;
import com.meltezo.adsdkgroup.mid.hit.MidHitProperty;

import java.util.ArrayList;
import java.util.List;

public class TTAdListService {

  /**
   * Reward-video ids; ttIstIdSet holds full-screen ids.
   */
  public static List<String> ttIdSet = new ArrayList<>();
  public static List<String> ttIstIdSet = new ArrayList<>();
  /**
   * Trim threshold, reloaded from the shared config each time a new id is stored.
   */
  public static int maxrSetNum = 200;

  public static boolean isTTRepeat(TTFullScreenVideoAd fullScreenVideoAd, BaseAdRequestConfig adConfig){
    try {
      if(fullScreenVideoAd==null||fullScreenVideoAd.getMediaExtraInfo()==null){
        return false;
      }
      // The id is the request_id value followed by tag_id; if a lookup yields null, toString
      // throws and the catch returns false.
      String reqUniqueId = fullScreenVideoAd.getMediaExtraInfo().get("request_id").toString();
      reqUniqueId += fullScreenVideoAd.getMediaExtraInfo().get("tag_id").toString();
      Pair<Boolean,List<String>> dpair = repeatOpt(reqUniqueId, ttIstIdSet, adConfig);
      if(dpair==null){
        return false;
      }
      boolean isCt = dpair.first;
      ttIstIdSet = dpair.second;
      return isCt;
    }catch (Exception e){
      Log.d("adSdk tt repeat error ",e);
    }
    return false;
  }

  /**
   * Returns null for an empty id. A known id is reported and returns true with the list unchanged;
   * a new id is appended to the passed list, and the result is false.
   */
  public static Pair<Boolean, List<String>> repeatOpt(String reqUniqueId, List<String> ttIstIdSet, BaseAdRequestConfig adConfig) {
    if(reqUniqueId==null||reqUniqueId.length()<=0){
      return null;
    }
    boolean isCt =  ttIstIdSet.contains(reqUniqueId);
    if(isCt) {
      Log.d("adSdk tt repeat "+adConfig.getAdType()+"@@"+reqUniqueId);
      sendRepeatData(reqUniqueId, adConfig);
      Pair<Boolean, List<String>> dpair = new Pair<>(isCt, ttIstIdSet);
      return dpair;
    }
    ttIstIdSet.add(reqUniqueId);
    maxrSetNum = AdConfigData.getInstance().getConfig().maxrSetNum;
    // With a threshold of 200 and 201 ids, i runs from 200 down to 101, copying the 100 newest ids
    // newest-first; older ids are forgotten and can pass again.
    if(ttIstIdSet.size()>maxrSetNum){
      List<String> ttIdSet = new ArrayList<>();
      for(int i = ttIstIdSet.size()-1;i>maxrSetNum/2;i--){
        ttIdSet.add(ttIstIdSet.get(i));
      }
      ttIstIdSet = ttIdSet;
    }
    Pair<Boolean,List<String>> dpair = new Pair<>(isCt,ttIstIdSet);
    return dpair;
  }

  public static void sendRepeatData(String reqUniqueId, BaseAdRequestConfig adConfig){
    MidHitProperty.hit("AdData")
      .put("ad_action","rptAd")
      .put("product", AdSDK.instance().getUserProperty().getProduct())
      .put("ad_id",adConfig.getAdid())
      .put("ad_type",adConfig.getAdType())
      .put("pos_id",adConfig.getPosId())
      .put("extend1",adConfig.getAdExt().ecpm)
      .put("extend3",reqUniqueId)
      .send();
  }

  public static boolean isTTRepeat(TTRewardVideoAd rewardVideoAd, BaseAdRequestConfig adConfig){
    try {
      String reqUniqueId = AdSdkUtils.getTTReqId(rewardVideoAd);
      Pair<Boolean,List<String>> dpair = repeatOpt(reqUniqueId, ttIdSet, adConfig);
      if(dpair==null){
        return false;
      }
      boolean isCt = dpair.first;
      ttIdSet = dpair.second;
      return isCt;
    }catch (Exception e){
      Log.d("adSdk tt repeat error ",e);
    }
    return false;
  }
}
