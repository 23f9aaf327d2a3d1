// Stand-in for the ad mediation SDK's DAI manager: no listener is set.
package com.elravo.sdk.business.dai;

public class DaiManager {
    private static final DaiManager INSTANCE = new DaiManager();

    public static DaiManager getInstance() { return INSTANCE; }
    public DaiStatsListener getCallback() { return null; }
}
