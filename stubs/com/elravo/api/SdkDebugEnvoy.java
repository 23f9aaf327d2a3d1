// Stand-in for the ad mediation SDK's debug hooks.
package com.elravo.api;

import org.json.JSONObject;

public class SdkDebugEnvoy {
    private static final SdkDebugEnvoy INSTANCE = new SdkDebugEnvoy();

    public static SdkDebugEnvoy getInstance() {
        return INSTANCE;
    }

    public void toastAdnShow(String slotKey, String placementId) {
    }

    public JSONObject getHookTemplate() {
        return null;
    }
}
