// Stand-in for the ad mediation SDK's simple native ad assets.
package com.elravo.common;

public interface INativeSimpleAdAssets {
    String getImageUrl();
    boolean isGifAd();
}
