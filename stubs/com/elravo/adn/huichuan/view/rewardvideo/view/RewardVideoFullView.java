// Stand-in for the HuiChuan ad module's reward video screen, full layout.
package com.elravo.adn.huichuan.view.rewardvideo.view;

import android.app.Activity;
import android.view.View;

import com.elravo.adn.huichuan.api.HCAdSlot;
import com.elravo.adn.huichuan.data.AdData;

public class RewardVideoFullView extends RewardVideoView {
    public RewardVideoFullView(Activity activity, AdData ad, HCAdSlot slot, View overlay) {
        super(activity, ad, slot, overlay);
    }
}
