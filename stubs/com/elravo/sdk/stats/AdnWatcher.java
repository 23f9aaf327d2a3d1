// Stand-in for the ad mediation SDK's per-network load watcher: marks nothing.
package com.elravo.sdk.stats;

import java.util.List;

public class AdnWatcher {
    public AdnWatcher(String slotKey) {}

    public void markLoadStart() {}
    public void markLoadTimeout() {}
    public void markAbort(int reason) {}
    public void markAdSend() {}
    public void markAdReceive() {}
    public void markAdError() {}
    public void markPriceSend() {}
    public void markPriceReceive() {}
    public void setAdnCaches(List<?> caches) {}
    public int getCurrentStatus() { return 0; }
}
