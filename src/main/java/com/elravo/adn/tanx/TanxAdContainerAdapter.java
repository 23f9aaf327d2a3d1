/*
 * Adapter for Tanx ad containers: it keeps the base adapter's constructor wiring and, when asked
 * for a container, delegates to the inherited adContainerProvider, passing itself and false.
 */
package com.elravo.adn.tanx;

import android.view.ViewGroup;

import com.elravo.sdk.business.ad.AdProduct;
import com.elravo.sdk.business.adn.IAdn;
import com.elravo.sdk.business.adn.adapter.ContainerAdAdapter;
import com.elravo.sdk.business.engine.AdTask;

public class TanxAdContainerAdapter extends ContainerAdAdapter {

    public TanxAdContainerAdapter(AdProduct adProduct, IAdn adn, AdTask adTask) {
        super(adProduct, adn, adTask);
    }

    @Override
    public ViewGroup getAdContainer() {
        return adContainerProvider.getAdContainer(this, false);
    }
}
