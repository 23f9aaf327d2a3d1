// Stand-in for the HuiChuan ad module's reward video screen, default layout.
package com.elravo.adn.huichuan.view.rewardvideo.view;

import android.app.Activity;
import android.view.View;

import com.elravo.adn.huichuan.api.HCAdSlot;
import com.elravo.adn.huichuan.data.AdData;

public class RewardVideoDefaultView extends RewardVideoView {
    public RewardVideoDefaultView(Activity activity, AdData ad, HCAdSlot slot, View overlay) {
        super(activity, ad, slot, overlay);
    }
}
