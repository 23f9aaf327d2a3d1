// Stand-in for the ad mediation SDK's app info helper.
package com.elravo.sdk.util;

import com.elravo.sdk.business.engine.AdContext;

public class AppInfoUtils {
    public static String getAppKey(AdContext context) { return context == null ? null : context.getAppKey(); }
}
