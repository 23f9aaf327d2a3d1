// Stand-in for the ad mediation SDK's server price listener.
package com.elravo.sdk.business.bidding;

import com.elravo.sdk.business.adn.PriceInfo;

public interface PriceListener {
    void onPriceReceived(PriceInfo info);
    void onPriceFailed();
}
