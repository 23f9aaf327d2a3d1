/*
 * Starts a sigmob bidding request and returns a new CAdVideoSigmobReward for the built config and
 * callback. The config is tagged with ad page sigbidding, the bid position's ids, the bid flag and
 * ad type 1094. A bid_req hit is sent before returning.
 */
package com.meltezo.adsdkgroup.model.cache.bidding.sig;

import android.app.Activity;

import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.mid.hit.MidHitProperty;
import com.meltezo.adsdkgroup.model.AdEntity;
import com.meltezo.adsdkgroup.model.cache.bidding.BidConfigObj;
import com.meltezo.adsdkgroup.model.video.CAdVideoSigmobReward;

public class SigBidReqService {


    public static CAdVideoSigmobReward sendSigReard(BidConfigObj bidConfigObj, long dtime, AdCallBack callBack, Activity activity) {
        BaseAdRequestConfig config = new BaseAdRequestConfig.Builder().setAdPage("sigbidding").build();
        AdEntity.AdExt adExt = new AdEntity.AdExt();
        // The ecpm starts at 0, which segLose treats as an unknown price.
        adExt.ecpm = 0d;
        config.setAdExt(adExt);
        config.setPosId(bidConfigObj.getPosId());
        config.setAdid(bidConfigObj.getAdId());
        config.setBidFlag(true);
        config.setAdType(1094);
        config.setBidAdm("1094");
        MidHitProperty.hit("AdData")
                .put("ad_action", "bid_req")
                .put("product", AdSDK.instance().getUserProperty().getProduct())
                .put("element_name", "getSigReq")
                .put("ad_type", bidConfigObj.getAdType())
                .put("pos_id", bidConfigObj.getPosId())
                .put("ad_id", bidConfigObj.getAdId())
                .put("ad_type", 1094)
                .put("minus", System.currentTimeMillis() - dtime)
                .send();
        return new CAdVideoSigmobReward(activity, config, callBack);
    }

}
