/*
 * Base of every loaded image, banner or insert ad. A subclass wraps the network object and
 * overrides the getters and render methods it supports; the defaults here describe an ad with no
 * content, and the render, click-binding, resume and destroy methods do nothing. The app sets
 * listeners after loading, and the protected onShow and onClick forward events to whichever of the
 * ad and template listeners are set.
 */
package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.meltezo.adsdkgroup.callback.AdEventListener;
import com.meltezo.adsdkgroup.callback.DislikeListener;
import com.meltezo.adsdkgroup.callback.TemplateEventListener;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import java.util.List;

/**
 * A loaded image/banner/insert ad: the network's ad object with the config it was loaded for.
 * renderType 1 is rendered by the app from title, description and image; 3 is a template the
 * network renders.
 */
public abstract class CAdData<T> {
    protected final T adEntity;
    /**
     * Config of the attempt that filled; getAdType and getECPM read from it, so it must not be
     * null.
     */
    protected final BaseAdRequestConfig config;
    protected AdEventListener adEventListener;
    protected DislikeListener dislikeListener;
    protected TemplateEventListener templateEventListener;

    public CAdData(T adEntity, BaseAdRequestConfig config) {
        this.adEntity = adEntity;
        this.config = config;
    }

    public T getAdEntity() {
        return adEntity;
    }

    public BaseAdRequestConfig getConfig() {
        return config;
    }

    public int getAdType() {
        return config.getAdType();
    }

    /**
     * Null when no adExt was set or it carries no ecpm.
     */
    public Double getECPM() {
        return config.getAdExt() == null ? null : config.getAdExt().ecpm;
    }

    /**
     * Default for ads the app renders from their fields; a template subclass returns 3.
     */
    public int getRenderType() {
        return 1;
    }

    public int getMaterialType() {
        return 0;
    }

    public String getTitle() {
        return null;
    }

    public String getDesc() {
        return null;
    }

    /**
     * Takes the first entry of getImageUrls, so a subclass need only override that; null when the
     * list is null or empty.
     */
    public String getImageUrl() {
        List<String> urls = getImageUrls();
        return urls == null || urls.isEmpty() ? null : urls.get(0);
    }

    public List<String> getImageUrls() {
        return null;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    /**
     * No-op here, so an ad whose subclass does not override it reacts to no clicks.
     */
    public void registerClickView(Activity activity, ViewGroup root, List<View> clickViews, List<View> creativeViews) {
    }

    public void renderTemplate(ViewGroup container) {
    }

    public void renderDraw(ViewGroup container) {
    }

    public void renderScreen(Activity activity) {
    }

    public AdEventListener getAdEventListener() {
        return adEventListener;
    }

    public void setAdEventListener(AdEventListener adEventListener) {
        this.adEventListener = adEventListener;
    }

    public DislikeListener getDislikeListener() {
        return dislikeListener;
    }

    public void setDislikeListener(DislikeListener dislikeListener) {
        this.dislikeListener = dislikeListener;
    }

    public TemplateEventListener getTemplateEventListener() {
        return templateEventListener;
    }

    public void setTemplateEventListener(TemplateEventListener templateEventListener) {
        this.templateEventListener = templateEventListener;
    }

    public void resume() {
    }

    public void destroy() {
    }

    /**
     * Either listener may be unset; when both are set, both fire, the ad listener first.
     */
    protected void onShow() {
        if (adEventListener != null) adEventListener.onAdShow();
        if (templateEventListener != null) templateEventListener.onAdShow();
    }

    /**
     * The template listener receives no view, only the fact of a click.
     */
    protected void onClick(View view) {
        if (adEventListener != null) adEventListener.onAdClick(view);
        if (templateEventListener != null) templateEventListener.onAdClick();
    }
}
