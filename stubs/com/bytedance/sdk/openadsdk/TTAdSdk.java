// Stand-in for the Pangle (CSJ) ad SDK: the SDK entry. No ad network is contacted.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
    }
}
