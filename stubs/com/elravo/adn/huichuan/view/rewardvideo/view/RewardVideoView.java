// Stand-in for the HuiChuan ad module's reward video screen: a plain view named after the slot; plays nothing: its first resume fires show, reward and close, and finishes the screen.
package com.elravo.adn.huichuan.view.rewardvideo.view;

import android.app.Activity;
import android.view.View;

import com.elravo.adn.huichuan.api.HCAdSlot;
import com.elravo.adn.huichuan.data.AdData;
import com.elravo.adn.huichuan.view.rewardvideo.RewardAdInteractionListener;
import com.elravo.api.IDownloadConfirmListener;

import adstub.StubAd;

public class RewardVideoView {
    private final Activity activity;
    private final View contentView;
    private RewardAdInteractionListener listener;
    private boolean played;

    public RewardVideoView(Activity activity, AdData ad, HCAdSlot slot, View overlay) {
        this.activity = activity;
        contentView = StubAd.view(activity, slot.getSlotId(), null);
    }

    public View getContentView() { return contentView; }
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) { this.listener = listener; }
    public void setCustomDownLoadListener(IDownloadConfirmListener listener) {}
    public void setData(long delayShowClose) {}
    public void onPause() {}
    public void onDestroy() {}
    public void handleCloseVideoResult() {}
    public void showWinNoticeWarning(boolean success) {}

    public void onResume() {
        if (played || listener == null) {
            return;
        }
        played = true;
        StubAd.post(() -> {
            listener.onAdShow();
            listener.onRewardArrived();
            listener.onAdClose();
            activity.finish();
        });
    }
}
