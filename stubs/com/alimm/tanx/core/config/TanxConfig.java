// Stand-in for the Tanx ad SDK's init config.
package com.alimm.tanx.core.config;

import com.alimm.tanx.core.image.ILoader;

import java.util.List;
import java.util.Map;

public class TanxConfig {
    /**
     * Every setter here drops its argument and build gives an empty config, unlike the SDK's
     * builder, so no setting reaches init.
     */
    public static class Builder {
        public Builder setUserTag(Map<String, List<String>> userTag) { return this; }
        public Builder appName(String appName) { return this; }
        public Builder appId(String appId) { return this; }
        public Builder appKey(String appKey) { return this; }
        public Builder appSecret(String appSecret) { return this; }
        public Builder oaid(String oaid) { return this; }
        public Builder oaidSwitch(boolean on) { return this; }
        public Builder imei(String imei) { return this; }
        public Builder debug(boolean debug) { return this; }
        public Builder dark(SettingConfig config) { return this; }
        public Builder imageLoader(ILoader loader) { return this; }
        public TanxConfig build() { return new TanxConfig(); }
    }
}
