/*
 * Adapts a TT native ad to CAdData for self-rendered layouts: the title, description, image URLs
 * and the network's logo bitmap come straight from the wrapped ad. registerClickView passes the
 * root, click views and creative views to the ad and turns its click and show callbacks into
 * onClick and onShow. The feed and draw wrappers reuse all of this unchanged.
 */
package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import java.util.ArrayList;
import java.util.List;

public class CAdDataTTAdNative extends CAdData<TTNativeAd> {

    public CAdDataTTAdNative(TTNativeAd ad, BaseAdRequestConfig config) {
        super(ad, config);
    }

    @Override
    public String getTitle() {
        return adEntity.getTitle();
    }

    @Override
    public String getDesc() {
        return adEntity.getDescription();
    }

    @Override
    public List<String> getImageUrls() {
        List<String> urls = new ArrayList<>();
        // Copies each TTImage's URL into a new list in the ad's order, so the returned list
        // belongs to the caller.
        for (TTImage image : adEntity.getImageList()) {
            urls.add(image.getImageUrl());
        }
        return urls;
    }

    @Override
    public Bitmap getAdLogo() {
        return adEntity.getAdLogo();
    }

    @Override
    public void registerClickView(Activity activity, ViewGroup root, List<View> clickViews, List<View> creativeViews) {
        adEntity.registerViewForInteraction(root, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                // Passes on the view the ad reports as clicked, not the root.
                onClick(view);
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                onShow();
            }
        });
    }
}
