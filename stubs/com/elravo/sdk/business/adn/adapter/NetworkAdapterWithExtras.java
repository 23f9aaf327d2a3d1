// Stand-in for the ad mediation SDK's network ad adapter with extras.
package com.elravo.sdk.business.adn.adapter;

import com.elravo.sdk.business.ad.AdProduct;
import com.elravo.sdk.business.adn.AdnHost;
import com.elravo.sdk.business.engine.AdTask;

public class NetworkAdapterWithExtras extends NetworkAdapter {
    public NetworkAdapterWithExtras(AdProduct adProduct, AdnHost host, AdTask adTask) {
        super(adProduct, host, adTask);
    }
}
