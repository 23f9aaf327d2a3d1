// Stand-in for the ad mediation SDK's static context accessor.
package com.elravo.sdk.service;

import android.content.Context;

import com.elravo.sdk.business.engine.AdContext;

public class SdkContext {
    public static AdContext getAdContext() { return AdContext.getInstance(); }
    public static Context getApplicationContext() { return AdContext.getApplicationContext(); }
}
