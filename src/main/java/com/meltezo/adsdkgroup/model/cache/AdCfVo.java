/*
 * Read-only holder of a slot's ad type, network position id, ad id and ecpm. Every field is boxed,
 * so any getter may return null.
 */
package com.meltezo.adsdkgroup.model.cache;

/**
 * One configured ad slot with its price.
 */
public class AdCfVo {
    private Integer adType;
    private String posId;
    private Integer adId;
    private Double ecpm;

    public Integer getAdType() {
        return adType;
    }

    public String getPosId() {
        return posId;
    }

    public Integer getAdId() {
        return adId;
    }

    public Double getEcpm() {
        return ecpm;
    }
}
