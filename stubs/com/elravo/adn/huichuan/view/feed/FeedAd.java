// Stand-in for the HuiChuan ad module's feed ad: the ad it was built from.
package com.elravo.adn.huichuan.view.feed;

import com.elravo.adn.huichuan.api.HCAdSlot;
import com.elravo.adn.huichuan.data.AdData;

public class FeedAd {
    private final AdData ad;

    public FeedAd(HCAdSlot slot, AdData ad, int count) {
        this.ad = ad;
    }

    public String getTitle() { return ad.getTitle(); }

    public void setExtra(String extra) {}
}
