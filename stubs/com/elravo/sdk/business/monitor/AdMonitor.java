// Stand-in for the ad mediation SDK's receive monitor: monitors nothing.
package com.elravo.sdk.business.monitor;

import com.elravo.sdk.business.adn.adapter.AdAdapter;
import com.elravo.sdk.business.config.server.AdnInfo;
import com.elravo.sdk.business.engine.AdContext;

import java.util.List;

public class AdMonitor {
    private static final AdMonitor INSTANCE = new AdMonitor();

    public static AdMonitor getInstance() { return INSTANCE; }
    public void monitorReceive(AdContext context, AdnInfo adnInfo, List<AdAdapter> adapters, boolean reload) {}
}
