// Stand-in for the ad mediation SDK's rerank/recycle service.
package com.elravo.sdk.business.cache;

import com.elravo.sdk.business.adn.adapter.AdAdapter;
import com.elravo.sdk.business.config.server.AdnInfo;
import com.elravo.sdk.business.engine.AdTask;

import java.util.Map;

public interface RecycleService {
    Map<String, String> getCacheParams(AdAdapter adapter);
    void rerank(AdTask task, AdnInfo adnInfo, Map<AdAdapter, CacheShell> frontCaches);
}
