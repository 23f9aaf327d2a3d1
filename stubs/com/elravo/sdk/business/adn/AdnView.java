// Stand-in for the ad mediation SDK's view ad network.
package com.elravo.sdk.business.adn;

import android.view.View;

public interface AdnView {
    View getView();
    View getExtraView();
    void destroy();
}
