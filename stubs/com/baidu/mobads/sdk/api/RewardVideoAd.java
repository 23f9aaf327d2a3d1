// Stand-in for the Baidu ad SDK: a reward video, told bidding results.
package com.baidu.mobads.sdk.api;

import java.util.Map;

public class RewardVideoAd {
    public void biddingSuccess(String price, Map<String, Object> info) {
    }

    public void biddingFail(String reason, Map<String, Object> info) {
    }
}
