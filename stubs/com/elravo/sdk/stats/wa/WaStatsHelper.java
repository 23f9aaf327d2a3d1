// Stand-in for the ad mediation SDK's WA stats helper: reports go nowhere.
package com.elravo.sdk.stats.wa;

import com.elravo.api.AdError;
import com.elravo.sdk.business.ad.AdProduct;
import com.elravo.sdk.business.adn.adapter.AdAdapter;
import com.elravo.sdk.business.config.server.AdnInfo;
import com.elravo.sdk.business.engine.AdTask;
import com.elravo.sdk.stats.AdnWatcher;

import java.util.List;
import java.util.Map;

public class WaStatsHelper {
    public static void report(AdTask task, AdAdapter adapter, int event, Object data) {}
    public static void report(AdTask task, String event, AdAdapter adapter, Map<String, String> params) {}
    public static void reportAdSend(AdTask task, AdnInfo adnInfo, AdnWatcher watcher, Map<String, String> others) {}
    public static void reportAdReceive(AdTask task, AdnWatcher watcher, AdAdapter adapter, String extra) {}
    public static void reportAdError(AdTask task, AdnInfo adnInfo, AdError error, AdnWatcher watcher) {}
    public static void reportDemandSend(AdTask task, AdnInfo adnInfo, int count, Map<String, String> others, AdnWatcher watcher) {}
    public static void reportDemandReceive(AdTask task, AdnInfo adnInfo, int count, int realCount, Map<String, String> others, List<AdProduct> products, AdnWatcher watcher) {}
    public static void reportDemandError(AdTask task, AdnInfo adnInfo, AdError error, Map<String, String> others, AdnWatcher watcher) {}
    public static void reportPriceRequest(AdTask task, String id, AdnInfo adnInfo) {}
    public static void reportRetrySend(AdTask task, AdnInfo adnInfo) {}
    public static void reportRetryReceive(AdTask task, AdnInfo adnInfo) {}
    public static String buildReceiveEvent(List<AdAdapter> adapters, String eventKey) { return eventKey; }
}
