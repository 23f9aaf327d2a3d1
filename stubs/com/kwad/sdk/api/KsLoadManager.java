// Stand-in for the Kuaishou ad SDK: the loader. A native load answers, on the main thread, with plain ads built from the scene.
package com.kwad.sdk.api;

import adstub.StubAd;

import java.util.ArrayList;
import java.util.List;

public class KsLoadManager {
    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        List<KsNativeAd> ads = new ArrayList<>();
        for (int i = 0; i < scene.getAdNum(); i++) {
            ads.add(new KsNativeAd(String.valueOf(scene.getPosId())));
        }
        StubAd.post(() -> listener.onNativeAdLoad(ads));
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }
}
