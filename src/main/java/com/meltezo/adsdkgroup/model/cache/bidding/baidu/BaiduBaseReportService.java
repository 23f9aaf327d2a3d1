/*
 * Reports reward-video bidding outcomes for Baidu ads to both the Baidu SDK and analytics. bdWin
 * passes the highest-eCPM cached ad to biddingSuccess as the competing bid. bdLost passes the
 * winning ad to biddingFail with reason "203". Both methods build the same ordered info map: eCPM
 * multiplied by 100, a network code from AdTypeUtils, ad_t 4, a timestamp in seconds, and bid_t 3
 * for bidding ads or 1 otherwise. Each then sends an AdData event with ad_action "bd_vd_rpt"
 * through MidHitProperty.
 */
package com.meltezo.adsdkgroup.model.cache.bidding.baidu;

import com.alibaba.fastjson.JSON;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.AdTypeUtils;
import com.meltezo.adsdkgroup.helper.Log;
import com.meltezo.adsdkgroup.mid.hit.MidHitProperty;
import com.meltezo.adsdkgroup.model.cache.AdCacheManager;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

public class BaiduBaseReportService {
    // 百度视频竞价胜出时，回传缓存中最高价广告作为第二竞价信息
    public static void bdWin(CAdVideoData successVData) {
        // If the winner's entity is not a RewardVideoAd, the cache is still queried, but neither
        // Baidu nor analytics is notified.
        RewardVideoAd bdRewardVideoAd = null;
        if(successVData.getAdEntity() instanceof RewardVideoAd) {
            bdRewardVideoAd = (RewardVideoAd) successVData.getAdEntity();
        }
        try {
            CAdVideoData maxAd = AdCacheManager.getInstance().getMaxEcpmAd();
            // An empty cache ends the method here, so nothing at all is reported.
            if (maxAd == null){
                return;
            }
            LinkedHashMap<String, Object> infoMap = new LinkedHashMap<>();
            // The value is scaled by 100, e.g. an eCPM of 12.5 is reported as 1250.
            infoMap.put("ecpm", maxAd.getConfig().getAdExt().ecpm * 100);
            Integer adn = AdTypeUtils.getBDRspAdType(maxAd.getAdType());
            infoMap.put("adn", adn);
            infoMap.put("ad_t", 4);
            infoMap.put("ad_time", System.currentTimeMillis() / 1000);
            // getBiddingFlag is an Integer: null or any value other than 1 yields bid_t 1.
            if(maxAd.getBiddingFlag() != null && maxAd.getBiddingFlag() == 1) {
                infoMap.put("bid_t", 3);
            } else {
                infoMap.put("bid_t", 1);
            }
            if(bdRewardVideoAd != null) {
                // The winning price is the real eCPM times 100, truncated by intValue and sent as
                // a string: 3.456 becomes 345.6, then "345".
                bdRewardVideoAd.biddingSuccess(new Float(successVData.getConfig().getRealEcpm() * 100).intValue() + "", infoMap);

                // The "product" put here is replaced by MidService's product when send runs
                // putDefault. extend3 to extend5 describe the cached competitor that was sent to
                // Baidu.
                MidHitProperty.hit("AdData").put("ad_action", "bd_vd_rpt")
                        .put("ad_page", "bdVdWin")
                        .put("ad_id", successVData.getConfig().getAdid())
                        .put("ad_type", successVData.getConfig().getAdType())
                        .put("pos_id", successVData.getConfig().getPosId())
                        .put("product", AdSDK.instance().getUserProperty().getProduct())
                        .put("extend1", successVData.getConfig().getAdExt().ecpm * 100)
                        .put("extend2", URLEncoder.encode(JSON.toJSONString(infoMap), "UTF-8"))
                        .put("extend3", maxAd.getConfig().getPosId())
                        .put("extend4", maxAd.getConfig().getAdExt().ecpm * 100)
                        .put("extend5", maxAd.getConfig().getAdType())
                        .send();
                Log.d("adSdk baidu上报 video " + JSON.toJSONString(infoMap) + " 失败 胜利方为 "
                        + (successVData.getConfig().getAdExt().ecpm * 100)
                        + " " + successVData.getConfig().getPosId()
                        + " " + successVData.getConfig().getAdid());
            }

        } catch (Exception e){
            // A failure after biddingSuccess, such as during URL encoding, leaves Baidu already
            // notified but no analytics event sent.
            Log.d("baidu回传第二竞价信息错误", e);
        }
    }

    /**
     * There is no try block here, so a null config or ad extension on successVData throws to the
     * caller. The analytics event is still sent when bdRewardVideoAd is null.
     */
    public static void bdLost(RewardVideoAd bdRewardVideoAd, CAdVideoData successVData, String tipStr) {
        LinkedHashMap<String, Object> infoMap = new LinkedHashMap<>();
        infoMap.put("ecpm", successVData.getConfig().getAdExt().ecpm * 100);
        Integer adn = AdTypeUtils.getBDRspAdType(successVData.getAdType());
        infoMap.put("adn", adn);
        infoMap.put("ad_t", 4);
        infoMap.put("ad_time", System.currentTimeMillis() / 1000);
        if(successVData.getBiddingFlag() != null && successVData.getBiddingFlag() == 1) {
            infoMap.put("bid_t", 3);
        } else {
            infoMap.put("bid_t", 1);
        }
        String bidFailResult = "203";
        infoMap.put("reason", bidFailResult);
        if(bdRewardVideoAd != null) {
            bdRewardVideoAd.biddingFail(bidFailResult, infoMap);
        }

        MidHitProperty.hit("AdData").put("ad_action", "bd_vd_rpt")
                .put("product", AdSDK.instance().getUserProperty().getProduct())
                .put("ad_page", "failBid")
                .put("extend2", successVData.getConfig().getAdid())
                .put("extend3", successVData.getConfig().getAdType())
                .put("extend4", successVData.getConfig().getAdExt().ecpm * 100)
                .put("extend5", tipStr)
                .put("extend6", JSON.toJSONString(infoMap))
                .send();
        Log.d("adSdk baidu上报 video " + JSON.toJSONString(infoMap) + " 失败 胜利方为 "
                + (successVData.getConfig().getAdExt().ecpm * 100)
                + " " + successVData.getConfig().getPosId()
                + " " + successVData.getConfig().getAdid());
    }
}
