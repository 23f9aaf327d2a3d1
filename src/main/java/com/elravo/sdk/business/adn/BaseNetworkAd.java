/*
 * Fills ad products for a network-backed ad source and wraps each one in a NetworkAdapter, which
 * becomes the current adapter and is appended to the inherited adapter list. createAdapter uses a
 * bare base product and reports a successful receive straight away. The createAdProduct paths fill
 * in the id, prices and extras, and leave the receive callback to the caller.
 */
package com.elravo.sdk.business.adn;

import com.elravo.sdk.business.ad.AdProduct;
import com.elravo.sdk.business.adn.adapter.NetworkAdapter;
import com.elravo.sdk.business.config.server.AdnInfo;
import com.elravo.sdk.business.engine.AdTask;

import org.json.JSONObject;

public abstract class BaseNetworkAd<T> extends BaseAdn<T> {

    protected BaseNetworkAd(AdnInfo adnInfo, AdTask adTask) {
        super(adnInfo, adTask);
    }

    /**
     * Does nothing here, so a subclass that doesn't override it never loads anything.
     */
    @Override
    protected void fetchAd(AdnLoadRequest.AdLoadParams<T> adLoadParams) {
        // can override by subclass.
    }

    protected void createAdapter() {
        AdProduct adProduct = createBaseAdnProduct();
        mAdAdapter = new NetworkAdapter(adProduct, this, mAdTask);
        mAdAdapterList.add(mAdAdapter);
        onAdReceive(true);
    }

    protected AdProduct createAdProduct(String adId, double price, double bidPrice, JSONObject extraMap) {
        return createAdProductWithExtras(adId, price, bidPrice, extraMap, null);
    }

    /**
     * The extras JSON is stored as its string form, while the outer win object is stored as it is.
     * Both keys are skipped when null. Each call replaces mAdAdapter with a new adapter.
     */
    protected AdProduct createAdProductWithExtras(String adId, double price, double bidPrice, JSONObject extrasMap, JSONObject outerWinBean) {
        AdProduct adProduct = createBaseAdnProduct();
        adProduct.put(1049, adId);
        adProduct.put(105, price);
        adProduct.put(1060, bidPrice);
        adProduct.put(1010, 6);
        if (extrasMap != null) {
            adProduct.put(1021, extrasMap.toString());
        }
        if (outerWinBean != null) {
            adProduct.put(1103, outerWinBean);
        }
        mAdAdapter = new NetworkAdapter(adProduct, this, mAdTask);
        mAdAdapterList.add(mAdAdapter);
        return adProduct;
    }

    public abstract void show();

    public abstract void pause();

    public abstract void resume();

    public abstract void destroy();

}
