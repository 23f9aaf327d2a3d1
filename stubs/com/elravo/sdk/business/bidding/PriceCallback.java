// Stand-in for the ad mediation SDK's price callback.
package com.elravo.sdk.business.bidding;

import com.elravo.sdk.business.adn.BaseAdn;

public interface PriceCallback {
    void onPriceResult(BaseAdn adn);
}
