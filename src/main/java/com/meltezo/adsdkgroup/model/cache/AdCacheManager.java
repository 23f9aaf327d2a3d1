/*
 * Holds one process-wide list of loaded video ads. getMaxEcpmAd answers null when the list is
 * empty, and otherwise the first entry of the list that AdSdkUtils.sortCAdData returns.
 * BiddingCacheService takes that entry as the highest price.
 */
package com.meltezo.adsdkgroup.model.cache;

import com.meltezo.adsdkgroup.AdSdkUtils;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;

import java.util.ArrayList;
import java.util.List;

/**
 * Loaded video ads kept for later shows.
 */
public class AdCacheManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();
    private final List<CAdVideoData> videoCache = new ArrayList<>();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    public CAdVideoData getMaxEcpmAd() {
        return videoCache.isEmpty() ? null : AdSdkUtils.sortCAdData(videoCache).get(0);
    }
}
