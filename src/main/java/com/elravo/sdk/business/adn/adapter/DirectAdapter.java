/*
 * Forwards show and destroy to its AdnFeed and reports ad type 6. It always claims to be a video
 * ad, whatever the product's own video flag says.
 */
package com.elravo.sdk.business.adn.adapter;

import com.elravo.sdk.business.ad.AdProduct;
import com.elravo.sdk.business.adn.AdnFeed;
import com.elravo.sdk.business.engine.AdTask;

public class DirectAdapter extends AdAdapter {

    protected AdnFeed adnFeed;

    public DirectAdapter(AdProduct adProduct, AdnFeed adnFeed, AdTask adTask) {
        super(adProduct, adTask);
        this.adnFeed = adnFeed;
    }

    @Override
    public final int getAdType() {
        return 6;
    }

    @Override
    public boolean isVideoAd() {
        return true;
    }

    public void show() {
        adnFeed.show();
    }

    @Override
    public void destroy() {
        adnFeed.destroy();
    }

}
