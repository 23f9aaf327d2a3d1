// Stand-in for the ad mediation SDK's load callback of one ad network.
package com.elravo.sdk.business.fetchad;

import com.elravo.api.AdError;
import com.elravo.sdk.business.adn.BaseAdn;
import com.elravo.sdk.business.adn.adapter.AdAdapter;
import com.elravo.sdk.business.engine.AdTask;

import java.util.List;

public interface AdLoadCallback {
    void onAdAdaptersLoaded(AdTask task, List<AdAdapter> adapters);
    void onAdLoadFailed(AdTask task, BaseAdn adn, AdError error);
}
