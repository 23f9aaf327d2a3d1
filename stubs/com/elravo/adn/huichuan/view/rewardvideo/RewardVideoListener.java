// Stand-in for the HuiChuan ad module's reward video load listener.
package com.elravo.adn.huichuan.view.rewardvideo;

import java.util.List;

public interface RewardVideoListener {
    void onRewardVideoAdLoaded(List<RewardVideoAd2> ads);
    void onError(int code, String message);
}
