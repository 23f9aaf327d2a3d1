/*
 * Receives splash ad events: shown, skipped, clicked, timed out, or failed with a message.
 */
package com.meltezo.adsdkgroup.callback;

public interface SplashAdListener {
    void onAdShow();

    void onAdSkip();

    void onAdClicked();

    void onAdTimeOver();

    void onError(String err);
}
