// Stand-in for the ad mediation SDK's splash ad network.
package com.elravo.sdk.business.adn;

public interface AdnSplash {
    void show();
    void destroy();
}
