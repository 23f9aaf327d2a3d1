/*
 * Forwards show and destroy to its AdnSplash host and reports ad type 3. Neither call passes the
 * adapter itself to the host.
 */
package com.elravo.sdk.business.adn.adapter;

import com.elravo.sdk.business.ad.AdProduct;
import com.elravo.sdk.business.adn.AdnSplash;
import com.elravo.sdk.business.engine.AdTask;

public class SplashAdapter extends AdAdapter {

    protected AdnSplash adnHost;

    public SplashAdapter(AdProduct adProduct, AdnSplash adnHost, AdTask adTask) {
        super(adProduct, adTask);
        this.adnHost = adnHost;
    }

    @Override
    public final int getAdType() {
        return 3;
    }

    @Override
    public void destroy() {
        adnHost.destroy();
    }

    public void show() {
        adnHost.show();
    }
}
