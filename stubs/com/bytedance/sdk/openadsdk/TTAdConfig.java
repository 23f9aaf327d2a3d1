// Stand-in for the Pangle (CSJ) ad SDK: the config update carrying custom data. No ad network is contacted.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public static class Builder {
        public Builder data(String data) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
