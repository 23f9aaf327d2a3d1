// Stand-in for the ad mediation SDK's cache manager: one in-memory cache for every task.
package com.elravo.sdk.business.cache;

import com.elravo.sdk.business.engine.AdTask;

import java.util.ArrayList;
import java.util.List;

public class CacheManager extends CacheService {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheService getService(AdTask task) { return INSTANCE; }
    public static CacheManager getInstance(AdTask task) { return INSTANCE; }

    public void addCaches(List<CacheShell> list) { cacheShells(list); }

    public synchronized CacheShell getCache(String placementId) {
        List<CacheShell> held = shells.get(placementId);
        return held == null || held.isEmpty() ? null : held.get(0);
    }

    public synchronized List<CacheShell> getCaches(String placementId) {
        List<CacheShell> held = shells.get(placementId);
        return held == null ? new ArrayList<>() : new ArrayList<>(held);
    }
}
