// Stand-in for the ad mediation SDK's ad network that provides ad containers.
package com.elravo.sdk.business.adn;

import android.view.ViewGroup;

import com.elravo.sdk.business.adn.adapter.AdAdapter;

public interface IAdn {
    ViewGroup getAdContainer(AdAdapter adapter, boolean autoAdd);
}
