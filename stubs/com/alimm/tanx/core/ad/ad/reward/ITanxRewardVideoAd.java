// Stand-in for the Tanx ad SDK's reward video ad.
package com.alimm.tanx.core.ad.ad.reward;

public interface ITanxRewardVideoAd {
}
