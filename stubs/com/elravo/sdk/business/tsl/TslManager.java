// Stand-in for the ad mediation SDK's TSL manager: does nothing on show.
package com.elravo.sdk.business.tsl;

import com.elravo.sdk.business.adn.adapter.AdAdapter;

public class TslManager {
    private static final TslManager INSTANCE = new TslManager();

    public static TslManager getInstance() { return INSTANCE; }
    public void onAdShown(AdAdapter adapter) {}
}
