// Stand-in for the ad mediation SDK's native adapter whose container comes from its ad network.
package com.elravo.sdk.business.adn.adapter;

import android.view.ViewGroup;

import com.elravo.sdk.business.ad.AdProduct;
import com.elravo.sdk.business.adn.IAdn;
import com.elravo.sdk.business.engine.AdTask;

public abstract class ContainerAdAdapter extends NativeAdAdapter {
    protected final IAdn adContainerProvider;

    protected ContainerAdAdapter(AdProduct adProduct, IAdn adn, AdTask adTask) {
        super(adProduct, adTask);
        adContainerProvider = adn;
    }

    public abstract ViewGroup getAdContainer();

    @Override
    public void destroy() {}
}
