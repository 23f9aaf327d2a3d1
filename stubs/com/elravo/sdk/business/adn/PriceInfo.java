// Stand-in for the ad mediation SDK's price result.
package com.elravo.sdk.business.adn;

public class PriceInfo {
    private final double price;

    public PriceInfo(double price) {
        this.price = price;
    }

    public double getPrice() { return price; }
}
