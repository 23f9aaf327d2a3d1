// Stand-in for the ad mediation SDK's adapter over a network ad.
package com.elravo.sdk.business.adn.adapter;

import com.elravo.sdk.business.ad.AdProduct;
import com.elravo.sdk.business.adn.AdnHost;
import com.elravo.sdk.business.engine.AdTask;

public class NetworkAdapter extends AdAdapter {
    public NetworkAdapter(AdProduct adProduct, AdnHost host, AdTask adTask) {
        super(adProduct, adTask);
    }

    @Override
    public int getAdType() { return 0; }

    @Override
    public void destroy() {}
}
