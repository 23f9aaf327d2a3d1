// Stand-in for the ad mediation SDK's global configuration.
package com.elravo.api;

public class GlobalConfig {
    public static class Builder {
        public Builder setDebug(boolean debug) {
            return this;
        }

        public GlobalConfig build() {
            return new GlobalConfig();
        }
    }
}
