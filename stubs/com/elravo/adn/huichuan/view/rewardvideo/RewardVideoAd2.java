// Stand-in for the HuiChuan ad module's reward video ad: showing it hands the slot, ad and listener to the SDK's proxy activity (HCRewardVideoActivityImp) through HCCache.
package com.elravo.adn.huichuan.view.rewardvideo;

import com.elravo.adn.huichuan.api.HCAdSlot;
import com.elravo.adn.huichuan.data.AdData;
import com.elravo.adn.huichuan.utils.cache.HCCache;

public class RewardVideoAd2 {
    private final HCAdSlot slot;
    private final AdData ad;

    public RewardVideoAd2(HCAdSlot slot, AdData ad) {
        this.slot = slot;
        this.ad = ad;
    }

    public void setExtra(String extra) {}

    public void show(RewardAdInteractionListener listener) {
        HCCache.put("hcAdSlot", slot);
        HCCache.put("hcAd", ad);
        HCCache.put("hcInteractionListener", listener);
    }
}
