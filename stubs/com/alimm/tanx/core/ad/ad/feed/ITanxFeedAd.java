// Stand-in for the Tanx ad SDK's feed ad.
package com.alimm.tanx.core.ad.ad.feed;

import android.content.Context;
import android.view.View;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.alimm.tanx.core.request.TanxAdSlot;

import java.util.List;

public interface ITanxFeedAd extends ITanxAd {
    int getAdType();
    TanxAdSlot getAdSlot();
    ITanxVideoView getITanxVideoView(Context context);
    void bindFeedAdView(TanxAdView adView, List<View> clickViews, View closeView, ITanxFeedInteractionListener listener);
}
