/*
 * Wraps a GDT unified native ad so the shared CAdData methods can read its title, description and
 * image list and report its events. registerClickView installs a listener that turns the network's
 * exposure and click callbacks into onShow and onClick. It then binds the ad only when the root is
 * the network's own container. destroy passes cleanup on to the wrapped ad.
 */
package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public class CAdDataGdtNative extends CAdData<NativeUnifiedADData> {

    public CAdDataGdtNative(NativeUnifiedADData ad, BaseAdRequestConfig config) {
        super(ad, config);
    }

    @Override
    public String getTitle() {
        return adEntity.getTitle();
    }

    @Override
    public String getDesc() {
        return adEntity.getDesc();
    }

    @Override
    public List<String> getImageUrls() {
        return adEntity.getImgList();
    }

    /**
     * GDT binds the ad to its own container; a root of another kind is bound later by the
     * renderer.
     */
    @Override
    public void registerClickView(Activity activity, ViewGroup root, List<View> clickViews, List<View> creativeViews) {
        adEntity.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                onShow();
            }

            @Override
            public void onADClicked() {
                // Reports the root rather than a tapped view, because the GDT click callback
                // carries no view.
                onClick(root);
            }
        });
        if (root instanceof NativeAdContainer) {
            adEntity.bindAdToView(activity, (NativeAdContainer) root, null, clickViews, creativeViews);
        }
    }

    @Override
    public void destroy() {
        adEntity.destroy();
    }
}
