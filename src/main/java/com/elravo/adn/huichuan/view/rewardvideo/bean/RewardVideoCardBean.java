/*
 * Base class for the cards on the reward video: each constructor records the subclass's type id,
 * stores the slot (and the ad), then calls the matching hook. Hooks run inside the base
 * constructor, before subclass field initializers, so a subclass must not rely on its own
 * initialized fields there.
 */
package com.elravo.adn.huichuan.view.rewardvideo.bean;

import com.elravo.adn.huichuan.api.HCAdSlot;
import com.elravo.adn.huichuan.data.AdData;

public abstract class RewardVideoCardBean {

    // 投流视频上各个小卡片的 typeId
    protected String typeId;

    
    protected HCAdSlot mHCAdSlot;
    protected AdData mHCAd;

    public RewardVideoCardBean(HCAdSlot slot) {
        typeId = getTypeId();
        mHCAdSlot = slot;
        onSlotBound(slot);
    }

    public RewardVideoCardBean(HCAdSlot slot, AdData ad) {
        typeId = getTypeId();
        mHCAd = ad;
        mHCAdSlot = slot;
        onDataBound(slot, ad);
    }

    protected abstract String getTypeId();

    protected void onSlotBound(HCAdSlot slot) {

    }

    protected void onDataBound(HCAdSlot slot, AdData ad) {

    }
}
