// Stand-in for the Tanx ad SDK's rendered reward ad.
package com.alimm.tanx.core.ad.ad.template.rendering.reward;

import android.app.Activity;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ad.reward.ITanxRewardVideoAd;
import com.alimm.tanx.core.ad.ad.reward.model.VideoParam;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.core.request.TanxPlayerError;

import java.util.Map;

public interface ITanxRewardExpressAd extends ITanxAd {
    void setOnRewardAdListener(OnRewardAdListener listener);
    void showAd(Activity activity, VideoParam param);

    interface OnRewardAdListener {
        void onAdClose();
        void onVideoComplete();
        void onVideoError(TanxPlayerError error);
        void onRewardArrived(boolean valid, int rewardType, Map<String, Object> extraInfo);
        void onSkippedVideo();
        void onError(TanxError error);
        void onAdClicked(TanxAdView view, ITanxRewardVideoAd ad);
        void onAdShow(ITanxRewardVideoAd ad);
    }
}
