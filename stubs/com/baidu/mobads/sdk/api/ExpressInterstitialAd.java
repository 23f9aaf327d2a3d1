// Stand-in for the Baidu ad SDK: an interstitial, told bidding results.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Map;

public class ExpressInterstitialAd {
    public ExpressInterstitialAd(Context context, String posId) {
    }

    public void biddingSuccess(String price, Map<String, Object> info) {
    }

    public void biddingFail(String reason, Map<String, Object> info) {
    }
}
