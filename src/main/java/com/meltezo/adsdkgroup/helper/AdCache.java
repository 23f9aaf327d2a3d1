/*
 * Process-wide map from position id to AdEntity, which holds an ordered list of ad ids, ad info
 * keyed by id string, and fallback id lists keyed by error code. getAdInfoByPosId consumes ids
 * from the front of the cached entity's list, skips zeros, and removes the position's entry once
 * the list runs out. The other lookups only read, apart from setting currentId. Only
 * addAdEntityByPosId is synchronized.
 */
package com.meltezo.adsdkgroup.helper;

import com.meltezo.adsdkgroup.model.AdEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdCache {

    private static AdCache mInstance;

    public static AdCache getInstance() {
        if (mInstance == null) {
            mInstance = new AdCache();
        }
        return mInstance;
    }

    private Map<String, AdEntity> adCache;

    private AdCache() {
        if (adCache == null) {
            adCache = new HashMap<>();
        }
    }

    public void clear() {
        if (adCache != null) {
            adCache.clear();
        }
    }

    public synchronized void addAdEntityByPosId(String posId, AdEntity adEntity) {
        adCache.put(posId, adEntity);
    }

    public AdEntity getAdEntityByPosId(String posId) {
        if (adCache.containsKey(posId)) {
            return adCache.get(posId);
        }
        return null;
    }

    /**
     * The entity passed in should be the one cached under posId: the emptiness check reads its
     * list, but ids are removed from the cached entity's list. For example, with [0,0,5] both
     * zeros are consumed, then 5; if info "5" exists, currentId becomes 5, the list is now empty,
     * and posId is evicted. With [0,0], the list empties inside the loop, so posId is evicted and
     * null is returned.
     */
    public AdEntity.AdInfo getAdInfoByPosId(AdEntity adEntity, String posId){
        if (adEntity == null) {
            return null;
        }
        List<Integer> adIdList = adEntity.adIdList;
        if (adIdList == null || adIdList.isEmpty()) {
            return null;
        }
        int adId = adCache.get(posId).adIdList.remove(0);
        // adId=0是不投放广告
        while (adId == 0) {
            if (adIdList.isEmpty()) {
                adCache.remove(posId);
                return null;
            } else {
                adId = adCache.get(posId).adIdList.remove(0);
            }
        }

        // If no info exists for the chosen id, that id is still consumed and null is returned; the
        // entry stays cached while ids remain.
        if (adEntity.adInfo != null) {
            AdEntity.AdInfo adInfo = adEntity.adInfo.get(String.valueOf(adId));
            if (adInfo != null) {
                adInfo.currentId = adId;
                if (adCache.get(posId).adIdList.isEmpty()) {
                    adCache.remove(posId);
                }
                return adInfo;
            }
        }
        return null;
    }

    /**
     * Unlike getAdInfoByPosId, this consumes nothing; it only stamps currentId on the shared info
     * object.
     */
    public AdEntity.AdInfo getAdInfoById(AdEntity adEntity, int adId){
        if (adEntity == null) {
            return null;
        }
        if (adEntity.adInfo != null) {
            AdEntity.AdInfo adInfo = adEntity.adInfo.get(String.valueOf(adId));
            if (adInfo != null) {
                adInfo.currentId = adId;
                return adInfo;
            }
        }
        return null;
    }

    /**
     * Looks up the fallback list under the error code as a string, for example 1001 becomes
     * "1001", and returns info for its first id. adEntity must not be null, and currentId is not
     * set.
     */
    public AdEntity.AdInfo getAdInfoBydefaultAd(AdEntity adEntity, int errorCode) {
        Map<String, List<Integer>> defaultAd = adEntity.defaultAd;
        if (defaultAd == null) return null;
        List<Integer> adId = defaultAd.get(String.valueOf(errorCode));
        if (adId != null && !adId.isEmpty() && adEntity.adInfo != null) {
            return adEntity.adInfo.get(String.valueOf(adId.get(0)));
        }
        return null;
    }

    /**
     * Same lookup as getAdInfoBydefaultAd, but it reads the gold fallback map.
     */
    public AdEntity.AdInfo getAdInfoBydefaultGoldAd(AdEntity adEntity, int errorCode) {
        Map<String, List<Integer>> defaultAd = adEntity.defaultAdGold;
        if (defaultAd == null) return null;
        List<Integer> adId = defaultAd.get(String.valueOf(errorCode));
        if (adId != null && !adId.isEmpty() && adEntity.adInfo != null) {
            return adEntity.adInfo.get(String.valueOf(adId.get(0)));
        }
        return null;
    }


}
