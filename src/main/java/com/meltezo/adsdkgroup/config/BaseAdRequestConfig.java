/*
 * Carries one ad request through loading. The app fills the request side (position id, page, size,
 * parent view) through Builder. SdkAdLoader then copies the request once per ad id it tries and
 * sets the network side (adid, adType, posId) on the copy, so the original keeps only the app's
 * values between attempts. Since copy is a shallow clone, every copy shares the same parentView
 * and adExt objects.
 */
package com.meltezo.adsdkgroup.config;

import android.view.ViewGroup;

import com.meltezo.adsdkgroup.model.AdEntity;

/**
 * One ad request: what the app asks for (position, page, size) and, once an ad id is chosen from
 * the position's ad config, which network slot serves it.
 */
public class BaseAdRequestConfig implements Cloneable {
    /**
     * The app's position id; SdkAdLoader uses it as the cache key and as the posId of the ad
     * config request.
     */
    private int requestPosId;
    private boolean goldPostion;
    private String adPage;
    private int position;
    private int adWidth;
    private int adHeight;
    private ViewGroup parentView;

    /**
     * Set only on a copy once an ad id is picked; null on a request fresh from Builder.
     */
    private Integer adid;
    /**
     * Network and kind code of the picked id; SdkAdLoader passes it to AdTypeUtils to choose the
     * network.
     */
    private int adType;
    private String appId;
    /**
     * The network's own slot id, not the app position held in requestPosId.
     */
    private String posId;
    private int adCount;
    private AdEntity.AdExt adExt;
    private String bidAdm;
    private Boolean bidFlag;
    private Float realEcpm;

    public int getRequestPosId() {
        return requestPosId;
    }

    public String getAdPage() {
        return adPage;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public int getAdHight() {
        return adHeight;
    }

    public Integer getAdid() {
        return adid;
    }

    public void setAdid(Integer adid) {
        this.adid = adid;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAppId() {
        return appId;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public AdEntity.AdExt getAdExt() {
        return adExt;
    }

    public void setAdExt(AdEntity.AdExt adExt) {
        this.adExt = adExt;
    }

    public String getBidAdm() {
        return bidAdm;
    }

    public void setBidAdm(String bidAdm) {
        this.bidAdm = bidAdm;
    }

    public Boolean getBidFlag() {
        return bidFlag;
    }

    public void setBidFlag(Boolean bidFlag) {
        this.bidFlag = bidFlag;
    }

    public Float getRealEcpm() {
        return realEcpm;
    }

    public void setRealEcpm(Float realEcpm) {
        this.realEcpm = realEcpm;
    }

    /**
     * A copy for one ad id of the request, so the per-network caches keep their own config.
     */
    public BaseAdRequestConfig copy() {
        // Object.clone copies fields shallowly, so reference fields are shared with the original;
        // the class implements Cloneable, so the checked exception cannot occur here and is
        // rethrown unchecked.
        try {
            return (BaseAdRequestConfig) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sets only the request side; the network fields stay unset for the loader to fill on its
     * copies.
     */
    public static class Builder {
        private final BaseAdRequestConfig config = new BaseAdRequestConfig();

        public Builder setRequestPosId(int requestPosId) {
            config.requestPosId = requestPosId;
            return this;
        }

        public Builder setGoldPostion(boolean goldPostion) {
            config.goldPostion = goldPostion;
            return this;
        }

        public Builder setAdPage(String adPage) {
            config.adPage = adPage;
            return this;
        }

        public Builder setPosition(int position) {
            config.position = position;
            return this;
        }

        public Builder setAdWidth(int adWidth) {
            config.adWidth = adWidth;
            return this;
        }

        public Builder setAdHeight(int adHeight) {
            config.adHeight = adHeight;
            return this;
        }

        public Builder setParentView(ViewGroup parentView) {
            config.parentView = parentView;
            return this;
        }

        /**
         * Returns the builder's single instance, not a copy, so setter calls on the same builder
         * after build still change the built config.
         */
        public BaseAdRequestConfig build() {
            return config;
        }
    }
}
