// Stand-in for the Kuaishou ad SDK: a native ad. Registering its views fires show, a click fires click.
package com.kwad.sdk.api;

import android.view.View;
import android.view.ViewGroup;

import adstub.StubAd;

import java.util.Collections;
import java.util.List;

public class KsNativeAd {
    private final String posId;

    public KsNativeAd(String posId) {
        this.posId = posId;
    }

    public String getAppName() {
        return StubAd.title(posId);
    }

    public String getAdDescription() {
        return StubAd.desc(posId);
    }

    public List<KsImage> getImageList() {
        return Collections.singletonList(new KsImage(StubAd.imageUrl()));
    }

    public void registerViewForInteraction(ViewGroup root, List<View> clickViews, AdInteractionListener listener) {
        for (View v : clickViews) {
            v.setOnClickListener(c -> listener.onAdClicked(c, this));
        }
        StubAd.post(() -> listener.onAdShow(this));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }
}
