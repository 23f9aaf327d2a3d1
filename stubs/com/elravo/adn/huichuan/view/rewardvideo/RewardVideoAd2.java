// Stand-in for the HuiChuan ad module's reward video ad.
package com.elravo.adn.huichuan.view.rewardvideo;

import com.elravo.adn.huichuan.api.HCAdSlot;
import com.elravo.adn.huichuan.data.AdData;

public class RewardVideoAd2 {
    public RewardVideoAd2(HCAdSlot slot, AdData ad) {}

    public void setExtra(String extra) {}
}
