// Stand-in for the HuiChuan ad module's native ad item.
package com.elravo.adn.huichuan.view.natives;

import android.content.Context;

import com.elravo.adn.huichuan.data.AdData;

public class NativeAdItem {
    private final AdData ad;

    public NativeAdItem(AdData ad, Context context) {
        this.ad = ad;
    }

    public AdData getAdData() { return ad; }
    public String getTitle() { return ad.getTitle(); }
    public String getDescription() { return null; }
    public String getSource() { return null; }
    public String getAdId() { return null; }
    public String getAction() { return null; }
    public String getAdChoicesImageUrl() { return null; }
}
