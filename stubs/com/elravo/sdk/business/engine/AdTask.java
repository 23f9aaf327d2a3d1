// Stand-in for the ad mediation SDK's ad task (one slot request); its reports go nowhere.
package com.elravo.sdk.business.engine;

import android.app.Activity;

import com.elravo.api.AdError;
import com.elravo.api.RequestInfo;
import com.elravo.sdk.business.bidding.PriceListener;
import com.elravo.sdk.business.config.server.AdnInfo;
import com.elravo.sdk.util.AppInfoUtils;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.UUID;

public class AdTask {
    private final AdContext adContext;
    private final String slotKey;
    private final WeakReference<Activity> activityRef;
    private final RequestInfo requestInfo;
    private final String taskId = UUID.randomUUID().toString();

    public AdTask(AdContext adContext, String slotKey, Activity activity, RequestInfo requestInfo) {
        this.adContext = adContext;
        this.slotKey = slotKey;
        this.activityRef = new WeakReference<>(activity);
        this.requestInfo = requestInfo;
    }

    public AdContext getAdContext() { return adContext; }
    public String getTaskId() { return taskId; }
    public String getSessionId() { return taskId; }
    public String getSlotKey() { return slotKey; }
    public String getAppKey() { return AppInfoUtils.getAppKey(adContext); }
    public WeakReference<Activity> getActivityRef() { return activityRef; }
    public RequestInfo getRequestInfo() { return requestInfo; }
    public int getRequestIndex() { return 0; }
    public boolean isPreload() { return false; }
    public boolean hasSession() { return false; }
    public BiddingManager getBiddingManager() { return null; }
    public void reportEvent(int event, String... values) {}
    public void reportStats(String name, Map<String, ?> params) {}
    public void reportError(AdError error) {}
    public void reportAdStatus(AdnInfo adnInfo, int status, double price) {}

    public interface BiddingManager {
        void requestPrice(AdnInfo adnInfo, PriceListener listener);
    }
}
