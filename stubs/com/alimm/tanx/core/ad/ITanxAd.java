// Stand-in for the Tanx ad SDK's ad and its bid data.
package com.alimm.tanx.core.ad;

public interface ITanxAd {
    BidInfo getBidInfo();
    BiddingInfo getBiddingInfo();

    interface BidInfo {
        CreativeItem getCreativeItem();
        String getRawJsonStr();
        String getCreativeId();
        TemplateConf getTemplateConf();
        double getBidPrice();
    }

    interface CreativeItem {
        String getTitle();
        String getAdvName();
        String getImageUrl();
        String getImageWidth();
        String getImageHeight();
    }

    interface TemplateConf {
        String getRenderUrl();
    }

    interface BiddingInfo {
        double getAdPrice();
        void setBidResult(boolean win);
    }
}
