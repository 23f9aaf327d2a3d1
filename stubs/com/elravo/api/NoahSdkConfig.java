// Stand-in for the ad mediation SDK's start configuration (app key, OAID source).
package com.elravo.api;

public class NoahSdkConfig {
    private String appKey;
    private NoahOuterSettings outerSettings;

    public String getAppKey() {
        return appKey;
    }

    public NoahOuterSettings getOuterSettings() {
        return outerSettings;
    }

    public interface NoahOuterSettings {
        String getOAID();

        String getOAID2();
    }

    public static class Builder {
        private final NoahSdkConfig config = new NoahSdkConfig();

        public Builder setAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder setOuterSettings(NoahOuterSettings settings) {
            config.outerSettings = settings;
            return this;
        }

        public NoahSdkConfig build() {
            return config;
        }
    }
}
