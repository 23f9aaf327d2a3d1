// Stand-in for the ad mediation SDK's repeat-show record: records nothing.
package com.elravo.sdk.business.repeat;

import com.elravo.sdk.business.adn.adapter.AdAdapter;

public class RepeatManager {
    private static final RepeatManager INSTANCE = new RepeatManager();

    public static RepeatManager getInstance() { return INSTANCE; }
    public void recordAdShow(AdAdapter adapter) {}
}
