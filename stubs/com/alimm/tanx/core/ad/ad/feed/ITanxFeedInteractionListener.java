// Stand-in for the Tanx ad SDK's feed ad interaction listener.
package com.alimm.tanx.core.ad.ad.feed;

import com.alimm.tanx.core.ad.view.TanxAdView;

public interface ITanxFeedInteractionListener {
    void onAdDislike();
    void onAdClose();
    void onAdClicked(TanxAdView view, ITanxFeedAd ad);
    void onAdShow(ITanxFeedAd ad);
}
