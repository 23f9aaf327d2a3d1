// Stand-in for the ad mediation SDK's cached ad entry.
package com.elravo.sdk.business.cache;

import java.util.Map;

public class CacheShell<T> {
    private String placementId;
    private T ad;

    public String getPlacementId() { return placementId; }
    public T getAd() { return ad; }

    public static class Builder {
        private final CacheShell<Object> shell = new CacheShell<>();

        public Builder setPlacementId(String placementId) { shell.placementId = placementId; return this; }
        public Builder setAd(Object ad) { shell.ad = ad; return this; }
        public Builder setSlotKey(String slotKey) { return this; }
        public Builder setAdnId(int adnId) { return this; }
        public Builder setPrice(double price) { return this; }
        public Builder setDemandCacheSize(int size) { return this; }
        public Builder setExtraInfo(String extraInfo) { return this; }
        public Builder setExpireTime(long expireTime) { return this; }
        public Builder setPriorityLevel(int level) { return this; }
        public Builder setExtras(Map<String, String> extras) { return this; }
        public CacheShell build() { return shell; }
    }
}
