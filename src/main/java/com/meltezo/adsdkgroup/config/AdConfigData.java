package com.meltezo.adsdkgroup.config;

import com.meltezo.adsdkgroup.model.task.AdConfig;

/**
 * Holds the SDK-wide ad config; until one is loaded the defaults of AdConfig apply.
 */
public class AdConfigData {
    private static final AdConfigData INSTANCE = new AdConfigData();
    private AdConfig config = new AdConfig();

    public static AdConfigData getInstance() {
        return INSTANCE;
    }

    public AdConfig getConfig() {
        return config;
    }
}
