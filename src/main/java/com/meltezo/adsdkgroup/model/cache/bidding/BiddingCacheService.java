/*
 * Singleton that reports the top cached video price as a float.
 */
package com.meltezo.adsdkgroup.model.cache.bidding;

import com.meltezo.adsdkgroup.model.cache.AdCacheManager;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;

/**
 * Prices of the cached bid video ads.
 */
public class BiddingCacheService {
    private static final BiddingCacheService INSTANCE = new BiddingCacheService();

    public static BiddingCacheService getInstance() {
        return INSTANCE;
    }

    public float getMaxEcpm() {
        CAdVideoData max = AdCacheManager.getInstance().getMaxEcpmAd();
        // Falls back to 0 when the cache is empty or the top ad has no ecpm; an ecpm of 12.5, for
        // example, comes back as 12.5f.
        return max == null || max.getECPM() == null ? 0 : max.getECPM().floatValue();
    }
}
