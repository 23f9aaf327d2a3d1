// Stand-in for the HuiChuan ad module's feed ad.
package com.elravo.adn.huichuan.view.feed;

import com.elravo.adn.huichuan.api.HCAdSlot;
import com.elravo.adn.huichuan.data.AdData;

public class FeedAd {
    public FeedAd(HCAdSlot slot, AdData ad, int count) {}

    public void setExtra(String extra) {}
}
