// Stand-in for the HuiChuan ad module's slot (no slot config is served).
package com.elravo.adn.huichuan.api;

import com.elravo.api.RequestInfo;
import com.elravo.sdk.business.config.server.AdConfig2;

public class HCAdSlot {
    private String slotId;
    private RequestInfo requestInfo;

    public String getSlotId() { return slotId; }
    public String getSlotKey() { return slotId; }
    public RequestInfo getRequestInfo() { return requestInfo; }
    public HCAdSlot getAdInfo() { return requestInfo == null ? null : this; }
    public AdConfig2 getSlotConfig() { return null; }
    public String getSlotStyle() { return null; }
    public int getSlotType() { return AdConfig2.AdTypeConstants.TYPE_DEFAULT; }
    public boolean isQuizSlot() { return false; }

    public static class Builder {
        private final HCAdSlot slot = new HCAdSlot();

        public Builder setSlotId(String slotId) { slot.slotId = slotId; return this; }
        public Builder setRequestInfo(RequestInfo info) { slot.requestInfo = info; return this; }
        public Builder setAppKey(String appKey) { return this; }
        public Builder setEncryptRequest(boolean encrypt) { return this; }
        public Builder setVerticalTypeDisplayRate(float rate) { return this; }
        public HCAdSlot build() { return slot; }
    }
}
