// Stand-in for the HuiChuan ad module's banner card (switch 13).
package com.elravo.adn.huichuan.view.rewardvideo.bean;

import com.elravo.adn.huichuan.api.HCAdSlot;

public class BannerCardBean extends RewardVideoCardBean {
    public BannerCardBean(HCAdSlot slot) {
        super(slot);
    }

    @Override
    protected String getTypeId() { return "13"; }
}
