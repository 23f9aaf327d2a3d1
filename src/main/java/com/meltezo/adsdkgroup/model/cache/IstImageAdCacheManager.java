package com.meltezo.adsdkgroup.model.cache;

import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.task.AdConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Loaded interstitial/image ads kept for later shows, and the cache configs by ad type.
 */
public class IstImageAdCacheManager {
    public static Map<Integer, CAdData> videoCacheMap = new HashMap<>();
    private static final IstImageAdCacheManager INSTANCE = new IstImageAdCacheManager();
    private final Map<Integer, AdConfig.CacheConfig> cacheConfigs = new HashMap<>();

    public static IstImageAdCacheManager getInstance() {
        return INSTANCE;
    }

    public Map<Integer, AdConfig.CacheConfig> getCacheConfigs() {
        return cacheConfigs;
    }
}
