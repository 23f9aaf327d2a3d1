// Stand-in for the Pangle (CSJ) ad SDK: a native ad. Built from the request's slot; registering its views fires show, a click fires click.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import adstub.StubAd;

import java.util.Collections;
import java.util.List;

public class TTNativeAd {
    protected final Context context;
    protected final String slot;

    public TTNativeAd(Context context, String slot) {
        this.context = context;
        this.slot = slot;
    }

    public String getTitle() {
        return StubAd.title(slot);
    }

    public String getDescription() {
        return StubAd.desc(slot);
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage(StubAd.imageUrl()));
    }

    public Bitmap getAdLogo() {
        return StubAd.image();
    }

    public View getAdView() {
        return StubAd.view(context, slot, null);
    }

    /**
     * Creative views get no click handling here and show fires straight away, unlike the real SDK.
     */
    public void registerViewForInteraction(ViewGroup root, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        for (View v : clickViews) {
            v.setOnClickListener(c -> listener.onAdClicked(c, this));
        }
        StubAd.post(() -> listener.onAdShow(this));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
