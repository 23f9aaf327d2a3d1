// Stand-in for the ad mediation SDK's template ad network.
package com.elravo.sdk.business.adn;

import android.view.ViewGroup;

import com.elravo.sdk.business.adn.adapter.TemplateAdapter;

public interface AdnRender {
    void render();
    void show(TemplateAdapter adapter, ViewGroup container);
    void destroy(TemplateAdapter adapter);
}
