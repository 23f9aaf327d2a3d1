package com.meltezo.adsdkgroup.model.task;

import com.meltezo.adsdkgroup.model.cache.AdCfVo;
import com.meltezo.adsdkgroup.model.cache.bidding.BidConfigObj;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SDK-wide ad settings: tie-break scores per network, the repeat-check list size, the CSJ data
 * switch, bidding positions and cached ad configs by ecpm.
 */
public class AdConfig {
    public int gdtENum;
    public int csjENum;
    public int ksENum;
    public int maxrSetNum = 200;
    public int upCsjData;
    public List<BidConfigObj> istBidPos;
    public List<BidConfigObj> gdtBidPos;
    public Map<String, List<AdCfVo>> adCfEcpmVoMap = new HashMap<>();

    public static class CacheConfig {
        public String posId;
    }
}
