// Stand-in for the Tanx ad SDK's feed ad request loader.
package com.alimm.tanx.core.ad.loader;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;

import java.util.List;

public interface ITanxRequestLoader {
    void request(TanxAdSlot slot, ITanxRequestListener<ITanxFeedAd> listener);
    <T extends ITanxAd> void biddingResult(List<T> ads, ITanxAdLoader.OnBiddingListener<T> listener);

    interface ITanxRequestListener<T> {
        void onSuccess(List<T> ads);
        void onTimeOut();
        void onError(TanxError error);
    }
}
