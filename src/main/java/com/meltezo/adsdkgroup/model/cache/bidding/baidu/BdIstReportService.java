/*
 * Reports interstitial bidding outcomes for Baidu ads. istBdRpt dispatches on the ad type's
 * decimal digits: types starting with "1101" go to bdIstWin, and any other type goes to bdLost.
 * bdLost needs a Baidu ExpressInterstitialAd, which getBaiduIstObj finds among loaded ads or else
 * creates from a configured position id. Each outcome is passed to the Baidu SDK with an info map
 * and logged as an AdData event with ad_action "bd_rpt".
 */
package com.meltezo.adsdkgroup.model.cache.bidding.baidu;

import com.alibaba.fastjson.JSON;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.AdTypeUtils;
import com.meltezo.adsdkgroup.config.AdConfigData;
import com.meltezo.adsdkgroup.helper.Log;
import com.meltezo.adsdkgroup.mid.hit.MidHitProperty;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.cache.IstImageAdCacheManager;
import com.meltezo.adsdkgroup.model.cache.bidding.BidConfigObj;
import com.meltezo.adsdkgroup.model.cache.bidding.insert.InsertBiddingService;
import com.meltezo.adsdkgroup.model.task.AdConfig;

import java.net.URLEncoder;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class BdIstReportService {

    public static ExpressInterstitialAd getBaiduIstObj() {
        List<CAdData> dataList = getBdList();
        ExpressInterstitialAd ad = getBaiduIstObj(dataList, false);
        return ad;
    }

    /**
     * The image cache's values are added into InsertBiddingService's own bidDataList, and that
     * same list object is returned rather than a copy. Every call therefore changes the shared
     * list as well as returning it.
     */
    public static List<CAdData> getBdList() {
        List<CAdData> dataList = InsertBiddingService.getInstance().bidDataList;
        Collection<CAdData> values = IstImageAdCacheManager.videoCacheMap.values();
        dataList.addAll(values);
        return dataList;
    }

    /**
     * Concatenating with "" turns a null type into the string "null", which goes to the lost
     * branch. Exceptions from either branch are logged here rather than thrown.
     */
    public static void istBdRpt(CAdData data) {
        try{
            String adType = data.getAdType() + "";
            if(adType != null && adType.startsWith("1101")) {
                // 胜利方处理
                bdIstWin(data);
            } else {
                // 失败方上报
                bdLost(data, "bdlost");
            }
        } catch (Exception e) {
            Log.d("adSdk 报错上报baidu ", e);
        }
    }

    /**
     * The ExpressInterstitialAd that receives biddingFail may be a newly constructed object from a
     * cache or bid position id, not a loaded ad. When no object is found, only a log line is
     * written.
     */
    public static void bdLost(CAdData failData, String tipStr) {
        ExpressInterstitialAd bdRewardVideoAd = getBaiduIstObj();
        if(bdRewardVideoAd != null) {
            LinkedHashMap<String, Object> infoMap = new LinkedHashMap<>();
            infoMap.put("ecpm", failData.getConfig().getAdExt().ecpm * 100);
            Integer adn = AdTypeUtils.getBDRspAdType(failData.getAdType());
            infoMap.put("adn", adn);
            infoMap.put("ad_t", 4);
            infoMap.put("ad_time", System.currentTimeMillis() / 1000);
            // getBidFlag is a Boolean: null or false yields bid_t 1.
            if(failData.getConfig().getBidFlag() != null && failData.getConfig().getBidFlag()) {
                infoMap.put("bid_t", 3);
            } else {
                infoMap.put("bid_t", 1);
            }
            String bidFailResult = "203";
            infoMap.put("reason", bidFailResult);
            bdRewardVideoAd.biddingFail(bidFailResult, infoMap);
            MidHitProperty hitProperty = MidHitProperty.hit("AdData").put("ad_action", "bd_rpt")
                    .put("product", AdSDK.instance().getUserProperty().getProduct())
                    .put("ad_page", "flBidIst")
                    .put("ad_id", failData.getConfig().getAdid())
                    .put("ad_type", failData.getConfig().getAdType())
                    .put("pos_id", failData.getConfig().getPosId())
                    .put("extend1", failData.getConfig().getAdExt().ecpm * 100);
            // extend4 uses the real eCPM, whereas extend1 and the info map use the ad extension's
            // eCPM, so the two figures can differ.
            if(failData != null) {
                hitProperty
                        .put("extend2", failData.getConfig().getAdid())
                        .put("extend3", failData.getConfig().getAdType())
                        .put("extend4", failData.getConfig().getRealEcpm() * 100)
                        .put("extend5", tipStr)
                        .put("extend6", JSON.toJSONString(infoMap));
            }
            hitProperty.send();
            Log.d("adSdk baidu上报 ist  " + JSON.toJSONString(infoMap) + " 失败 胜利方为 "
                    + (failData.getConfig().getAdExt().ecpm * 100)
                    + " " + failData.getConfig().getPosId()
                    + " " + failData.getConfig().getAdid());
        } else {
            Log.d("adSdk baidu上报 ist 对象为空 ");
        }
    }

    /**
     * The competing bid sent to Baidu is the first entry of getBdList, not the highest-priced one.
     * The list contains bidDataList entries followed by image cache values. An empty list means
     * nothing is reported.
     */
    public static void bdIstWin(CAdData successData) {
        ExpressInterstitialAd fullScreenVideoAd = null;
        if(successData.getAdEntity() instanceof ExpressInterstitialAd) {
            fullScreenVideoAd = (ExpressInterstitialAd) successData.getAdEntity();
        }
        try {
            List<CAdData> dataList = getBdList();
            if(dataList != null && dataList.size() > 0) {
                // 取列表首个广告作为第二竞价信息
                CAdData maxAd = dataList.get(0);
                LinkedHashMap<String, Object> infoMap = new LinkedHashMap<>();
                infoMap.put("ecpm", maxAd.getConfig().getAdExt().ecpm * 100);
                Integer adn = AdTypeUtils.getBDRspAdType(maxAd.getAdType());
                infoMap.put("adn", adn);
                infoMap.put("ad_t", 4);
                infoMap.put("ad_time", System.currentTimeMillis() / 1000);
                if(maxAd.getConfig().getBidFlag() != null && maxAd.getConfig().getBidFlag()) {
                    infoMap.put("bid_t", 3);
                } else {
                    infoMap.put("bid_t", 1);
                }
                // Baidu and analytics are notified only when the winner's entity is an
                // ExpressInterstitialAd.
                if(fullScreenVideoAd != null) {
                    // As with reward video, the price is the real eCPM times 100, truncated to an
                    // int string: 2.99 becomes "299".
                    fullScreenVideoAd.biddingSuccess(new Float(successData.getConfig().getRealEcpm() * 100).intValue() + "", infoMap);
                    MidHitProperty.hit("AdData").put("ad_action", "bd_rpt")
                            .put("ad_page", "bawin")
                            .put("ad_id", successData.getConfig().getAdid())
                            .put("ad_type", successData.getConfig().getAdType())
                            .put("pos_id", successData.getConfig().getPosId())
                            .put("product", AdSDK.instance().getUserProperty().getProduct())
                            .put("extend1", successData.getConfig().getAdExt().ecpm * 100)
                            .put("extend2", URLEncoder.encode(JSON.toJSONString(infoMap), "UTF-8"))
                            .send();

                    Log.d("adSdk baidu上报 ist " + JSON.toJSONString(infoMap) + " 获胜方 "
                            + (successData.getConfig().getAdExt().ecpm * 100)
                            + " " + successData.getConfig().getPosId()
                            + " " + successData.getConfig().getAdid());
                }
            }

        } catch (Exception e){
            Log.d("baidu回传第二竞价信息错误", e);
        }
    }

    /**
     * Searches in three stages and returns the first match. First, entries in dataList whose type
     * starts with "1101" return their own loaded entity. Then, unless isFst is set, the cache
     * config keys are checked. Finally, the interstitial bidding positions are checked. The last
     * two stages construct a new ad from the matching position id. Null is returned when nothing
     * matches.
     */
    public static ExpressInterstitialAd getBaiduIstObj(List<CAdData> dataList, boolean isFst) {
        ExpressInterstitialAd fullScreenVideoAd = null;
        for (CAdData cadData : dataList) {
            String adType = cadData.getAdType() + "";
            if(adType != null && adType.startsWith("1101")) {
                fullScreenVideoAd = (ExpressInterstitialAd) cadData.getAdEntity();
                return fullScreenVideoAd;
            }
        }

        if(isFst){
            // 首广时不再查找缓存配置和bidding配置
            return null;
        }

        // 获取缓存池的baidu对象
        Set<Integer> set = IstImageAdCacheManager.getInstance().getCacheConfigs().keySet();
        // Key order comes from the cache config map, so when several keys start with "1101", which
        // one is used depends on that map's iteration order.
        for(Integer adType: set) {
            String tmpAdType = adType + "";
            if(tmpAdType != null && tmpAdType.startsWith("1101")) {
                fullScreenVideoAd = new ExpressInterstitialAd(AdSDK.instance().getApplication(),
                        ((AdConfig.CacheConfig) IstImageAdCacheManager.getInstance().getCacheConfigs().get(adType)).posId);
                break;
            }
        }

        // 获取bidding的配置
        List<BidConfigObj> istBidPos = AdConfigData.getInstance().getConfig().istBidPos;
        // The bidding positions are consulted only when the cache configs produced no object.
        if(fullScreenVideoAd == null) {
            for(int i = 0; i< istBidPos.size(); i++) {
                BidConfigObj obj = istBidPos.get(i);
                String adType = obj.getAdType()+"";
                if(adType != null && adType.startsWith("1101")) {
                    fullScreenVideoAd = new ExpressInterstitialAd(AdSDK.instance().getApplication(), obj.getPosId());
                    break;
                }
            }
        }
        return fullScreenVideoAd;
    }

}
