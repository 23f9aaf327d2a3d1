// Stand-in for the Volcano Engine MetaSec (anti-fraud) SDK: its config. Nothing is sent anywhere.
package com.bytedance.mobsec.metasec.ml;

public class MSConfig {
    final String appId;

    MSConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private final String appId;

        /**
         * The license and every setter's value are dropped in this stub, and only the app id
         * reaches the built config.
         */
        public Builder(String appId, String license) {
            this.appId = appId;
        }

        public Builder setBDDeviceID(String id) {
            return this;
        }

        public Builder setClientType(int type) {
            return this;
        }

        public Builder setChannel(String channel) {
            return this;
        }

        public Builder setSecssionID(String id) {
            return this;
        }

        public Builder setInstallID(String id) {
            return this;
        }

        public MSConfig build() {
            return new MSConfig(appId);
        }
    }
}
