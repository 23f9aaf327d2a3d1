// Stand-in for the ad mediation SDK's test event plug.
package com.elravo.api;

import com.elravo.sdk.business.engine.AdTask;

public class SdkTestPlug {
    private static final SdkTestPlug INSTANCE = new SdkTestPlug();

    public static SdkTestPlug getInstance() {
        return INSTANCE;
    }

    public void addAdEvent(AdTask task, int event) {
    }
}
