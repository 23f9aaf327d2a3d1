// Stand-in for the ad mediation SDK's native ad adapter.
package com.elravo.sdk.business.adn.adapter;

import com.elravo.sdk.business.ad.AdProduct;
import com.elravo.sdk.business.engine.AdTask;

public abstract class NativeAdAdapter extends AdAdapter {
    protected NativeAdAdapter(AdProduct adProduct, AdTask adTask) {
        super(adProduct, adTask);
    }

    @Override
    public int getAdType() { return 1; }
}
