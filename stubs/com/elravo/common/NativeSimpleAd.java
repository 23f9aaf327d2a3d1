// Stand-in for the ad mediation SDK's simple native ad.
package com.elravo.common;

import com.elravo.api.IGlideLoader;

import java.util.List;

public class NativeSimpleAd {
    private final INativeSimpleAdAssets assets;

    public NativeSimpleAd(INativeSimpleAdAssets assets, IGlideLoader glideLoader) {
        this.assets = assets;
    }

    public INativeSimpleAdAssets getAdAssets() { return assets; }

    public interface AdListener {
        void onAdLoaded(List<NativeSimpleAd> ads);
        void onAdError(int code, String message);
    }
}
