/*
 * Reports ad type 2 and returns the main and extra views straight from its AdnView, forwarding
 * destroy to the same object.
 */
package com.elravo.sdk.business.adn.adapter;

import android.view.View;

import com.elravo.sdk.business.ad.AdProduct;
import com.elravo.sdk.business.adn.AdnView;
import com.elravo.sdk.business.engine.AdTask;

public class ViewAdapter extends AdAdapter {

    protected AdnView adnAd;

    public ViewAdapter(AdProduct adProduct, AdnView adnAd, AdTask adTask) {
        super(adProduct, adTask);
        this.adnAd = adnAd;
    }

    @Override
    public final int getAdType() {
        return 2;
    }

    @Override
    public void destroy() {
        adnAd.destroy();
    }

    public View getView() {
        return adnAd.getView();
    }

    public View getExtraView() {
        return adnAd.getExtraView();
    }

}
