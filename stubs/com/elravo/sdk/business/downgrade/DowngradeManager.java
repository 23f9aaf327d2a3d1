// Stand-in for the ad mediation SDK's downgrade switch: nothing is downgraded.
package com.elravo.sdk.business.downgrade;

import com.elravo.sdk.business.engine.AdTask;

public class DowngradeManager {
    private static final DowngradeManager INSTANCE = new DowngradeManager();

    public static DowngradeManager getInstance() { return INSTANCE; }
    public boolean isDowngraded(AdTask task) { return false; }
}
