package com.meltezo.adsdkgroup.model;

import android.view.View;
import android.view.ViewGroup;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

/**
 * A GDT template ad: its ready-made view is put into the container.
 */
public class CAdDataGdtTemplate extends CAdData<View> {

    public CAdDataGdtTemplate(View adView, BaseAdRequestConfig config) {
        super(adView, config);
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public void renderTemplate(ViewGroup container) {
        container.removeAllViews();
        container.addView(adEntity);
        onShow();
    }
}
