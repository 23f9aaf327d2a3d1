// Stand-in for the ad mediation SDK's context accessor.
package com.elravo.sdk.service;

import com.elravo.sdk.business.engine.AdContext;

public class AdContextProvider {
    public static AdContext getAdContext() { return AdContext.getInstance(); }
}
