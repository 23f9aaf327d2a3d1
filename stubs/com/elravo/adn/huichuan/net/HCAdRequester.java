// Stand-in for the HuiChuan ad module's ad request: there is no ad service, every request fails unsent.
package com.elravo.adn.huichuan.net;

import com.elravo.adn.base.net.HttpCallback;
import com.elravo.adn.huichuan.api.HCAdSlot;
import com.elravo.adn.huichuan.data.AdResponse;
import com.elravo.api.RequestInfo;

import java.io.IOException;
import java.util.Map;

public class HCAdRequester {
    public static void requestAd(HCAdSlot slot, RequestInfo info, boolean useHttps, String requestId, Map<String, String> extra, HttpCallback<AdResponse> callback) {
        callback.onFailure(new IOException("no ad service"), "no ad service");
    }
}
