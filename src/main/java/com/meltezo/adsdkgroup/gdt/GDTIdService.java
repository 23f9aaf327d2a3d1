/*
 * Detects repeated GDT ads by reading each ad's "request_id" from its extra info and passing it,
 * together with a remembered id list, to TTAdListService.repeatOpt, which returns the verdict and
 * an updated list. Reward videos and interstitials keep separate static lists, so an id seen for
 * one kind never matches the other. Any exception or null result counts as not repeated.
 */
package com.meltezo.adsdkgroup.gdt;

import android.util.Pair;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.helper.Log;
import com.meltezo.adsdkgroup.tt.TTAdListService;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.ArrayList;
import java.util.List;

public class GDTIdService {
    /**
     * These lists are replaced wholesale by the list that repeatOpt returns rather than being
     * mutated here; the first holds reward-video ids and the second interstitial ids.
     */
    public static List<String> gdtIdSet = new ArrayList<>();
    public static List<String> gdtIstIdSet = new ArrayList<>();


    public static boolean isGdtRepeat(UnifiedInterstitialAD rewardVideoAD, BaseAdRequestConfig adConfig) {
        try {
            String reqUniqueId = getGdtRid(rewardVideoAD);
            Pair<Boolean, List<String>> dpair = TTAdListService.repeatOpt(reqUniqueId, gdtIstIdSet, adConfig);
            // A null pair means repeatOpt gave no verdict; the stored list stays as it was, and
            // the ad is treated as new.
            if (dpair == null) return false;
            boolean isCt = dpair.first;
            gdtIstIdSet = dpair.second;
            return isCt;
        } catch (Exception e) {
            Log.d("adSdk tt repeat error ", e);
            return false;
        }
    }

    public static boolean isGdtRepeat(RewardVideoAD rewardVideoAD, BaseAdRequestConfig adConfig) {
        try {
            String reqUniqueId = getGdtRid(rewardVideoAD);
            Pair<Boolean, List<String>> dpair = TTAdListService.repeatOpt(reqUniqueId, gdtIdSet, adConfig);
            if (dpair == null) return false;
            boolean isCt = dpair.first;
            gdtIdSet = dpair.second;
            return isCt;
        } catch (Exception e) {
            Log.d("adSdk tt repeat error ", e);
            return false;
        }
    }

    /**
     * Returns null when the extra info has no "request_id" or when the lookup or the String cast
     * throws, since the exception is caught. Callers may therefore pass a null id on to repeatOpt.
     */
    public static String getGdtRid(RewardVideoAD rewardVideoAD) {
        try {
            Object idJo = rewardVideoAD.getExtraInfo().get("request_id");
            if (idJo != null) {
                String id = (String) idJo;
                return id;
            }

        } catch (Exception e) {
            Log.d("adSdk 获取gdt id err");
        }
        return null;
    }

    public static String getGdtRid(UnifiedInterstitialAD rewardVideoAD) {
        try {
            Object idJo = rewardVideoAD.getExtraInfo().get("request_id");
            if (idJo != null) {
                String id = (String) idJo;
                return id;
            }
        } catch (Exception e) {
            Log.d("adSdk 获取gdt id err");
        }
        return null;
    }

}
