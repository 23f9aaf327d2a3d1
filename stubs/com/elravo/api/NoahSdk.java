// Stand-in for the ad mediation SDK's entry point: init starts the stand-in host (AdContext).
package com.elravo.api;

import android.app.Application;

import com.elravo.sdk.business.engine.AdContext;

public class NoahSdk {
    public static void init(Application application, NoahSdkConfig config, GlobalConfig globalConfig) {
        AdContext.start(application, config);
    }

    public static String getSdkVersionName() {
        return "";
    }
}
