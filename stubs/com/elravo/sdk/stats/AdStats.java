// Stand-in for the ad mediation SDK's stats map builder.
package com.elravo.sdk.stats;

import com.elravo.sdk.business.adn.adapter.AdAdapter;
import com.elravo.sdk.business.config.server.AdnInfo;

import java.util.HashMap;
import java.util.Map;

public class AdStats {
    public static Map<String, Object> buildStatsMap(AdnInfo adnInfo, AdAdapter adapter) { return new HashMap<>(); }
    public static Map<String, Object> buildStatsMap(AdnInfo adnInfo, AdAdapter adapter, int code, String message) { return new HashMap<>(); }
    public static String getEventName(int event) { return String.valueOf(event); }
}
