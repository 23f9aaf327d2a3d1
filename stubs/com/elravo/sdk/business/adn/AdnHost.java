// Stand-in for the ad mediation SDK's host-side view of one ad network.
package com.elravo.sdk.business.adn;

import com.elravo.api.DownloadApkInfo;
import com.elravo.api.IDownloadConfirmListener;
import com.elravo.api.IFetchDownloadApkInfoCallback;
import com.elravo.api.IRewardsQueryCallback;
import com.elravo.sdk.business.adn.adapter.AdAdapter;
import com.elravo.sdk.business.bidding.BidResult;
import com.elravo.sdk.business.bidding.PriceCallback;
import com.elravo.sdk.business.cache.RecycleService;
import com.elravo.sdk.business.config.server.AdnInfo;
import com.elravo.sdk.business.fetchad.AdLoadCallback;
import com.elravo.sdk.business.fetchad.DemandAdCallback;

import java.util.List;
import java.util.Map;

public interface AdnHost {
    void loadAd(AdLoadCallback callback);
    void loadDemandAd(DemandAdCallback callback, Map<String, String> extras);
    AdAdapter getAdAdapter();
    List<AdAdapter> getAdAdapters();
    AdnInfo getAdnInfo();
    PriceInfo getPriceInfo();
    int getStatus();
    void onAbort(int reason);
    boolean canFillAdAtOnce();
    double getPrice();
    void fetchPrice(PriceCallback callback);
    void notifyBid(BidResult bidResult);
    void recycleRerankAd(AdAdapter adapter, Map<String, String> others);
    void retryLoadAd();
    boolean isValid();
    boolean isReadyForShow(AdAdapter adapter);
    void attachRecyleService(RecycleService service);
    void setDownloadConfirmListener(AdAdapter adapter, IDownloadConfirmListener listener);
    int getApkDownloadStatus(AdAdapter adapter);
    void sendWinNotification(AdAdapter adapter, int winnerPrice);
    void sendLossNotification(AdAdapter adapter, int winnerPrice, int loseReason);
    DownloadApkInfo getDownloadApkInfo(AdAdapter adapter);
    void fetchDownloadApkInfo(AdAdapter adapter, IFetchDownloadApkInfoCallback callback);
    void queryRewards(IRewardsQueryCallback callback);
}
