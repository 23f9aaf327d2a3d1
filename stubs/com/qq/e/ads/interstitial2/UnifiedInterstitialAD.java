// Stand-in for the GDT (Tencent YLH) ad SDK: an interstitial ad, read for its extra info.
package com.qq.e.ads.interstitial2;

import java.util.Map;

public class UnifiedInterstitialAD {
    private final Map<String, Object> extraInfo;

    public UnifiedInterstitialAD(Map<String, Object> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }
}
