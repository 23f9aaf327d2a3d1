/*
 * Receives events of a template ad; CAdData forwards its show and click events here.
 */
package com.meltezo.adsdkgroup.callback;

public interface TemplateEventListener {
    void onAdShow();

    void onAdClick();

    void onAdFail(String message);

    void onRenderFail();

    void onADClosed();

    void onAdLoad();
}
