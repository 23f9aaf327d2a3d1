// Stand-in for the HuiChuan ad module's reward ad interaction listener.
package com.elravo.adn.huichuan.view.rewardvideo;

import android.view.View;

public interface RewardAdInteractionListener {
    View getOverlayView();
    void onAdShow();
    void onRewardArrived();
    void onAdClose();
}
