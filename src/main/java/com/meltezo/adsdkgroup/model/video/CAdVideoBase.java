package com.meltezo.adsdkgroup.model.video;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

/**
 * Price data of a loaded video ad: its ecpm (0 when its config carries none) and whether it came from a bid (flag 1).
 */
public abstract class CAdVideoBase {
    protected final BaseAdRequestConfig config;

    public CAdVideoBase(BaseAdRequestConfig config) {
        this.config = config;
    }

    public Integer getBiddingFlag() {
        return Boolean.TRUE.equals(config.getBidFlag()) ? 1 : 0;
    }

    public Double getECPM() {
        return config.getAdExt() == null ? 0d : config.getAdExt().ecpm;
    }
}
