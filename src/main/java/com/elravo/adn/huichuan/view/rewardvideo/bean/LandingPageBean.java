/*
 * Holds the data for the landing-page card, and RewardVideoBean.createLandingPageBean fills every
 * field. The bean is built with the slot only, so the base class's ad field stays null.
 */
package com.elravo.adn.huichuan.view.rewardvideo.bean;

import android.view.View;

import com.elravo.adn.huichuan.api.HCAdSlot;
import com.elravo.adn.huichuan.view.rewardvideo.view.RewardVideoCardState;

public class LandingPageBean extends RewardVideoCardBean {

    public String landingPageUrl;

    public String landingPageTypeCode;

    public String landingSourceId;
    public String landingPageSubtype;

    public long leadTime;
    public long leadDuration;
    public int cplHeight;
    public String jsScript;

    public boolean enableClickArea;

    public InteractionCallback callback;

    /**
     * Lets the card report view events and state changes, each together with whether the reward
     * has been earned.
     */
    public interface InteractionCallback {

        void onViewEvent(int actionCode, View view, boolean rewarded);

        void onCardStateChange(RewardVideoCardState state, boolean rewarded);
    }

    public LandingPageBean(HCAdSlot slot) {
        super(slot);
    }

    @Override
    protected String getTypeId() {
        return "11";
    }
}
