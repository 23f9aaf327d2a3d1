/*
 * Reports the outcome of a sigmob bidding round to the sigmob SDK and to the app's hit tracking.
 * setRealPrice turns the price reported by the loaded WindRewardVideoAd into the config's ecpm
 * fields. segWin reads that ecpm to send a win notice, and segLose sends a loss notice when
 * another ad type won. Ad types whose decimal text begins with 1094 mark the sigmob entries,
 * matching the type SigBidReqService assigns. Outgoing prices are multiplied by 100, undoing the
 * division in setRealPrice.
 */
package com.meltezo.adsdkgroup.model.cache.bidding.sig;

import com.alibaba.fastjson.JSON;
import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.AdTypeUtils;
import com.meltezo.adsdkgroup.config.AdConfigData;
import com.meltezo.adsdkgroup.helper.Log;
import com.meltezo.adsdkgroup.mid.hit.MidHitProperty;
import com.meltezo.adsdkgroup.hit.UserProperty;
import com.meltezo.adsdkgroup.model.cache.AdCfVo;
import com.meltezo.adsdkgroup.model.cache.bidding.BidConfigObj;
import com.meltezo.adsdkgroup.model.cache.bidding.BiddingCacheService;
import com.meltezo.adsdkgroup.model.task.AdConfig;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;
import com.sigmob.windad.WindAdBiddingLossReason;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SegmbRspService {

    /**
     * The ad entity must be a WindRewardVideoAd, or the cast fails. The ecpm string is parsed and
     * divided by 100, so "1550" becomes a real ecpm of 15.5. A null or non-numeric string throws,
     * and nothing here catches it.
     */
    public static void setRealPrice(CAdVideoData cAdData) {
        WindRewardVideoAd windRewardVideoAd = (WindRewardVideoAd) cAdData.getAdEntity();
        String ecpm = windRewardVideoAd.getEcpm();
        Double priceD = Double.parseDouble(ecpm);
        priceD = priceD / 100;
        Float priceF = new Float(priceD);
        cAdData.getConfig().setRealEcpm(priceF);
        // Only the whole part is kept, so 15.5 becomes 15.0. segWin and segLose read this floored
        // value, not the real ecpm.
        cAdData.getConfig().getAdExt().ecpm = Math.floor(priceF);
        Log.d("adSdk segmob bidding " + priceF);
    }


    /**
     * A null winner does nothing. For a non-sigmob winner, a throwaway WindRewardVideoAd is built
     * for the first sigmob bid position and used only to send a low-price loss notice with the
     * winner's price and network. Every exception inside is caught and logged, so it never reaches
     * the caller.
     */
    public static void segLose(CAdVideoData winAdData) {
        if (winAdData == null) {
            return;
        }
        try {
            // A winner whose type starts with 1094 is sigmob itself, so only a log line is
            // written.
            if(!(winAdData.getAdType()+"").startsWith("1094")){
                AdConfig adConfig = AdConfigData.getInstance().getConfig();
                if (adConfig != null) {
                    List<BidConfigObj> gdtBidPos = adConfig.gdtBidPos;
                    // With no configured bid positions, a list is built from every sigmob-typed
                    // ecpm entry. It is not stored back, so each call rebuilds it. Null entry
                    // lists are skipped, while a null ecpm throws into the outer catch.
                    if (gdtBidPos == null) {
                        gdtBidPos = new ArrayList<>();
                        List<AdCfVo> adCfVoList = new ArrayList<>();
                        Collection<List<AdCfVo>> adCol = adConfig.adCfEcpmVoMap.values();
                        for (List<AdCfVo> aklist : adCol) {
                            if (aklist == null) {
                                continue;
                            }
                            for (AdCfVo adCfVo : aklist) {
                                if ((adCfVo.getAdType() + "").startsWith("1094")) {
                                    adCfVoList.add(adCfVo);
                                    BidConfigObj bidConfigObj = new BidConfigObj();
                                    bidConfigObj.setPosId(adCfVo.getPosId());
                                    bidConfigObj.setAdType(adCfVo.getAdType());
                                    bidConfigObj.setAdId(adCfVo.getAdId());
                                    bidConfigObj.setStartEcpm(adCfVo.getEcpm().intValue());
                                    gdtBidPos.add(bidConfigObj);
                                }
                            }
                        }
                    }
                    WindRewardVideoAd losSegDa = null;
                    // Only the first position of type 1094 is used. If none matches, losSegDa
                    // stays null and the else branch logs that there is no bid config.
                    for (BidConfigObj bidConfigObj : gdtBidPos) {
                        Log.d("adSdk SegmbRsp " + bidConfigObj.getAdType());
                        if (bidConfigObj.getAdType() != null && (bidConfigObj.getAdType() + "").startsWith("1094")) {
                            UserProperty userProperty = AdSDK.instance().getUserProperty();
                            Map<String, Object> options = new HashMap<String, Object>();
                            options.put("lance", "" + userProperty.getUserid());
                            // The request uses the trimmed position id and passes the user id both
                            // as an argument and under the options key lance.
                            losSegDa = new WindRewardVideoAd(new WindRewardAdRequest(bidConfigObj.getPosId().trim(), "" + (userProperty.getUserid()), options));
                            break;
                        }
                    }
                    if (losSegDa != null) {
                        Double winPrice = 0d;
                        // A missing or non-positive winner ecpm leaves winPrice at 0, so the
                        // notice still goes out with a price of 0.
                        if (winAdData.getConfig().getAdExt().ecpm != null && winAdData.getConfig().getAdExt().ecpm > 0) {
                            winPrice = winAdData.getConfig().getAdExt().ecpm;
                        } else {
                            Log.d("adSdk SegmbRsp 获胜方ecpm 获取失败 " + winPrice);
                        }
                        Map<String, Object> map = new HashMap<>();
                        // The price is scaled back up by 100, so a winner ecpm of 12.0 is sent as
                        // 1200.0.
                        map.put("AUCTION_PRICE", winPrice * 100);
                        map.put("CURRENCY", "CNY");
                        map.put("LOSS_REASON", WindAdBiddingLossReason.LOSS_REASON_LOW_PRICE.getCode());
                        String losType = AdTypeUtils.getVideoAdTypeSg(winAdData.getAdType());
                        map.put("ADN_ID", losType);
                        losSegDa.sendLossNotificationWithInfo(map);
                        MidHitProperty.hit("AdData")
                                .put("ad_action", "segbid_rsp")
                                .put("ad_page", "failSuc")
                                .put("ad_id", winAdData.getConfig().getAdid())
                                .put("ad_type", winAdData.getConfig().getAdType())
                                .put("pos_id", winAdData.getConfig().getPosId())
                                .put("product", AdSDK.instance().getUserProperty().getProduct())
                                .put("extend3", winPrice)
                                .put("extend1", winAdData.getECPM())
                                .put("extend2", losType).send();
                        Log.d("adSdk sigmob SegmbRsp 竞价失败回传 " + JSON.toJSONString(map));
                    } else {
                        Log.d("adSdk sigmob  SegmbRsp 无bid配置 ");
                    }
                }
            }else{
                Log.d("adSdk sigmob SegmbRsp sigwin "+winAdData.getAdType());
            }
        } catch (Exception e) {
            Log.d("adSdk sigmo los ", e);
        }
    }

    /**
     * Sends the win notice for a winning sigmob ad; the entity must be a WindRewardVideoAd. Unlike
     * segLose there is no try block, so a null ext ecpm fails on unboxing and the exception
     * reaches the caller.
     */
    public static void segWin(CAdVideoData biddingAdVideoData) {
        WindRewardVideoAd rewardVideoAd = (WindRewardVideoAd) biddingAdVideoData.getAdEntity();
        Map<String, Object> map = new HashMap<String, Object>();
        // If setRealPrice ran, the floored price is used: a reported "1550" becomes 15.0 and is
        // sent as 1500.0.
        map.put("AUCTION_PRICE", biddingAdVideoData.getConfig().getAdExt().ecpm * 100);
        // The highest loss price is the cache's maximum ecpm, scaled by 100 in float arithmetic.
        map.put("HIGHEST_LOSS_PRICE", BiddingCacheService.getInstance().getMaxEcpm() * 100.0F);
        map.put("CURRENCY", "CNY");
        rewardVideoAd.sendWinNotificationWithInfo(map);
        Log.d("adSdk sigmob  SegmbRsp 竞价胜利  " + JSON.toJSONString(map));
        MidHitProperty.hit("AdData")
                .put("ad_action", "segbid_rsp")
                .put("ad_page", "sucSuc")
                .put("ad_id", biddingAdVideoData.getConfig().getAdid())
                .put("ad_type", biddingAdVideoData.getConfig().getAdType())
                .put("pos_id", biddingAdVideoData.getConfig().getPosId())
                .put("product", AdSDK.instance().getUserProperty().getProduct())
                .put("extend1", (biddingAdVideoData.getConfig().getAdExt().ecpm) * 100)
                .send();
    }


}
