// Stand-in for the GDT (Tencent YLH) ad SDK: a reward video ad, read for its extra info.
package com.qq.e.ads.rewardvideo;

import java.util.Map;

public class RewardVideoAD {
    private final Map<String, Object> extraInfo;

    public RewardVideoAD(Map<String, Object> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }
}
