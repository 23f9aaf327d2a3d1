// Stand-in for the Tanx ad SDK's display settings.
package com.alimm.tanx.core.config;

public class SettingConfig {
    public SettingConfig setNightConfig() { return this; }
}
