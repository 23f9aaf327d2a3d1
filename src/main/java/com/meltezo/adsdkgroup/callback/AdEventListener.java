/*
 * Receives events of a shown ad; CAdData forwards show and click to onAdShow and onAdClick from
 * its onShow and onClick helpers.
 */
package com.meltezo.adsdkgroup.callback;

import android.view.View;

public interface AdEventListener {
    void onAdShow();

    void onAdTick(long millisUntilFinished);

    void onAdClose();

    void onAdSkip();

    void timeOver();

    void onRenderFail();

    void onAdClick(View view);

    void onAdCreativeClick();

    void onADStatusChanged();

    void onApiClose();
}
