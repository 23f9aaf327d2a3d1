/*
 * Adapts a KS native ad to CAdData: the app name serves as the title, the ad description as the
 * desc, and each KsImage's URL goes into the image list. registerClickView hands the root and
 * click views to the ad and forwards its click and show callbacks to onClick and onShow.
 */
package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import java.util.ArrayList;
import java.util.List;

public class CAdDataKSNative extends CAdData<KsNativeAd> {

    public CAdDataKSNative(KsNativeAd ad, BaseAdRequestConfig config) {
        super(ad, config);
    }

    @Override
    public String getTitle() {
        return adEntity.getAppName();
    }

    @Override
    public String getDesc() {
        return adEntity.getAdDescription();
    }

    @Override
    public List<String> getImageUrls() {
        List<String> urls = new ArrayList<>();
        // A new list is built on every call, one URL per KsImage in the ad's order, so a caller
        // can change it without touching the ad.
        for (KsImage image : adEntity.getImageList()) {
            urls.add(image.getImageUrl());
        }
        return urls;
    }

    @Override
    public void registerClickView(Activity activity, ViewGroup root, List<View> clickViews, List<View> creativeViews) {
        adEntity.registerViewForInteraction(root, clickViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                // Forwards the view the ad reports as clicked, not the root.
                onClick(view);
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                onShow();
            }
        });
    }
}
