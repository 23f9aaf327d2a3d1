// Stand-in for the Tanx ad SDK's reward query request.
package com.alimm.tanx.core.ad.bean;

public class RewardRequestBean {
    public RewardRequestBean build(String userId, String pid, RewardParam param) { return this; }
}
