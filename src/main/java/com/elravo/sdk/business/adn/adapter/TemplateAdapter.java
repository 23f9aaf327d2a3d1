/*
 * Reports ad type 7. Show and destroy pass this adapter to its AdnRender along with the call,
 * while render forwards with no arguments.
 */
package com.elravo.sdk.business.adn.adapter;

import android.view.ViewGroup;

import com.elravo.sdk.business.ad.AdProduct;
import com.elravo.sdk.business.adn.AdnRender;
import com.elravo.sdk.business.engine.AdTask;

public class TemplateAdapter extends AdAdapter {
    protected AdnRender adnRender;

    public TemplateAdapter(AdProduct adProduct, AdnRender adnRender, AdTask adTask) {
        super(adProduct, adTask);
        this.adnRender = adnRender;
    }

    @Override
    public final int getAdType() {
        return 7;
    }

    @Override
    public void destroy() {
        adnRender.destroy(this);
    }

    public void show(ViewGroup container) {
        adnRender.show(this, container);
    }

    public void render() {
        adnRender.render();
    }
}
