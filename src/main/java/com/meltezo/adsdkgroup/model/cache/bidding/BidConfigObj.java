/*
 * Mutable holder for one bidding position, filled through its setters; AdConfig keeps lists of
 * these for interstitial and GDT bids. startEcpm is a primitive that defaults to 0 and has no
 * getter here, while the boxed fields stay null until they are set.
 */
package com.meltezo.adsdkgroup.model.cache.bidding;

/**
 * A bidding position: network slot, ad type and id, and the starting ecpm.
 */
public class BidConfigObj {
    private String posId;
    private Integer adType;
    private Integer adId;
    private int startEcpm;

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public Integer getAdType() {
        return adType;
    }

    public void setAdType(Integer adType) {
        this.adType = adType;
    }

    public Integer getAdId() {
        return adId;
    }

    public void setAdId(Integer adId) {
        this.adId = adId;
    }

    public void setStartEcpm(int startEcpm) {
        this.startEcpm = startEcpm;
    }
}
