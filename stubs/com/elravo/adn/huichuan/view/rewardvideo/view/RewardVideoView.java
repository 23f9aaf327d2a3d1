// Stand-in for the HuiChuan ad module's reward video screen (an empty frame; plays nothing).
package com.elravo.adn.huichuan.view.rewardvideo.view;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.elravo.adn.huichuan.api.HCAdSlot;
import com.elravo.adn.huichuan.data.AdData;
import com.elravo.adn.huichuan.view.rewardvideo.RewardAdInteractionListener;
import com.elravo.api.IDownloadConfirmListener;

public class RewardVideoView {
    private final View contentView;

    public RewardVideoView(Activity activity, AdData ad, HCAdSlot slot, View overlay) {
        contentView = new FrameLayout(activity);
    }

    public View getContentView() { return contentView; }
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {}
    public void setCustomDownLoadListener(IDownloadConfirmListener listener) {}
    public void setData(long delayShowClose) {}
    public void onResume() {}
    public void onPause() {}
    public void onDestroy() {}
    public void handleCloseVideoResult() {}
    public void showWinNoticeWarning(boolean success) {}
}
