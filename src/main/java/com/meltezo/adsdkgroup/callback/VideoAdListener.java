/*
 * Receives playback events of a video ad: start, pause, resume, completion, clicks and errors.
 */
package com.meltezo.adsdkgroup.callback;

public interface VideoAdListener {
    void onVideoError(String information);

    void onVideoAdStartPlay();

    void onVideoAdPaused();

    void onVideoAdContinuePlay();

    void onVideoComplete();

    void onAdClick();

    void onAdFailed();
}
