// Stand-in for the HuiChuan ad module's ad request: nothing is sent; it answers, on the main thread, one plain ad for the slot (title after the slot, solid-colour image, loopback landing URL).
package com.elravo.adn.huichuan.net;

import com.elravo.adn.base.net.HttpCallback;
import com.elravo.adn.huichuan.api.HCAdSlot;
import com.elravo.adn.huichuan.data.AdData;
import com.elravo.adn.huichuan.data.AdResponse;
import com.elravo.adn.huichuan.data.ImageInfo;
import com.elravo.adn.huichuan.data.SlotAd;
import com.elravo.api.RequestInfo;

import adstub.StubAd;

import java.util.Collections;
import java.util.Map;

public class HCAdRequester {
    public static void requestAd(HCAdSlot slot, RequestInfo info, boolean useHttps, String requestId, Map<String, String> extra, HttpCallback<AdResponse> callback) {
        AdData ad = new AdData();
        ad.title = StubAd.title(slot.getSlotId());
        ad.landingPageUrl = "http://127.0.0.1/hc/" + slot.getSlotId();
        ad.imageInfo = new ImageInfo();
        ad.imageInfo.url = StubAd.imageUrl();
        ad.imageInfo.width = String.valueOf(StubAd.image().getWidth());
        ad.imageInfo.height = String.valueOf(StubAd.image().getHeight());
        SlotAd slotAd = new SlotAd();
        slotAd.slotId = slot.getSlotId();
        slotAd.adList = Collections.singletonList(ad);
        AdResponse response = new AdResponse();
        response.slotAdList = Collections.singletonList(slotAd);
        StubAd.post(() -> callback.onSuccess(response, null));
    }
}
