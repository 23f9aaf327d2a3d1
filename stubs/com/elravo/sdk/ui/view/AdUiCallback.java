// Stand-in for the ad mediation SDK's ad view callback.
package com.elravo.sdk.ui.view;

import com.elravo.sdk.business.config.server.AdnInfo;

import java.util.Map;

public interface AdUiCallback {
    void onAdShow();
    AdnInfo getAdnInfo();
    Map<String, String> getStatsParams();
    void onContainerActionUp();
    void onActionUp();
}
