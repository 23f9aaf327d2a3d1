// Stand-in for the ad mediation SDK's feed ad network.
package com.elravo.sdk.business.adn;

public interface AdnFeed {
    void show();
    void destroy();
}
