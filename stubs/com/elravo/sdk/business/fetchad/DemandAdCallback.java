// Stand-in for the ad mediation SDK's demand (cache fill) callback.
package com.elravo.sdk.business.fetchad;

import com.elravo.sdk.business.engine.AdTask;

public interface DemandAdCallback {
    void onDemandResult(AdTask task, boolean success);
}
