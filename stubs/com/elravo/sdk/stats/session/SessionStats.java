// Stand-in for the ad mediation SDK's session stats: records go nowhere.
package com.elravo.sdk.stats.session;

import com.elravo.sdk.business.adn.adapter.AdAdapter;
import com.elravo.sdk.business.config.server.AdnInfo;
import com.elravo.sdk.business.engine.AdTask;

import java.util.List;

public class SessionStats {
    public static void record(AdTask task, AdAdapter adapter, String method, String event) {}
    public static void record(AdTask task, String method, String event, AdAdapter adapter) {}
    public static void reportSession(AdTask task, String id, int layerLevel, String layerId, List<AdnInfo> adnInfos, int adnId) {}
    public static void reportSession(AdTask task, String id, String phase, AdnInfo adnInfo, boolean together) {}
    public static void reportSession(AdTask task, String id, String phase, AdnInfo adnInfo, int result, List<AdAdapter> adapters) {}
}
