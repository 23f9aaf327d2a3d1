/*
 * Wraps one ad product with its task and turns lifecycle calls (show, click, close, video and
 * download events, bid outcomes) into listener callbacks and session and statistics reports. The
 * constructor fixes the product's ad id and a random request id. Touch handlers must call
 * markContainerActTime, markUpTime and markClickTime before handleClick, or the click timing
 * fields are meaningless. Cache expiry compares the product's creation time with a duration that
 * computeCacheDuration derives from server config. Readiness and download queries are delegated to
 * the product's AdnHost, with fallbacks when no host is present.
 */
package com.elravo.sdk.business.adn.adapter;

import android.util.SparseArray;

import com.elravo.adn.base.utils.HashUtils;
import com.elravo.api.IAdInteractionListener;
import com.elravo.api.IDownloadConfirmListener;
import com.elravo.api.IFetchDownloadApkInfoCallback;
import com.elravo.api.ISdkExTouchAreaService;
import com.elravo.api.NegativeFeedBackInfo;
import com.elravo.api.delegate.IVideoLifeCallback;
import com.elravo.sdk.business.ad.AdProduct;
import com.elravo.sdk.business.adn.AdnHost;
import com.elravo.sdk.business.config.server.AdConfig2;
import com.elravo.sdk.business.config.server.AdnInfo;
import com.elravo.sdk.business.detective.DetectiveEvent;
import com.elravo.sdk.business.detective.DetectiveManager;
import com.elravo.sdk.business.engine.AdTask;
import com.elravo.sdk.constant.ClickAction;
import com.elravo.sdk.service.AdService;
import com.elravo.sdk.stats.session.SessionStats;
import com.elravo.sdk.stats.wa.WaStatsHelper;
import com.elravo.sdk.util.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class AdAdapter {
    /**
     * Maps an ad network id to the config key that holds its cache duration in minutes. Ids absent
     * from this map fall back to the fixed default in computeCacheDuration.
     */
    private static final SparseArray<String> adnCacheDurations = new SparseArray<String>() {
        {
            put(10000, "cache_dur_vungle");
            put(10001, "cache_dur_starapp");
            put(10002, "cache_dur_ironsource");
            put(10003, "cache_dur_adcolony");
            put(10004, "cache_dur_applovin");
            put(10005, "cache_dur_tapjoy");
            put(10006, "cache_dur_admob");
            put(10007, "cache_dur_fb");
            put(10008, "cache_dur_union");
            put(10009, "cache_dur_union_high");
            put(10010, "cache_dur_unity");
            put(2, "cache_dur_pangolin");
            put(3, "cache_dur_tencent");
            put(5, "cache_dur_px");
            put(1, "cache_dur_huichuan");
            put(6, "cache_dur_kaijia");
            put(7, "cache_dur_baidu");
            put(20, "cache_dur_leyou");
            put(8, "cache_dur_ks");
            put(11, "cache_dur_jd");
            put(9, "cache_dur_alimama");
            put(21, "cache_dur_alimama_uc");
            put(10, "cache_dur_huawei");
            put(17, "cache_dur_yky");
            put(12, "cache_dur_adm_bus");
            put(13, "cache_dur_adm_market");
            put(14, "cache_dur_hc_brand");
            put(15, "cache_dur_hc_default");
        }
    };
    protected AdProduct adProduct;

    protected AdTask mAdTask;
    protected AdTask parentAdTask;
    protected long upTime;
    protected long clickTime;

    protected String requestId;

    protected long containerActTime;

    protected IAdInteractionListener interactionListener;
    protected IVideoLifeCallback mVideoLifeCallback;
    protected boolean bidPriceSet;
    /**
     * -1 means no bid price has been recorded yet; see markBidPrice.
     */
    protected int bidPrice = -1;

    protected NegativeFeedBackInfo negativeFeedBackInfo;

    /**
     * Both stay -1 until setClickPosition is called.
     */
    protected int clickX = -1;
    protected int clickY = -1;
    protected AdConfig2 mConfig;


    /**
     * Needs a non-null product and a task whose context has a config. The constructor writes the
     * resolved ad id into the product, so any other holder of the same product sees that id too.
     */
    protected AdAdapter(AdProduct adProduct, AdTask adTask) {
        this.adProduct = adProduct;
        this.mAdTask = adTask;
        this.mConfig = mAdTask.getAdContext().getAdConfig();

        //若不能获取到 adProduct 中的 adId，那么就自行生成一个 adId
        adProduct.put(110, createAdId(adProduct));
        // A new request id is made for each adapter, prefixed "A-", so two adapters over the same
        // product still get different request ids.
        requestId = "A-" + UUID.randomUUID();
    }

    /**
     * 创造 AdId
     *
     * @param adProduct NoahAdProduct
     * @return 广告 ID
     */
    private String createAdId(AdProduct adProduct) {
        // A non-empty existing ad id is returned unchanged.
        String adId = adProduct.getAdId();
        if (StringUtils.isNotEmpty(adId)) {
            return adId;
        }
        // Otherwise the id is the MD5 of the title and description (each passed through
        // StringUtils.transferredWaString) plus the cover URL, with "-" used for any missing part.
        // Ads with identical content therefore get the same id.
        String title = adProduct.getTitle() == null ? "-" : adProduct.getTitle();
        String description = adProduct.getDescription() == null ? "-" : adProduct.getDescription();
        String imageUrl = adProduct.getCover() != null ? adProduct.getCover().getUrl() : "-";

        return HashUtils.getMD5(StringUtils.transferredWaString(title) + StringUtils.transferredWaString(
                description) + imageUrl);
    }

    /**
     * 是否为视频广告;
     *
     * @return true,视频广告
     */
    public boolean isVideoAd() {
        return getAdProduct().isVideo();
    }

    /**
     * bidPriceSet becomes true on every call, but the value is stored only while the field is
     * still -1. Calls with 5 then 8 leave 5, whereas calls with -1 then 8 leave 8.
     */
    public void markBidPrice(int bidPrice) {
        bidPriceSet = true;
        //确保bidPrice只会被设置一次；
        if (this.bidPrice == -1) {
            this.bidPrice = bidPrice;
        }
    }

    public boolean hasBidPrice() {
        return bidPriceSet;
    }

    public int getBidPrice() {
        return bidPrice;
    }

    public String getRequestId() {
        return requestId;
    }

    public AdnInfo getAdnInfo() {
        return adProduct.getAdnInfo();
    }

    public AdTask getAdTask() {
        return mAdTask;
    }


    public void setParentAdTask(AdTask parentAdTask) {
        this.parentAdTask = parentAdTask;
    }

    public void updateServices() {
        ISdkExTouchAreaService service = adProduct.getTouchAreaService();
        // Each service is refreshed only if the product has one; missing services are skipped.
        if (service != null) {
            service.updateService();
        }
        AdService adService = adProduct.getAdService();
        if (adService != null) {
            adService.updateService();
        }
    }

    /**
     * 设置广告事件回调；
     *
     * @param interactionListener
     */
    public void setInteractionListener(IAdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public final long getCacheDuration() {
        return getAdProduct().getCacheDuration();
    }

    /**
     * A positive duration on adnInfo is returned as given. Otherwise the adn id picks a config
     * key, and an unmapped id yields 3600000 ms (60 minutes). For a mapped id, the slot and adn
     * config value is read in minutes (default 60) and converted to milliseconds: a value of 30
     * gives 30 × 60 × 1000 = 1,800,000 ms.
     */
    public static long computeCacheDuration(AdConfig2 adConfig2, AdnInfo adnInfo) {

        long cacheDur = adnInfo.getCacheDuration();
        if (cacheDur > 0) {
            return cacheDur;
        }

        int adnId = adnInfo.getAdnId();
        String mapKey = adnCacheDurations.get(adnId, "");
        if (StringUtils.isEmpty(mapKey)) {
            return 3600000L;
        }
        long dur = adConfig2.getLong(adnInfo.getSlotKey(), adnInfo.getAdnId(), mapKey, 60);
        return dur * 60 * 1000;
    }

    /**
     * The ad counts as expired only when strictly more than the duration has passed since the
     * product was created. At exactly the duration it is still valid.
     */
    public boolean isCacheExpired() {
        long curTime = System.currentTimeMillis();
        return curTime - getAdProduct().getCreateTime() > getCacheDuration();
    }

    public abstract int getAdType();

    /**
     * 展示上报
     */
    public void reportAdShow() {
        // adTask 统计
        reportAdShowStats(this);
        // The adapter-level show report and the detective event are sent on every call. The
        // adn-level show report and the listener's onAdShown follow here only when the product
        // says its show is replaced from the SDK; otherwise they happen only through a separate
        // notifyAdShown call.
        DetectiveEvent detectiveEvent = new DetectiveEvent(6, getAdnInfo());
        DetectiveManager.getInstance().report(detectiveEvent);
        if (adProduct.isReplaceAdShowFromSdk()) {
            notifyAdShown();
        }
    }

    public void notifyAdShown() {
        reportAdShowEvent(this);
        if (interactionListener != null) {
            interactionListener.onAdShown();
        }
    }

    public void handleClick() {
        handleClick(null);
    }

    public void handleClick(ClickAction clickAction) {
        // The listener is notified before stats are sent. The click report reads upTime,
        // containerActTime and clickTime as last marked, so any time that was never marked stays
        // 0.
        if (interactionListener != null) {
            interactionListener.onAdClicked();
        }
        //adTask 统计
        reportAdClick(clickAction);
    }

    public abstract void destroy();

    /**
     * 广告容器最后一次 UP 事件的时间。该时间戳由各个广告容器负责记录
     */
    public final void markContainerActTime() {
        containerActTime = System.currentTimeMillis();
    }

    /**
     * 记录 UP 事件的发生时间
     */
    public final void markUpTime() {
        upTime = System.currentTimeMillis();
    }

    /**
     * 记录 Click 事件的发生时间
     */
    public final void markClickTime() {
        clickTime = System.currentTimeMillis();
    }

    /**
     * 广告被关闭
     */
    public void closeAd() {
        // The listener is called first, then close stats are sent; the stats go out even when no
        // listener is set.
        if (interactionListener != null) {
            interactionListener.onAdClosed();
        }
        //adTask 统计
        reportAdCloseStats(this);
    }

    public void onDownloadStatusChanged(int appStatus) {
        if (interactionListener != null) {
            interactionListener.onDownloadStatusChanged(appStatus);
        }
    }

    /**
     * 广告事件
     */
    public void onAdEvent(int event, Object object) {
        // The null-data substitution happens only inside this branch. Without a listener, the
        // original object is what WaStatsHelper receives below.
        if (interactionListener != null) {
            object = resolveEventData(event, object);
            interactionListener.onAdEvent(event, object);
        }
        String method = "";
        String event1 = "";
        // Events 1, 4, 8 and 9 map to named video phases. Event 2 leaves both strings empty and is
        // not recorded at all. Any other event is recorded as event_other with its number as the
        // phase; for example, event 7 gives phase "7".
        if (event == 1) {
            method = "video_start";
            event1 = "phase_video_start";
        } else if (event == 4) {
            method = "video_end";
            event1 = "phase_video_end";
        } else if (event == 8) {
            method = "video_pause";
            event1 = "phase_video_pause";
        } else if (event == 9) {
            method = "video_resume";
            event1 = "phase_video_resume";
        } else if (event != 2) {
            // 事件 2 不进行统计
            event1 = String.valueOf(event);
            method = "event_other";
        }
        if (StringUtils.isNotEmpty(method) && StringUtils.isNotEmpty(event1)) {
            SessionStats.record(mAdTask, this, method, event1);
            WaStatsHelper.report(mAdTask, this, event, object);
        }
    }

    private Object resolveEventData(int eventId, Object eventData) {
        // Supplied data is always returned as is. Only null data for events 1, 3 or 4 is replaced
        // with a per-slot config integer that defaults to 0; other events keep null.
        if (eventData != null) {
            return eventData;
        }
        if (eventId == 3 || eventId == 1 || eventId == 4) {
            return mAdTask.getAdContext().getAdConfig().getInt(mAdTask.getSlotKey(), "noah_reward_lasso", 0);
        }
        return eventData;
    }

    /**
     * 当前的 adapter 的广告物料是否已经准备好
     */
    public boolean isReadyForShow() {
        // Returns false when the product has no host.
        AdnHost adnHost = getAdProduct().getAdHost();
        return adnHost != null && adnHost.isReadyForShow(this);
    }

    private void reportAdShowStats(AdAdapter adapter) {
        WaStatsHelper.report(mAdTask, "ad_show", adapter, null);
    }

    private void reportAdShowEvent(AdAdapter adapter) {
        SessionStats.record(mAdTask, "ad_show", "phase_ad_show", adapter);
        WaStatsHelper.report(mAdTask, "ad_show_adn", adapter, null);
    }

    private void reportAdClick(ClickAction clickAction) {
        SessionStats.record(mAdTask, "ad_click", "phase_ad_click", this);
        Map<String, String> map = new HashMap<String, String>();
        if (clickAction != null) {
            map.put("ad_clk_action", String.valueOf(clickAction.getValue()));
            map.put("ad_clk_channel", String.valueOf(clickAction.getChannel()));
        }
        long containerActTime = this.containerActTime;
        // The flag is "1" only when a container up was marked and the later up event came after
        // it. For example, container 1000 and up 1200 give "1", while no container mark (0) gives
        // "0".
        map.put("has_container_act_up", containerActTime > 0 && upTime - containerActTime > 0 ? "1" : "0");
        // The interval can be zero or negative when marks are missing. For example, if upTime is
        // marked but clickTime never is, the interval is negative.
        map.put("up_and_clk_interval", String.valueOf(clickTime - upTime));
        WaStatsHelper.report(mAdTask, "ad_click", this, map);
    }

    private void reportAdCloseStats(AdAdapter adapter) {
        WaStatsHelper.report(mAdTask, "ad_close", adapter, null);
    }

    public final AdProduct getAdProduct() {
        return adProduct;
    }

    /**
     * 返回广告的出价
     */
    public double getPrice() {
        return getAdProduct().getPrice();
    }

    public int getAdFormat() {
        return getAdProduct().getAdFormat();
    }

    public void fetchDownloadApkInfo(IFetchDownloadApkInfoCallback callback) {
        AdnHost adnHost = getAdProduct().getAdHost();
        if (adnHost != null) {
            adnHost.fetchDownloadApkInfo(this, callback);
        }
    }

    public void setDownloadConfirmListener(IDownloadConfirmListener downloadConfirmListener) {
        AdnHost adnHost = getAdProduct().getAdHost();
        if (adnHost != null) {
            adnHost.setDownloadConfirmListener(this, downloadConfirmListener);
        }
    }

    /**
     * 获取 APK 下载状态
     */
    public int getApkDownloadStatus() {
        AdnHost adnHost = getAdProduct().getAdHost();
        if (adnHost != null) {
            return adnHost.getApkDownloadStatus(this);
        }
        // Returns -1 when there is no host to ask.
        return -1;
    }

    public NegativeFeedBackInfo getNegativeFeedBackInfo() {
        return negativeFeedBackInfo;
    }

    public void setNegativeFeedBackInfo(NegativeFeedBackInfo negativeFeedBackInfo) {
        this.negativeFeedBackInfo = negativeFeedBackInfo;
    }

    public boolean hasSession() {
        return getAdTask().hasSession();
    }

    public String getSessionId() {
        // The parent task's session is preferred when one is set; otherwise the adapter's own task
        // is used.
        AdTask adTask = this.parentAdTask;
        if (adTask == null) {
            adTask = mAdTask;
        }
        return adTask.getSessionId();
    }

    /**
     * 判断是否是 bidding 广告
     *
     * @return true 表示是 bidding 广告，false 表示不是 bidding 广告
     */
    public boolean isBiddingAd() {
        return adProduct.isBiddingAd();
    }

    public String getAdSubType() {
        return adProduct.getAdSubType();
    }

    public int getAdSourceType() {
        return adProduct.getAdSourceType();
    }

    public final void setClickPosition(int clickX, int clickY) {
        this.clickX = clickX;
        this.clickY = clickY;
    }

    public final int getClickX() {
        return clickX;
    }

    public final int getClickY() {
        return clickY;
    }

    public void sendWinNotification(int outPrice) {
        // Only a win stores the outer price on the product; sendLossNotification reports without
        // touching the product.
        getAdProduct().put(1078, outPrice);
        Map<String, String> stats = new HashMap<String, String>();
        stats.put("result", "1");
        stats.put("outer_price", String.valueOf(outPrice));
        WaStatsHelper.report(mAdTask, "ad_bid_result_outer", this, stats);
    }

    public void sendLossNotification(int outPrice, int reason) {
        Map<String, String> stats = new HashMap<String, String>();
        stats.put("result", "0");
        stats.put("outer_price", String.valueOf(outPrice));
        stats.put("reason", String.valueOf(reason));
        WaStatsHelper.report(mAdTask, "ad_bid_result_outer", this, stats);
    }

    public void sendNotification(boolean isWin, int outPrice, int reason, Map<String, String> exStats) {
        Map<String, String> stats = new HashMap<String, String>();
        if (isWin) {
            getAdProduct().put(1078, outPrice);
            stats.put("result", "1");
        } else {
            stats.put("result", "0");
            stats.put("reason", String.valueOf(reason));
        }
        stats.put("outer_price", String.valueOf(outPrice));
        // Extra stats are added last, so they can overwrite result, reason or outer_price.
        if (exStats != null && !exStats.isEmpty()) {
            stats.putAll(exStats);
        }
        WaStatsHelper.report(mAdTask, "ad_bid_result_outer", this, stats);
    }

    public void setVideoLifeCallback(IVideoLifeCallback videoLifeCallback) {
        mVideoLifeCallback = videoLifeCallback;
    }

    public IVideoLifeCallback getVideoLifeCallback() {
        return mVideoLifeCallback;
    }
}
