// Stand-in for the Tanx ad SDK's reward query listener.
package com.alimm.tanx.core.ad.ad.reward;

import com.alimm.tanx.core.request.TanxError;

import java.util.Map;

public interface IRewardRequestListener {
    void onRewardArrived(boolean result, int rewardType, Map<String, Object> rewardData);
    void onError(TanxError error);
}
