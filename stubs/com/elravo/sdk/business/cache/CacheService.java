// Stand-in for the ad mediation SDK's ad cache: keeps the shells it is given, per placement id, in memory.
package com.elravo.sdk.business.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheService {
    protected final Map<String, List<CacheShell>> shells = new HashMap<>();

    public synchronized void cacheShells(List<CacheShell> list) {
        if (list == null) {
            return;
        }
        for (CacheShell shell : list) {
            List<CacheShell> held = shells.get(shell.getPlacementId());
            if (held == null) {
                held = new ArrayList<>();
                shells.put(shell.getPlacementId(), held);
            }
            held.add(shell);
        }
    }

    /** Takes up to size ads out of the cache. */
    public synchronized List getCachedAds(String placementId, int size) {
        List<Object> ads = new ArrayList<>();
        List<CacheShell> held = shells.get(placementId);
        while (held != null && !held.isEmpty() && ads.size() < size) {
            ads.add(held.remove(0).getAd());
        }
        return ads;
    }

    /** How many ads are missing to hold size of them. */
    public synchronized int getCacheCount(String placementId, int size) {
        List<CacheShell> held = shells.get(placementId);
        return Math.max(0, size - (held == null ? 0 : held.size()));
    }
}
