/*
 * Receives the lifecycle of a rewarded video ad: display, clicks, completion, skipping, app
 * download progress and the reward being granted.
 */
package com.meltezo.adsdkgroup.callback;

import android.view.View;

public interface RewardVideoAdListener {
    void onAdShow();

    void onAdClick(View clickView);

    void onAdClose();

    void onVideoComplete();

    void onSkipped();

    void onDownloadStart();

    void onDownloadFinished();

    void onInstalled();

    void onExtraReward();

    void onDownLoading(long total, long current);

    void onReward();
}
