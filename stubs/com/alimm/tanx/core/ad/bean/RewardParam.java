// Stand-in for the Tanx ad SDK's reward options.
package com.alimm.tanx.core.ad.bean;

public class RewardParam {
    public RewardParam() {}

    public RewardParam(boolean a, boolean b, boolean c) {}
}
