package com.meltezo.adsdkgroup.config;

import java.util.List;

/**
 * Holds which ad actions are reported; null until a hit config is loaded, so only debug actions
 * are sent.
 */
public class HitConfigData {
    private static final HitConfigData INSTANCE = new HitConfigData();
    private List<String> enableAdActionList;

    public static HitConfigData getInstance() {
        return INSTANCE;
    }

    public List<String> getEnableAdActionList() {
        return enableAdActionList;
    }
}
