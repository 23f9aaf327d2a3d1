// Stand-in for the ad mediation SDK's auto-play switch: none is set.
package com.elravo.sdk.service;

import com.elravo.sdk.business.config.server.AdnInfo;

public class AutoPlayManager {
    public static boolean isAutoPlayEnabled(AdnInfo adnInfo) { return false; }
    public static boolean isAutoPlayBlocked(AdnInfo adnInfo) { return false; }
    public static void onVideoPlayed(String slotKey) {}
}
