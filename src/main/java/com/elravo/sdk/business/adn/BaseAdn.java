/*
 * Provides the shared base for ad-network integrations. A subclass supplies fetchAd and optional
 * per-ad extractors for price, create type, industries and landing links, while this class runs
 * loading, pricing, demand caching and reporting around them. loadAd arms a load timeout and may
 * answer from ads already held or from the rerank cache; otherwise it calls fetchAd with a
 * listener whose results flow through onAdLoaded or onAdError, then onAdReceive, and finally
 * sendLoadAdResultCallBack. fetchPrice picks a price source by bid type, and the answer reaches
 * the one-shot price callback. mAdAdapter and mAdAdapterList, which this class only reads and
 * clears, decide whether a load reports success, while mAds holds the raw ads.
 */
package com.elravo.sdk.business.adn;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.elravo.api.AdError;
import com.elravo.api.DownloadApkInfo;
import com.elravo.api.IDownloadConfirmListener;
import com.elravo.api.IFetchDownloadApkInfoCallback;
import com.elravo.api.IRewardsQueryCallback;
import com.elravo.api.ISdkExTouchAreaService;
import com.elravo.api.ISdkViewTouchService;
import com.elravo.api.ISdkWebOverlayService;
import com.elravo.api.SdkDebugEnvoy;
import com.elravo.api.SdkTestPlug;
import com.elravo.logger.util.RunLog;
import com.elravo.sdk.business.ad.AdProduct;
import com.elravo.sdk.business.adn.adapter.AdAdapter;
import com.elravo.sdk.business.bidding.BidResult;
import com.elravo.sdk.business.bidding.PriceCallback;
import com.elravo.sdk.business.bidding.PriceListener;
import com.elravo.sdk.business.cache.CacheExpireHelper;
import com.elravo.sdk.business.cache.CacheManager;
import com.elravo.sdk.business.cache.CacheParamBuilder;
import com.elravo.sdk.business.cache.CacheService;
import com.elravo.sdk.business.cache.CacheShell;
import com.elravo.sdk.business.cache.RecycleService;
import com.elravo.sdk.business.check.AdVerifier;
import com.elravo.sdk.business.config.server.AdConfig2;
import com.elravo.sdk.business.config.server.AdnInfo;
import com.elravo.sdk.business.detective.DetectiveCollector;
import com.elravo.sdk.business.detective.DetectiveEvent;
import com.elravo.sdk.business.detective.DetectiveManager;
import com.elravo.sdk.business.download.ApkInfoFetcher;
import com.elravo.sdk.business.engine.AdContext;
import com.elravo.sdk.business.engine.AdTask;
import com.elravo.sdk.business.fetchad.AdLoadCallback;
import com.elravo.sdk.business.fetchad.DemandAdCallback;
import com.elravo.sdk.business.monitor.AdMonitor;
import com.elravo.sdk.business.repeat.RepeatManager;
import com.elravo.sdk.business.tsl.TslInfo;
import com.elravo.sdk.business.tsl.TslManager;
import com.elravo.sdk.constant.ClickType;
import com.elravo.sdk.dao.DaoFactory;
import com.elravo.sdk.db.AdEventRecord;
import com.elravo.sdk.service.ExTouchAreaService;
import com.elravo.sdk.service.ServiceParam;
import com.elravo.sdk.service.SlideTouchService;
import com.elravo.sdk.service.SuggestShowService;
import com.elravo.sdk.service.WebOverlayParams;
import com.elravo.sdk.stats.AdStats;
import com.elravo.sdk.stats.AdnWatcher;
import com.elravo.sdk.stats.session.SessionStats;
import com.elravo.sdk.stats.wa.WaStatsHelper;
import com.elravo.sdk.util.CollectionUtils;
import com.elravo.sdk.util.CommonUtils;
import com.elravo.sdk.util.LogUtils;
import com.elravo.sdk.util.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Generic over T, the raw ad object the network returns. The suppression covers the raw List, Map
 * and CacheShell uses below, such as the cached list that loadAd assigns to mAds.
 */
@SuppressWarnings("rawtypes")
public abstract class BaseAdn<T> implements AdnHost {
    private static final String TAG = "BaseAdn";

    /**
     * Owning task, and the source of slot key, session id, config, request info and every
     * reportEvent, reportStats and reportAdStatus call.
     */
    protected AdTask mAdTask;
    protected AdConfig2 mConfig;
    protected AdnInfo mAdnInfo;
    protected AdLoadCallback mAdCallBack;
    protected DemandAdCallback mDemandAdCallback;
    /**
     * Set only by onPriceReceive. getPrice prefers it over the adapter price unless the ADN has a
     * fixed price.
     */
    protected PriceInfo mPriceInfo;
    /**
     * One-shot: the task posted by sendPriceCallBack clears it after delivery, so later price
     * events deliver nothing until fetchPrice installs a new one.
     */
    protected PriceCallback mPriceCallBack;
    /**
     * Single-adapter result. sendLoadAdResultCallBack uses it only when mAdAdapterList is empty,
     * and while it is non-null loadAd skips a fresh fetch.
     */
    protected AdAdapter mAdAdapter;
    /**
     * Multi-adapter result, held in a ConcurrentLinkedQueue so iterating it does not throw on
     * concurrent change. getAdAdapters hands out a copy, and a non-empty queue takes precedence
     * over mAdAdapter when the load result is sent.
     */
    protected Queue<AdAdapter> mAdAdapterList = new ConcurrentLinkedQueue<>();

    protected String mTaskId;
    /**
     * Both ids are replaced with fresh random UUIDs in the constructor. mFetchAdId tags the
     * session report in statsAdError, and mFetchPriceId tags the price-request reports.
     */
    protected String mFetchAdId = "";
    protected String mFetchPriceId = "";
    /**
     * Tracks the stage of this ADN through the mark calls (load start, send, receive, error,
     * timeout, abort). getStatus reads its current status.
     */
    protected AdnWatcher mAdnWatcher;
    protected Context mContext;
    protected Application mApplication;
    protected RecycleService mRecyleService;
    protected ApkInfoFetcher mDownloadApkInfoFetcher;

    /**
     * Per-adapter download-info fetchers, consulted before the shared mDownloadApkInfoFetcher.
     * destroy removes an adapter's entry.
     */
    protected final Map<AdAdapter, ApkInfoFetcher> mDownloadFetcherMap = new HashMap<>();
    /**
     * Resolved once for the task in the constructor. loadDemandAd and onDemandAdLoaded look the
     * service up again through CacheManager.getService(mAdTask).
     */
    protected final CacheService mCacheService;

    /**
     * Raw ads from the last successful fetch or cache hit. isAdReady, canFillAdAtOnce and getAd
     * read it, and a non-empty list lets loadAd answer without a request.
     */
    protected List<T> mAds = new ArrayList<>();
    /**
     * Used only by the normal-load listener in loadAd. Demand loads ignore it.
     */
    protected boolean mHandleError = true;

    /**
     * Set by onPriceTimeOut and never reset in this class. Once it is set, onPriceReceive drops
     * any later price, so a late price cannot replace the timed-out result. It is volatile so the
     * write from the posted timeout task is seen by whichever thread delivers the price.
     */
    private volatile boolean mPriceTimeout;

    // 获取sdk广告价格超时
    private final Runnable mPriceTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            onPriceTimeOut();
        }
    };
    // 获取sdk广告接口调用超时
    private final Runnable mAdTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            onLoadAdTimeOut();
        }
    };

    /**
     * checkoutAdnSdkBuildIn runs before any field below is assigned, so an override cannot rely on
     * mAdTask, mAdnInfo, mConfig or the contexts. adTask.getAdContext() must return non-null,
     * since getConfig is called on it at once.
     */
    protected BaseAdn(AdnInfo adnInfo, AdTask adTask) {
        checkoutAdnSdkBuildIn();
        mAdTask = adTask;
        mAdnInfo = adnInfo;
        mTaskId = mAdTask.getTaskId();
        mConfig = mAdTask.getAdContext().getConfig();
        mContext = AdContext.getApplicationContext();
        mApplication = AdContext.getApplication();
        mAdnWatcher = new AdnWatcher(adnInfo.getSlotKey());

        mFetchAdId = UUID.randomUUID().toString();
        mFetchPriceId = UUID.randomUUID().toString();
        mCacheService = CacheManager.getService(mAdTask);
    }

    /**
     * True once mAds holds at least one raw ad. This does not depend on adapters, so it can be
     * true while both adapter fields are empty.
     */
    public boolean isAdReady() {
        return !CollectionUtils.isEmpty(mAds);
    }

    /**
     * Every core log line carries slot key, session id, ADN name and placement id, in that order,
     * before the message.
     */
    protected void logCoreI(String message) {
        RunLog.i("Noah-Core", "[%s]-[%s]-[%s]-[%s] %s", mAdTask.getSlotKey(), mAdTask.getSessionId(),
                mAdnInfo.getAdnName(), mAdnInfo.getPlacementId(), message);
    }

    protected void logCoreE(String message) {
        RunLog.e("Noah-Core", "[%s]-[%s]-[%s]-[%s] %s", mAdTask.getSlotKey(), mAdTask.getSessionId(),
                mAdnInfo.getAdnName(), mAdnInfo.getPlacementId(), message);
    }

    /**
     * Only these ADN ids run the base fetch in loadAd and loadDemandAd. For any other id, loadAd
     * returns after arming the timeout and storing the callback, and loadDemandAd returns after
     * storing its callback, without fetching here.
     */
    protected boolean useSuperLoadAd() {
        return mAdnInfo.getAdnId() == 18
                || mAdnInfo.getAdnId() == 8
                || mAdnInfo.getAdnId() == 22
                || mAdnInfo.getAdnId() == 23
                || mAdnInfo.getAdnId() == 25;
    }

    /**
     * Arms the load timeout before branching, so the timeout is cancelled only on paths that reach
     * onAdReceive, onAdError or sendLoadAdResultCallBack. On any other path onLoadAdTimeOut fires
     * after mAdnInfo.getLoadTimeout() milliseconds and sends the result.
     */
    @Override
    public void loadAd(AdLoadCallback loadCallback) {
        mAdTask.reportEvent(72, new String[]{mAdnInfo.getAdnKey(), mAdnInfo.getPlacementId()});
        logCoreI("load ad start!!!");

        mAdnWatcher.markLoadStart();
        mAdCallBack = loadCallback;

        postAdTimeOutRunnable();

        // 直接发起一次请求，但是有可能已经拿到缓存
        if (mAdAdapterList.isEmpty() && mAdAdapter == null) {
            if (!useSuperLoadAd()) {
                return;
            }

            // Raw ads kept from an earlier fetch are reused without a new request or a send
            // report.
            if (isAdReady()) {
                logCoreI("ads ready!!!");
                onAdLoaded(mAds);
                return;
            }

            // Recorded before the cache lookup, so a cache hit still counts as one send.
            onAdSend();

            // 如果开启聚合降级的缓存策略
            if (useRerankCacheMediation()) {
                // Cache lookups are keyed by the placement id, and at most getCacheSize ads are
                // asked for.
                String slotKey = mAdnInfo.getPlacementId();
                // 代表打开了聚合降级
                List cacheList = mCacheService.getCachedAds(slotKey, mAdnInfo.getCacheSize());
                boolean cacheHit = cacheList != null && !cacheList.isEmpty();
                if (cacheHit) {
                    logCoreI("cache hit!!!");
                    mAdTask.reportEvent(76, new String[]{mAdnInfo.getAdnKey(), mAdnInfo.getPlacementId()});
                    // The cached list replaces mAds, so isAdReady and getAd see it and a later
                    // loadAd can reuse it.
                    mAds = cacheList;
                    onAdLoaded(cacheList);
                    return;
                }
                //如果没有在降级的缓存策略 但配置了只请求缓存，则直接返回
                if (onlyRequestCache()) {
                    logCoreE("only use cache but cache not hit!!!");
                    onAdError(new AdError(-1, "only cache no ads"));
                    return;
                }
            }

            final AdnLoadRequest.AdLoadParams<T> params = new AdnLoadRequest.AdLoadParams<>();
            // getContext falls back to the application context when there is no activity, so this
            // fails only if that is null as well.
            if (getContext() == null) {
                onAdError(new AdError("loadAd context is null"));
                return;
            }
            params.context = getContext();
            // Requests as many ads as the configured cache size. The two cache flags are passed on
            // so fetchAd can see them as well.
            params.count = mAdnInfo.getCacheSize();
            params.useRerankCache = useRerankCacheMediation();
            params.onlyRequestCache = onlyRequestCache();
            params.listener = new AdnLoadRequest.AdLoadListener<T>() {
                @Override
                public void onRequestAd() {

                }

                @Override
                public void onAdLoaded(List<T> ads) {
                    logCoreI("fetch ad suc!!!, size = " + (ads == null ? 0 : ads.size()));
                    // Any load result switches error handling off, so a later onAdLoadError from
                    // the same request is ignored. Each new fetch in loadAd sets it back to true.
                    mHandleError = false;
                    // A null or empty list counts as no fill: event 100 is reported and the load
                    // fails, with mHandleError already off.
                    if (ads != null && ads.size() > 0) {
                        mAds = ads;
                        // Qualified with BaseAdn.this because the listener's own onAdLoaded would
                        // otherwise be called recursively.
                        BaseAdn.this.onAdLoaded(ads);
                    } else {
                        mAdTask.reportEvent(100, new String[]{mAdnInfo.getAdnKey(), mAdnInfo.getPlacementId()});
                        onAdError(new AdError("loadAd response is null"));
                        RunLog.i("Noah-Core", mAdTask.getSessionId(), mAdTask.getSlotKey(), ":", mAdnInfo.getAdnId(),
                                TAG, "loadAd no fill");
                    }
                }

                @Override
                public void onAdLoadError(AdError error) {
                    logCoreE("fetch ad error!!!, code = " + error.getErrorCode() + ", msg = " + error.getErrorMessage());
                    if (!mHandleError) {
                        return;
                    }
                    mHandleError = false;
                    // The error is reported to stats before onAdError, which then logs it, cancels
                    // the timeout and sends the load result.
                    mAdTask.reportStats("adError", AdStats.buildStatsMap(mAdnInfo, null, error.getErrorCode(), error.getErrorMessage()));
                    onAdError(error);
                }
            };
            logCoreI("fetch ad start!!!");
            // Reset just before fetchAd so this request's error is handled, even if an earlier
            // request left the flag false.
            mHandleError = true;
            fetchAd(params);
        } else {
            mAdTask.reportEvent(75, new String[]{mAdnInfo.getAdnKey(), mAdnInfo.getPlacementId()});
            if (mAdAdapter != null) {
                // remoteVerifyAd answers through sendLoadAdResultCallBack when verification
                // passes. When it fails, it clears both adapter holders and fails the load.
                remoteVerifyAd(mAdAdapter.getAdProduct().getAssetId());
            }
            logCoreE("adapter empty, load ad abort!!!");
        }
    }

    /**
     * Shared success path for ready ads, cache hits and fresh fetches. sendLoadAdResultCallBack,
     * reached through onAdReceive(true), judges success by the adapter fields, so if onAdResponse
     * leaves both empty the caller gets onAdLoadFailed even though ads arrived.
     */
    protected void onAdLoaded(List<T> ads) {
        mAdTask.reportEvent(73, new String[]{mAdnInfo.getAdnKey(), mAdnInfo.getPlacementId()});
        onAdResponse(ads);
        onAdReceive(true);
    }

    /**
     * 接口返回之后处理上下文之前
     */
    protected void onAdResponse(List<T> ads){

    }

    /**
     * Fetches ads only to fill the cache. Results become CacheShells in onDemandAdLoaded, and the
     * caller learns only success or failure through DemandAdCallback. Unlike loadAd it arms no
     * timeout, and its listener never touches mAds, mHandleError or the adapters.
     */
    @Override
    public void loadDemandAd(DemandAdCallback callback, final Map<String, String> extras) {
        mAdTask.reportEvent(90, new String[]{mAdnInfo.getAdnKey(), mAdnInfo.getPlacementId()});

        mDemandAdCallback = callback;

        logCoreI("load demand ad start!!!");
        if (!useSuperLoadAd()) {
            return;
        }

        final CacheService cacheService = CacheManager.getService(mAdTask);
        // Asks the cache service how many ads to request for this placement, given the configured
        // demand cache size. The same count is reported as the target in onDemandAdSend and
        // onDemandAdReceive.
        final int needCount = cacheService.getCacheCount(mAdnInfo.getPlacementId(), mAdnInfo.getDemandCacheSize());

        final AdnLoadRequest.AdLoadParams<T> params = new AdnLoadRequest.AdLoadParams<>();
        // A missing context fails through onAdError, the load-result path, so the demand callback
        // is not sent here.
        if (getContext() == null) {
            onAdError(new AdError("loadDemandAd context is null"));
            return;
        }
        params.context = getContext();
        params.count = needCount;
        // Demand loads always bypass the rerank-cache and only-cache options, whatever the request
        // info says.
        params.useRerankCache = false;
        params.onlyRequestCache = false;
        params.listener = new AdnLoadRequest.AdLoadListener<T>() {
            @Override
            public void onRequestAd() {

            }

            @Override
            public void onAdLoaded(List<T> ads) {
                logCoreI("fetch demand ad suc!!!, size = " + (ads == null ? 0 : ads.size()));
                // A null result is treated as an empty one, so the loop and counts below work. An
                // empty result still ends in a success callback.
                if (ads == null) {
                    ads = new ArrayList<>();
                }

                // Ads are cached before products are built, and the products serve only the
                // receive report.
                onDemandAdLoaded(ads, extras);

                List<AdProduct> adProducts = new ArrayList<>();
                for (T ad : ads) {
                    // Each product records the total count of this response, so for three ads
                    // every product carries 3.
                    AdProduct adProduct = buildProduct(ad, ads.size());
                    if (adProduct != null) {
                        adProducts.add(adProduct);
                    } else {
                        logCoreE("loadDemandAd buildProduct fail");
                    }
                }

                // The demand callback reports success even when fewer ads than asked arrived. For
                // example, needCount 3 with 0 ads is reported as 3 against 0 and still sends true.
                onDemandAdReceive(needCount, ads.size(), extras, adProducts);
            }

            @Override
            public void onAdLoadError(AdError error) {
                logCoreE("fetch ad error!!!, code = " + error.getErrorCode() + ", msg = " + error.getErrorMessage());
                // Code and message survive only inside the new error's text, since the wrapped
                // error is built from a message alone.
                onDemandAdError(new AdError("native ad error : code = "
                        + error.getErrorCode()
                        + " msg = "
                        + error.getErrorMessage()), extras);
            }
        };
        // Reported before fetchAd, so the send record exists even if fetchAd answers
        // synchronously.
        onDemandAdSend(needCount, extras);
        logCoreI("fetch demand ad start!!!");

        fetchAd(params);
    }

    /**
     * buildCacheShells returns null for an empty list, so cacheShells receives null when nothing
     * came back.
     */
    protected void onDemandAdLoaded(List<T> ads, Map<String, String> extras) {
        mAdTask.reportEvent(91, new String[]{mAdnInfo.getAdnKey(), mAdnInfo.getPlacementId()});
        final CacheService cacheService = CacheManager.getService(mAdTask);
        cacheService.cacheShells(buildCacheShells(ads, extras));
    }

    /**
     * Starts from createBaseAdnProduct, then overwrites key 105 with getFinalPrice, which falls
     * back to the discounted per-ad price when getPrice is not positive. Key 1060 keeps the
     * undiscounted SDK price and key 1090 the ad's hashCode. The touch and suggest services are
     * built per ad from the extractor hooks.
     */
    protected AdProduct buildProduct(T ad, int adSize) {
        int createType = getCreateTypeFromAdn(ad);
        AdProduct adProduct = createBaseAdnProduct();
        adProduct.put(1010, createType);
        adProduct.put(105, getFinalPrice(ad));
        adProduct.put(1060, getRealTimePriceFromSDK(ad));
        adProduct.put(1085, createSdkViewTouchService(ad));
        adProduct.put(1102, createSdkExTouchAreaService(ad));
        adProduct.put(1068, createSdkSuggestShowService(ad));
        adProduct.put(102, "查看详情");
        adProduct.put(1023, adSize); // 一次请求，返回的广告总量
        adProduct.put(1090, ad.hashCode());

        // Landing and deep-link URLs are added only when a subclass returns response info. The
        // base returns null.
        AdnResponseInfo adnResponseInfo = getAdnResponseInfo(ad);
        if (adnResponseInfo != null) {
            adProduct.put(1021, adnResponseInfo.getLandingUrl());
            adProduct.put(1049, adnResponseInfo.getDeepLinkUrl());
        }
        return adProduct;
    }

    /**
     * 子类的钩子，在构造函数开始时调用
     */
    protected void checkoutAdnSdkBuildIn() {

    }

    public String getSlotKey() {
        return mAdTask.getSlotKey();
    }

    @Override
    public AdAdapter getAdAdapter() {
        return mAdAdapter;
    }

    @Override
    public List<AdAdapter> getAdAdapters() {
        // Returns a snapshot copy, so callers may modify it and later changes to the queue are not
        // reflected in it.
        return new ArrayList<>(mAdAdapterList);
    }

    /**
     * First raw ad, or null when none has been loaded.
     */
    protected T getAd() {
        if (mAds.size() > 0) {
            return mAds.get(0);
        }
        return null;
    }

    public AdContext getAdContext() {
        return mAdTask.getAdContext();
    }

    @Override
    public AdnInfo getAdnInfo() {
        return mAdnInfo;
    }

    @Override
    public PriceInfo getPriceInfo() {
        return mPriceInfo;
    }

    @Override
    public int getStatus() {
        return mAdnWatcher.getCurrentStatus();
    }

    @Override
    public void onAbort(int reason) {
        // Only records the abort reason on the watcher. Timers and callbacks are left as they are.
        mAdnWatcher.markAbort(reason);

    }

    @Override
    public boolean canFillAdAtOnce() {
        return isAdReady();
    }

    /**
     * Resolves in order: fixed config price, then the price from fetchPrice, then the single
     * adapter's product price, else -1. For example, with the fixed flag on and a fixed price of
     * 12.5, it returns 12.5 even after a bid price arrived. With no flag, no price info and no
     * mAdAdapter, it returns -1.0, and mAdAdapterList is not consulted.
     */
    @Override
    public double getPrice() {
        final double originalConfigPrice = mAdnInfo.getFixedPrice();
        if (mAdnInfo.isFixedPrice()) {
            return originalConfigPrice;
        }
        if (mPriceInfo != null) {
            return mPriceInfo.getPrice();
        }
        if (mAdAdapter != null) {
            return mAdAdapter.getAdProduct().getPrice();
        }
        return -1.0;
    }

    /**
     * Any value at or below zero, including the -1 sentinel, falls back to the per-ad real-time
     * price. For example, getPrice -1, an SDK price of 10 and a discount of 0.9 give 9.0.
     */
    protected double getFinalPrice(T ad) {
        double initPrice = getPrice();
        return initPrice <= 0 ? getRealTimePrice(ad) : initPrice;
    }

    /**
     * The discount applies only to positive SDK prices, through multiplyAndRound. Non-positive
     * values such as the default -1 pass through unchanged.
     */
    protected double getRealTimePrice(T ad) {
        double originalSdkPrice = getRealTimePriceFromSDK(ad);
        double discount = getRealTimePriceDiscount(ad);
        double fixPrice = originalSdkPrice;
        if (originalSdkPrice > 0) {
            fixPrice = CommonUtils.multiplyAndRound(originalSdkPrice, discount, 6);
        }
        logCoreI("getRealTimePrice, origin price: " + originalSdkPrice + ", discount price: " + fixPrice);
        return fixPrice;
    }

    /**
     * Without an override this returns -1, so getRealTimePrice is -1 too and getFinalPrice yields
     * -1 whenever getPrice is not positive.
     */
    protected double getRealTimePriceFromSDK(Object ad) {
        return -1.0;
    }

    /**
     * Unlike getRealTimePrice, no discount is applied here: the fixed price when flagged, else the
     * raw SDK price.
     */
    protected double getPostBackPrice(Object ad) {
        if (mAdnInfo.isFixedPrice()) {
            return mAdnInfo.getFixedPrice();
        }
        return getRealTimePriceFromSDK(ad);
    }

    /**
     * 实时价的抹点处理
     */
    protected double getRealTimePriceDiscount(T ad) {
        boolean enableForce = mAdTask.getAdContext().getConfig().getIntConfig(mAdTask.getSlotKey(), "noah_force_ad_use_discount", 0) == 1;
        // 业务方开关 或者  内部逻辑代码开关 打开。则抹点
        if (!enableForce && !enableRealTimePriceDiscount(ad)) {
            return 1;
        }

        // needPrice must stay false here: a priced param calls getFinalPrice, which can reach
        // getRealTimePrice and then this method again, recursing without end.
        ServiceParam param = createServiceParam(ad, false);
        // A positive fixed price wins. Otherwise the raw SDK price feeds the discount lookup,
        // never an already discounted value.
        param.price = mAdnInfo.getFixedPrice() > 0 ? mAdnInfo.getFixedPrice() : getRealTimePriceFromSDK(ad);

        Map<String, String> map = CacheParamBuilder.buildPriceMap(param);
        double discount = mAdnInfo.getDiscount(map);
        logCoreI("enableRealTimePriceDiscount = true, discount = " + discount);

        return discount;
    }

    /**
     * 实体点抹点开关，默认打开。若有特殊逻辑，则override此函数即可
     */
    protected boolean enableRealTimePriceDiscount(Object ad) {
        return true;
    }

    /**
     * Null when the task holds no activity reference. Otherwise it is whatever the reference
     * yields, which may itself be null.
     */
    protected Activity getActivity() {
        if (mAdTask.getActivityRef() != null) {
            return (Activity) mAdTask.getActivityRef().get();
        }
        return null;
    }

    /**
     * Fills an AdProduct with the fields shared by every ad of this ADN. Key 105 starts as
     * getPrice and buildProduct later overwrites it per ad, and key 1009 holds this BaseAdn
     * instance itself.
     */
    public AdProduct createBaseAdnProduct() {
        AdProduct baseProduct = new AdProduct(mAdnInfo);
        baseProduct.put(105, getPrice());
        baseProduct.put(111, mAdnInfo.getAdnName());
        baseProduct.put(1044, mAdnInfo.getAdnKeyword());
        baseProduct.put(113, mAdnInfo.getLayerLevel());
        baseProduct.put(1007, mAdnInfo.getBidType());
        baseProduct.put(114, mAdnInfo.getLayerId());
        baseProduct.put(115, mAdnInfo.getPlacementId());
        baseProduct.put(120, mAdnInfo.getAdnAppKey());
        baseProduct.put(116, mAdTask.getSessionId());
        baseProduct.put(117, mAdnInfo.getAdnId());
        baseProduct.put(118, mAdnInfo.getAdSignature());
        baseProduct.put(1019, mAdnInfo.getOrderIndex());
        baseProduct.put(1040, mAdnInfo.getBidSort());
        baseProduct.put(1037, mAdnInfo.getBidPosition());
        baseProduct.put(1035, mAdnInfo.getMaterialType());
        baseProduct.put(1047, mAdnInfo.getPriorityLevel());
        baseProduct.put(1031, isTogetherAdPrice() ? 1 : 0);
        baseProduct.put(1032, mAdTask.getRequestIndex());
        baseProduct.put(1069, mAdTask.getRequestInfo().scene);
        baseProduct.put(1051, mAdnInfo.getDemandCacheSize());
        baseProduct.put(1052, mAdnInfo.isAutoRefresh() ? 1 : 0);
        baseProduct.put(1034, mAdnInfo.getExtraInfo());
        // Each product gets its own fresh TslInfo.
        baseProduct.put(1092, new TslInfo());
        baseProduct.put(1059, mAdnInfo.getAdnIdExtra());
        baseProduct.put(1083, mAdnInfo.getDiscount(null));
        baseProduct.put(508, mConfig.getAdnPriority(getSlotKey(), mAdnInfo.getAdnName()));
        baseProduct.put(529, mConfig.getAdnIntConfig(getSlotKey(), getAdnInfo().getAdnId(), "admob_cce_poi", 2));
        baseProduct.put(1045, mAdTask.isPreload() ? 1 : 0);
        baseProduct.put(1054, mAdnInfo.isInsurance() ? 1 : 0);
        baseProduct.put(1071, mAdnInfo.getAdSlotType());
        baseProduct.put(528, getSlotKey());
        baseProduct.put(1006, false);
        baseProduct.put(1008, isReplaceAdShowFromSdk());
        baseProduct.put(1009, this);
        baseProduct.put(1043, isTemplateRenderType());

        // Cache window: start is now, the period comes from computeCacheDuration, and end is start
        // plus period. For example, a start of 1,000,000 ms and a period of 1,800,000 ms give an
        // end of 2,800,000 ms.
        long startTimeStamp = System.currentTimeMillis();
        long period = AdAdapter.computeCacheDuration(mConfig, mAdnInfo);
        long endTimeStamp = startTimeStamp + period;
        baseProduct.put(1005, startTimeStamp);
        baseProduct.put(119, period);
        baseProduct.put(1077, endTimeStamp);
        return baseProduct;
    }

    /**
     * Also called with null by sendLoadAdResultCallBack, which is what makes the load callback
     * one-shot.
     */
    public void setAdCallBack(AdLoadCallback callBack) {
        mAdCallBack = callBack;
    }

    public void setPriceCallBack(PriceCallback callBack) {
        mPriceCallBack = callBack;
    }

    public AdLoadCallback getAdCallBack() {
        return mAdCallBack;
    }

    /**
     * Order matters here. Bid types 1, 2 and 3 are checked before isBodyPriceType, and type 4 only
     * after it, so a type-4 ADN flagged as body-priced takes the ad-body path. Any other type
     * leaves isSuc true and starts nothing, so no price timeout is armed and no callback is sent.
     */
    @Override
    public void fetchPrice(final PriceCallback callback) {
        mPriceCallBack = callback;
        boolean isSuc = true;
        if (1 == mAdnInfo.getBidType()) {
            isSuc = fetchPriceFromAdnSdk();
        } else if (2 == mAdnInfo.getBidType()) {
            isSuc = fetchPriceFromServer();
        } else if (3 == mAdnInfo.getBidType()) {
            isSuc = fetchPriceFromAdBody();
        } else if (mAdnInfo.isBodyPriceType()) {
            // 表示广告体价格
            isSuc = fetchPriceFromAdBody();
        } else if (4 == mAdnInfo.getBidType()) {
            isSuc = fetchPriceFromConfig();
        }
        // Among the base paths only the server path can return false, and then onPriceError
        // answers without a timeout having been armed.
        if (!isSuc) {
            onPriceError();
        }
    }

    /**
     * Only logs and arms the price timeout. The price itself has to reach onPriceReceive from
     * outside this method, or the timeout answers after price_time_out milliseconds, 5000 by
     * default.
     */
    protected boolean fetchPriceFromAdnSdk() {
        LogUtils.logEvent("Noah-Core",
                mAdTask.getSessionId(),
                mAdTask.getSlotKey(),
                TAG,
                "fetch price from sdk",
                "adn name:" + mAdnInfo.getAdnName() + " appKey: " + mAdnInfo.getAdnAppKey()
                        + " placementId: " + mAdnInfo.getPlacementId());
        onPriceSend();
        return true;
    }

    /**
     * Same as the SDK path: the price is expected from the ad body through onPriceReceive or
     * onPriceError, with the timeout as fallback.
     */
    protected boolean fetchPriceFromAdBody() {
        LogUtils.logEvent("Noah-Core",
                mAdTask.getSessionId(),
                mAdTask.getSlotKey(),
                TAG,
                "fetch price from ad body",
                "adn name:" + mAdnInfo.getAdnName() + " appKey: " + mAdnInfo.getAdnAppKey()
                        + " placementId: " + mAdnInfo.getPlacementId());
        onPriceSend();
        return true;
    }

    /**
     * Returns false before onPriceSend when the task has no bidding manager, so no timeout is
     * armed and fetchPrice reports the error.
     */
    private boolean fetchPriceFromServer() {
        LogUtils.logEvent("Noah-Core",
                mAdTask.getSessionId(),
                mAdTask.getSlotKey(),
                TAG,
                "fetch price from server",
                "adn name:" + mAdnInfo.getAdnName() + " appKey: " + mAdnInfo.getAdnAppKey()
                        + " placementId: " + mAdnInfo.getPlacementId());
        if (mAdTask.getBiddingManager() == null) {
            return false;
        }
        // The timeout is armed before the request, so even an immediate reply finds it posted and
        // cancels it in onPriceReceive.
        onPriceSend();
        mAdTask.getBiddingManager().requestPrice(mAdnInfo, new PriceListener() {
            @Override
            public void onPriceReceived(PriceInfo info) {
                onPriceReceive(info);
            }

            @Override
            public void onPriceFailed() {
                BaseAdn.this.onPriceError();
            }
        });
        return true;
    }

    /**
     * Completes synchronously: the timeout posted by onPriceSend is removed at once by
     * onPriceReceive, and the callback gets a PriceInfo holding the fixed price.
     */
    protected boolean fetchPriceFromConfig() {
        LogUtils.logEvent("Noah-Core",
                mAdTask.getSessionId(),
                mAdTask.getSlotKey(),
                TAG,
                "fetch price from config",
                "adn name:" + mAdnInfo.getAdnName() + " appKey: " + mAdnInfo.getAdnAppKey()
                        + " placementId: " + mAdnInfo.getPlacementId());
        onPriceSend();
        PriceInfo localPriceInfo = new PriceInfo(mAdnInfo.getFixedPrice());
        onPriceReceive(localPriceInfo);
        return true;
    }

    /**
     * Only adapters in mAdAdapterList are notified, so a lone mAdAdapter with an empty list hears
     * nothing, and adapters in neither result set are skipped. The price is cast to int, so 12.9
     * is sent as 12, and the base win and loss hooks do nothing.
     */
    @Override
    public void notifyBid(BidResult bidResult) {
        if (mAdAdapterList.isEmpty()) {
            return;
        }

        for (AdAdapter adapter : mAdAdapterList) {
            if (bidResult.winAdapters.contains(adapter)) {
                LogUtils.logSimple("Noah-Core", TAG, mAdnInfo.getAdnId() + " " + mAdnInfo.getPlacementId() + " bidding win");
                sendWinNotification(adapter, (int) adapter.getPrice());
            } else if (bidResult.lossAdapters.contains(adapter)) {
                LogUtils.logSimple("Noah-Core", TAG, mAdnInfo.getAdnId() + " " + mAdnInfo.getPlacementId() + " bidding loss");
                sendLossNotification(adapter, (int) adapter.getPrice(), -1);
            }
        }
    }

    @Override
    public void recycleRerankAd(AdAdapter adapter, Map<String, String> others) {

    }

    @Override
    public void retryLoadAd() {

    }

    /**
     * 取得价格超时处理
     */
    private void onPriceTimeOut() {
        LogUtils.logEvent("Noah-Core",
                mAdTask.getSessionId(),
                mAdTask.getSlotKey(),
                TAG,
                "fetch price timeout",
                "adn name:" + getAdnInfo().getAdnName());
        mPriceTimeout = true;
        sendPriceCallBack();
        mAdTask.reportStats("adPriceTimeout", AdStats.buildStatsMap(mAdnInfo, null));
    }

    private void removePriceTimeOutRunnable() {
        ThreadUtils.removeRunnable(mPriceTimeOutRunnable);
    }

    /**
     * Per-ADN config key price_time_out, default 5000 milliseconds, posted with the same
     * ThreadUtils target 2 used for the callbacks here.
     */
    private void postPriceTimeOutRunnable() {
        int timeout = mConfig.getAdnIntConfig(getSlotKey(), getAdnInfo().getAdnId(), "price_time_out", 5000);
        ThreadUtils.postDelayed(2, mPriceTimeOutRunnable, timeout);
    }

    /**
     * 请求广告超时处理
     */
    protected void onLoadAdTimeOut() {
        LogUtils.logEvent("Noah-Core",
                mAdTask.getSessionId(),
                mAdTask.getSlotKey(),
                TAG,
                "load ad timeout",
                "adn name:" + getAdnInfo().getAdnName());
        mAdnWatcher.markLoadTimeout();
        adnError(AdError.TIMEOUT);
        mAdTask.reportStats("adTimeout", AdStats.buildStatsMap(mAdnInfo, null));
        sendLoadAdResultCallBack();
    }

    private void removeAdTimeOutRunnable() {
        ThreadUtils.removeRunnable(mAdTimeOutRunnable);
    }

    /**
     * No lower bound is applied. The configured load timeout is used as given.
     */
    private void postAdTimeOutRunnable() {
        long timeout = mAdnInfo.getLoadTimeout();
        logCoreI("post time out runnable, timeout: " + timeout);
        ThreadUtils.postDelayed(2, mAdTimeOutRunnable, timeout);
    }

    /**
     * A null error is ignored. Otherwise the ADN name and placement id are appended as
     * "adn:name/placement" before the task reports it.
     */
    protected void adnError(AdError error) {
        // 记录广告异常错误信息
        if (error != null) {
            AdError wrappedError = error.appendMessage("adn:" + mAdnInfo.getAdnName() + "/" + mAdnInfo.getPlacementId());
            mAdTask.reportError(wrappedError);
        }
    }

    /**
     * 发起取价请求
     */
    protected final void onPriceSend() {
        postPriceTimeOutRunnable();
        mAdnWatcher.markPriceSend();
        mAdTask.reportStats("adPriceSend", AdStats.buildStatsMap(mAdnInfo, null));
    }

    /**
     * Stores priceInfo as given, even null, then cancels the timeout before posting the callback.
     */
    protected final void onPriceReceive(PriceInfo priceInfo) {
        if (mPriceTimeout) {
            return;
        }
        mPriceInfo = priceInfo;
        mAdnWatcher.markPriceReceive();
        mAdTask.reportStats("adPriceReceive", AdStats.buildStatsMap(mAdnInfo, null));
        removePriceTimeOutRunnable();
        sendPriceCallBack();
    }

    /**
     * Does not check mPriceTimeout, so an error after a timeout posts another send. Only the first
     * queued send finds the callback set.
     */
    protected final void onPriceError() {
        mAdTask.reportStats("adPriceError", AdStats.buildStatsMap(mAdnInfo, null));
        removePriceTimeOutRunnable();
        sendPriceCallBack();
    }

    /**
     * 取得价格
     */
    private void statsPriceRequest() {
        List<AdnInfo> list = new ArrayList<>();
        list.add(mAdnInfo);
        WaStatsHelper.reportPriceRequest(mAdTask, mFetchPriceId, mAdnInfo);
        // private or together (auto).
        if (isBidFromSdk()) {
            SessionStats.reportSession(mAdTask, mFetchPriceId, mAdnInfo.getLayerLevel(), mAdnInfo.getLayerId(), list, mAdnInfo.getAdnId());
        } else if (isTogetherAdPrice()) {
            SessionStats.reportSession(mAdTask, mFetchPriceId, "phase_ad_request_get_asset_price", mAdnInfo, true);
        }
    }

    /**
     * 发起请求
     */
    protected void onAdSend() {
        onAdSend(null);
    }

    /**
     * Records the send on the watcher, in stats, as a persisted ad_send record and as test-plug
     * event 1. When debug is enabled in config, it also logs a one-line summary of area, rank,
     * layer, priority, PD or RTB mode, name, placement, signature and scene.
     */
    protected void onAdSend(Map<String, String> others) {
        mAdnWatcher.markAdSend();
        WaStatsHelper.reportAdSend(mAdTask, mAdnInfo, mAdnWatcher, others);
        mAdTask.reportStats("adSend", AdStats.buildStatsMap(mAdnInfo, null));
        String insurance = mAdnInfo.isInsurance() ? "ad send: [insurance] " : "ad send: ";
        if (mAdTask.getAdContext().getConfig().isDebugEnabled()) {
            String rank = String.valueOf(mAdnInfo.getAdnRank());
            String area = mAdnInfo.getAreaType() == 1 ? "串行域" : "并行域";
            String level = mAdnInfo.getLayerLevel() == 1 ? "[串行层]" : "[并行层]";
            String priority = "[优先级:" + mAdnInfo.getPriorityLevel() + "]";
            String adn = "[" + mAdnInfo.getAdnName() + "]";
            String scene = "[" + mAdnInfo.getSceneName() + "]";
            String ppCode = "[" + mAdnInfo.getPlacementId() + "]";
            String order = mAdnInfo.isPdMode() ? "[PD]" : "[RTB]";
            String signature = mAdnInfo.getAdSignature();
            insurance += area + " [" + rank + " " + level + "] " + priority + " " + order + " " + adn + " " + ppCode + " " + signature + " " + scene;
            LogUtils.logAd("Noah-Ad", mAdnInfo.getSlotKey(), new String[]{insurance});
        }
        AdEventRecord record = new AdEventRecord(getSlotKey(), "ad_send", mAdnInfo.getPlacementId(), null, null);
        DaoFactory.getInstance().insert(record);
        SdkTestPlug.getInstance().addAdEvent(mAdTask, 1);
        // The status argument is -1 here, 1 with the product price in onAdReceive, and 0 in
        // onAdError.
        mAdTask.reportAdStatus(getAdnInfo(), -1, -1.0);
    }

    /**
     * For ad-body pricing: with no adapters the ADN is marked as failed, otherwise as received.
     * Neither branch sends the load callback, though both cancel the load timeout.
     */
    protected void dispatchPriceBodyResult(AdError error) {
        if (mAdAdapter == null
                && mAdAdapterList.isEmpty()) {
            onAdError(error, false);
        } else {
            onAdReceive(false);
        }
    }

    /**
     * 广告返回
     */
    protected void onAdReceive(boolean sendCallback) {
        onAdReceive(sendCallback, false);
    }

    /**
     * Uses mAdAdapter, else the first listed adapter, for the detailed stats. With no adapter only
     * the base stats map is reported and reportAdStatus is skipped. reLoad only reaches AdMonitor.
     */
    protected void onAdReceive(boolean sendCallback, boolean reLoad) {
        mAdnWatcher.markAdReceive();
        removeAdTimeOutRunnable();
        statsAdReceive(getAdAdapters());
        Map allParamMap = AdStats.buildStatsMap(mAdnInfo, mAdAdapter);
        final AdAdapter adapter;
        if (mAdAdapter != null) {
            adapter = mAdAdapter;
        } else {
            if (!getAdAdapters().isEmpty()) {
                adapter = getAdAdapters().get(0);
            } else {
                adapter = null;
            }
        }
        if (adapter != null) {
            final AdProduct adProduct = adapter.getAdProduct();
            allParamMap.put("adSdkDetail", adProduct.getSdkDetail());
            if (adProduct.getExtraStats() != null) {
                allParamMap.put("adSdkExtraStats", adProduct.getExtraStats());
            }
            allParamMap.put("adSdkAssetsId", adProduct.getAssetId());
            allParamMap.put("adTopViewType", adProduct.getTopViewType());
            mAdTask.reportAdStatus(getAdnInfo(), 1, adProduct.getPrice());
            String insurance = adapter.getAdnInfo().isInsurance() ? "ad receive: [insurance] " : "ad receive: ";
            if (mAdTask.getAdContext().getConfig().isDebugEnabled()) {
                String rank = String.valueOf(mAdnInfo.getAdnRank());
                String area = mAdnInfo.getAreaType() == 1 ? "串行域" : "并行域";
                String level = mAdnInfo.getLayerLevel() == 1 ? "[串行层]" : "[并行层]";
                String priority = "[优先级:" + mAdnInfo.getPriorityLevel() + "]";
                String adn = "[" + mAdnInfo.getAdnName() + "]";
                String ppCode = "[" + mAdnInfo.getPlacementId() + "]";
                String price = "[" + adProduct.getPrice() + "]";
                String order = mAdnInfo.isPdMode() ? "[PD]" : "[RTB]";
                String cache = adProduct.getCacheType() > 0 ? "[cache]" : "[net]";
                String signature = mAdnInfo.getAdSignature();
                insurance += area + " [" + rank + " " + level + "] " + priority + " " + order + " " + adn + " " + ppCode + " " + signature + " " + cache + " " + price;
                LogUtils.logAd("Noah-Ad", mAdnInfo.getSlotKey(), new String[]{insurance});
            }
        }
        mAdTask.reportStats("adReceive", allParamMap);

        // False when called from dispatchPriceBodyResult, which leaves the load callback pending.
        if (sendCallback) {
            sendLoadAdResultCallBack();
        }
        SdkTestPlug.getInstance().addAdEvent(mAdTask, 2);

        AdMonitor.getInstance().monitorReceive(getAdContext(), mAdnInfo, getAdAdapters(), reLoad);
    }

    protected void onAdError(final AdError error) {
        onAdError(error, true);
    }

    /**
     * 广告请求失败
     */
    protected void onAdError(final AdError error, boolean sendCallback) {
        mAdnWatcher.markAdError();
        adnError(error);
        String insurance = mAdnInfo.isInsurance() ? "ad error: [insurance] " : "ad error: ";
        if (mAdTask.getAdContext().getConfig().isDebugEnabled()) {
            String rank = String.valueOf(mAdnInfo.getAdnRank());
            String area = mAdnInfo.getAreaType() == 1 ? "串行域" : "并行域";
            String level = mAdnInfo.getLayerLevel() == 1 ? "[串行层]" : "[并行层]";
            String priority = "[优先级:" + mAdnInfo.getPriorityLevel() + "]";
            String adn = "[" + mAdnInfo.getAdnName() + "]";
            // A null error shows as "[null]" in the debug line, and statsAdError then skips the
            // WaStats error report.
            String msg = "[" + (error != null ? error.getErrorMessage() : "null") + "]";
            String ppCode = "[" + mAdnInfo.getPlacementId() + "]";
            String order = mAdnInfo.isPdMode() ? "[PD]" : "[RTB]";
            insurance += area + " [" + rank + " " + level + "] " + priority + " " + order + " " + adn + " " + ppCode + " " + msg;
            LogUtils.logAd("Noah-Ad", mAdnInfo.getSlotKey(), new String[]{insurance});
        }
        removeAdTimeOutRunnable();
        statsAdError(error);
        if (sendCallback) {
            sendLoadAdResultCallBack();
        }
        mAdTask.reportAdStatus(getAdnInfo(), 0, -1.0);
    }

    /**
     * Single-ad form with a target count of 1.
     */
    protected void onDemandAdSend(Map<String, String> others) {
        onDemandAdSend(1, others);
    }

    /**
     * @param targetCount 期望数量
     * @param others      本次下发时各平台带的其他参数
     */
    protected void onDemandAdSend(int targetCount, Map<String, String> others) {
        WaStatsHelper.reportDemandSend(mAdTask, mAdnInfo, targetCount, others, mAdnWatcher);
        if (mAdTask.getAdContext().getConfig().isDebugEnabled()) {
            String rank = String.valueOf(mAdnInfo.getAdnRank());
            String area = mAdnInfo.getAreaType() == 1 ? "串行域" : "并行域";
            String level = mAdnInfo.getLayerLevel() == 1 ? "[串行层]" : "[并行层]";
            String priority = "[优先级:" + mAdnInfo.getPriorityLevel() + "]";
            String adn = "[" + mAdnInfo.getAdnName() + "]";
            String scene = "[" + mAdnInfo.getSceneName() + "]";
            String ppCode = "[" + mAdnInfo.getPlacementId() + "]";
            String order = mAdnInfo.isPdMode() ? "[PD]" : "[RTB]";
            LogUtils.logAd("Noah-Ad", mAdnInfo.getSlotKey(), new String[]{"ad send: [demand] " + area + " [" + rank + " " + level + "] " + priority + " " + order + " " + adn + " " + ppCode + " " + scene});
        }
    }

    /**
     * 广告返回
     */
    protected void onDemandAdReceive(Map<String, String> others, AdProduct adProduct) {
        List<AdProduct> adProducts = null;
        if (adProduct != null) {
            adProducts = new ArrayList<>();
            adProducts.add(adProduct);
        }
        onDemandAdReceive(1, 1, others, adProducts);
    }

    /**
     * @param targetCount 期望数量
     * @param realCount   本次返回数量
     * @param others      本次下发时各平台带的其他参数
     */
    protected void onDemandAdReceive(int targetCount, int realCount, Map<String, String> others, List<AdProduct> adProducts) {
        WaStatsHelper.reportDemandReceive(mAdTask, mAdnInfo, targetCount, realCount, others, adProducts, mAdnWatcher);
        sendDemandAdResultCallBack(true);
        if (mAdTask.getAdContext().getConfig().isDebugEnabled()) {
            String rank = String.valueOf(mAdnInfo.getAdnRank());
            String area = mAdnInfo.getAreaType() == 1 ? "串行域" : "并行域";
            String level = mAdnInfo.getLayerLevel() == 1 ? "[串行层]" : "[并行层]";
            String priority = "[优先级:" + mAdnInfo.getPriorityLevel() + "]";
            String adn = "[" + mAdnInfo.getAdnName() + "]";
            String scene = "[" + mAdnInfo.getSceneName() + "]";
            String ppCode = "[" + mAdnInfo.getPlacementId() + "]";
            String order = mAdnInfo.isPdMode() ? "[PD]" : "[RTB]";
            LogUtils.logAd("Noah-Ad", mAdnInfo.getSlotKey(), new String[]{"ad receive: [demand] " + area + " [" + rank + " " + level + "] " + priority + " " + order + " " + adn + " " + ppCode + " " + scene});
        }
    }

    /**
     * Reports the error and posts a demand result of false through the same one-shot callback.
     */
    protected void onDemandAdError(AdError error, Map<String, String> others) {
        WaStatsHelper.reportDemandError(mAdTask, mAdnInfo, error, others, mAdnWatcher);
        sendDemandAdResultCallBack(false);
    }

    protected void onAdRetrySend() {
        RunLog.i(TAG, "[Noah-Ad][%s][%s]ad retry send", mAdnInfo.getSlotKey(), mAdnInfo.getPlacementId());
        WaStatsHelper.reportRetrySend(mAdTask, mAdnInfo);
    }

    protected void onAdRetryReceive() {
        RunLog.i(TAG, "[Noah-Ad][%s][%s]ad retry receive", mAdnInfo.getSlotKey(), mAdnInfo.getPlacementId());
        WaStatsHelper.reportRetryReceive(mAdTask, mAdnInfo);
    }

    /**
     * On rejection, both adapter holders are cleared first, so the following onAdError reaches
     * sendLoadAdResultCallBack with nothing set and reports onAdLoadFailed.
     */
    protected void remoteVerifyAd(String assetId) {
        AdVerifier.verifyAd(mAdnInfo.getAdnId(), assetId, mAdTask, new AdVerifier.VerifyCallback() {
            @Override
            public void onVerifyResult(boolean verifyResult) {
                if (verifyResult) {
                    sendLoadAdResultCallBack();
                } else {
                    mAdAdapter = null;
                    mAdAdapterList.clear();
                    onAdError(new AdError("sdk verify ad error"));
                }
            }
        });
    }

    /**
     * Priced form. It must not be used from getRealTimePriceDiscount, which needs the unpriced
     * form.
     */
    protected ServiceParam createServiceParam(T ad) {
        return createServiceParam(ad, true);
    }

    /**
     * With needPrice false, price keeps whatever default ServiceParam gives it. Every other field
     * comes from the extractor hooks, which default to -1 or an empty string.
     */
    protected ServiceParam createServiceParam(T ad, boolean needPrice) {
        ServiceParam param = new ServiceParam();
        param.slotKey = mAdnInfo.getSlotKey();
        param.adnId = mAdnInfo.getAdnId();
        param.industry1 = getIndustry1FromAdn(ad);
        param.industry2 = getIndustry2FromAdn(ad);
        param.industry3 = getIndustry3FromAdn(ad);
        param.accountId = getAccountIdFromAdn(ad);
        param.createType = getCreateTypeFromAdn(ad);

        if (needPrice) {
            param.price = getFinalPrice(ad);
        }
        return param;
    }

    /**
     * Returns null unless sdk_open_slide_touch is 1, and ADN id 3 additionally needs
     * noah_slideblock, which defaults to 1. Every lookup is evaluated against this ad's service
     * params. The defaults are scroll 0, vibrate off, range 22 and left-right 0.
     */
    protected ISdkViewTouchService createSdkViewTouchService(final T ad) {
        Map<String, String> params = CacheParamBuilder.buildMap(createServiceParam(ad));

        int slideClick = mAdTask.getAdContext().getConfig().getIntConfigWithParams(mAdTask.getSlotKey(), "sdk_open_slide_touch", params, 0);
        if (slideClick != 1) {
            return null;
        }
        if (mAdnInfo.getAdnId() == 3) {
            int open = mAdTask.getAdContext().getConfig().getIntConfigWithParams(mAdTask.getSlotKey(), "noah_slideblock", params, 1);
            if (open != 1) {
                return null;
            }
        }
        // 滑动节点
        int scroll = mAdTask.getAdContext().getConfig().getIntConfigWithParams(mAdTask.getSlotKey(), "sdk_open_slide_scroll", params, 0);

        // 震动时机
        boolean vibrate = mAdTask.getAdContext().getConfig().getIntConfigWithParams(mAdTask.getSlotKey(), "sdk_open_slide_vibrate", params, 0) == 1;

        // 最小触发中心距离
        int range = mAdTask.getAdContext().getConfig().getIntConfigWithParams(mAdTask.getSlotKey(), "sdk_open_slide_range", params, 22);
        // 最小触发左右距离
        int lr = mAdTask.getAdContext().getConfig().getIntConfigWithParams(mAdTask.getSlotKey(), "sdk_open_slide_lr", params, 0);

        return new SlideTouchService(AdContext.getApplicationContext(), scroll, vibrate, range, lr);
    }

    /**
     * Returns null unless noah_atmosphere_swtich is 1 and noah_atmosphere_url is non-empty. The
     * filled WebOverlayParams object is itself returned as the overlay service, with overlay type
     * 1.
     */
    protected ISdkWebOverlayService createSdkWebOverlayService(final Object ad, String title, String description, String imgUrl, boolean middleBt) {
        boolean enable = mAdTask.getAdContext().getConfig().getIntConfig(mAdTask.getSlotKey(), "noah_atmosphere_swtich", 0) == 1;
        if (!enable) {
            return null;
        }
        String clickUrl = mAdTask.getAdContext().getConfig().getStringConfig(mAdTask.getSlotKey(), "noah_atmosphere_url", "");
        if (CommonUtils.isNotEmpty(clickUrl)) {
            WebOverlayParams params = new WebOverlayParams(clickUrl);
            params.setImageUrl(imgUrl);
            params.setDescription(description);
            params.setTitle(title);
            params.setOverlayType(1);
            params.setAdnId(mAdnInfo.getAdnId());
            params.setAppKey(mAdTask.getAppKey());
            params.setSlotKey(mAdTask.getSlotKey());
            params.setOrderIndex(mAdnInfo.getOrderIndex());
            params.setIndustry1(getIndustry1FromAdn(ad));
            params.setIndustry2(getIndustry2FromAdn(ad));
            params.setIndustry3(getIndustry3FromAdn(ad));
            params.setAdAction(getAdActionFromAdn(ad));
            params.setPlacementId(mAdnInfo.getPlacementId());
            params.setSessionId(mAdTask.getSessionId());
            params.setMiddleButton(middleBt);
            params.setAccountId(getAccountIdFromAdn(ad));
            params.setCreateType(getCreateTypeFromAdn(ad));
            params.setMaterialType(mAdnInfo.getMaterialType());

            return params;
        }
        return null;
    }

    /**
     * Null unless noah_extareaclick_switch is 1. The service gets a priced ServiceParam for this
     * ad.
     */
    protected ISdkExTouchAreaService createSdkExTouchAreaService(final T ad) {
        int areaClick = mAdTask.getAdContext().getConfig().getIntConfig(mAdTask.getSlotKey(), "noah_extareaclick_switch", 0);
        if (areaClick != 1) {
            return null;
        }
        ServiceParam param = createServiceParam(ad);
        return new ExTouchAreaService(param);
    }

    /**
     * Built with the final, possibly discounted, per-ad price.
     */
    protected SuggestShowService createSdkSuggestShowService(final T ad) {
        return new SuggestShowService(getFinalPrice(ad), mAdnInfo.getSlotKey());
    }

    /**
     * Prefers the task's activity and falls back to the application context. Final so loadAd and
     * loadDemandAd see the same rule.
     */
    protected final Context getContext() {
        Context context = getActivity();
        return context == null ? AdContext.getApplicationContext() : context;
    }

    /**
     * Nothing is reported for an empty list. The event key comes from the first adapter's
     * insurance flag.
     */
    private void statsAdReceive(List<AdAdapter> adapters) {
        if (adapters.size() > 0) {
            AdAdapter adapter = adapters.get(0);
            if (adapter != null) {
                String eventKey = adapters.get(0).getAdnInfo().isInsurance() ? "ad_insurance_receive" : "ad_receive";
                String extra = WaStatsHelper.buildReceiveEvent(adapters, eventKey);
                WaStatsHelper.reportAdReceive(mAdTask, mAdnWatcher, adapter, extra);
            }
        }
    }

    /**
     * The session report is skipped for together-priced ADNs, and the WaStats error report for a
     * null error.
     */
    private void statsAdError(AdError error) {
        if (!isTogetherAdPrice()) {
            SessionStats.reportSession(mAdTask, mFetchAdId, "phase_ad_receive_get_asset", mAdnInfo, 0, getAdAdapters());
        }
        if (error != null) {
            WaStatsHelper.reportAdError(mAdTask, mAdnInfo, error, mAdnWatcher);
        }
    }

    /**
     * The posted task reads mPriceCallBack when it runs and then clears it, so of several queued
     * sends only the first delivers.
     */
    protected final void sendPriceCallBack() {
        ThreadUtils.post(2, new Runnable() {
            @Override
            public void run() {
                if (mPriceCallBack != null) {
                    mPriceCallBack.onPriceResult(BaseAdn.this);
                }
                setPriceCallBack(null);
            }
        });
    }

    /**
     * Unlike the price and demand callbacks, this runs synchronously on the caller's thread. The
     * outcome is decided by mAdAdapterList, or by mAdAdapter when the list is empty: adapters
     * present means loaded, even when reached
     * from onAdError or a timeout. The callback is cleared after use, so later calls send nothing.
     */
    protected final void sendLoadAdResultCallBack() {
        removeAdTimeOutRunnable();
        if (mAdCallBack != null) {
            if ((mAdAdapterList == null || mAdAdapterList.isEmpty()) && mAdAdapter == null) {
                mAdCallBack.onAdLoadFailed(mAdTask, this, null);
            } else if (mAdAdapterList == null || mAdAdapterList.isEmpty()) {
                // A lone adapter is wrapped in a new list so the callback always receives a list.
                List<AdAdapter> adapters = new ArrayList<>();
                adapters.add(mAdAdapter);
                mAdCallBack.onAdAdaptersLoaded(mAdTask, adapters);
            } else {
                mAdCallBack.onAdAdaptersLoaded(mAdTask, getAdAdapters());
            }
            setAdCallBack(null);
        }
    }

    /**
     * Posted. The callback is read and cleared inside the task, so only the first of several
     * queued results is delivered.
     */
    protected final void sendDemandAdResultCallBack(final boolean success) {
        ThreadUtils.post(2, new Runnable() {
            @Override
            public void run() {
                if (mDemandAdCallback != null) {
                    mDemandAdCallback.onDemandResult(mAdTask, success);
                    mDemandAdCallback = null;
                }

            }
        });
    }

    /**
     * Only the adapter notification is posted. The recording steps (persisted ad_show record,
     * repeat tracking, detective event 1, test-plug event 3, debug toast and Tsl) run
     * synchronously and also for a null adapter, with title and description left null.
     */
    protected final void sendShowCallBack(final AdAdapter adapter) {
        AdProduct adProduct = null;
        if (adapter != null) {
            ThreadUtils.post(2, new Runnable() {
                @Override
                public void run() {
                    LogUtils.logEvent("Noah-Core", mAdTask.getSessionId(), mAdTask.getSlotKey(), TAG, "on ad shown", "adn name:" + mAdnInfo.getAdnName());
                    adapter.notifyAdShown();
                }
            });
            adProduct = adapter.getAdProduct();
        }
        String title = null;
        String desc = null;
        Map<String, String> others = new HashMap<>();
        others.put("session_id", mAdTask.getSessionId());
        if (adProduct != null) {
            title = adProduct.getTitle();
            desc = adProduct.getDescription();
            others.put("interact_type", adProduct.getInteractType());
            others.put("ad_id", adProduct.getAdId());
        }
        // ad show dao
        AdEventRecord record = new AdEventRecord(getSlotKey(), "ad_show", getAdnInfo().getPlacementId(), title, desc);
        DaoFactory.getInstance().insert(record);
        RepeatManager.getInstance().recordAdShow(adapter);
        DetectiveEvent event = new DetectiveEvent(1, mAdnInfo, others);
        DetectiveManager.getInstance().report(event);
        SdkTestPlug.getInstance().addAdEvent(mAdTask, 3);
        SdkDebugEnvoy.getInstance().toastAdnShow(mAdnInfo.getSlotKey(), mAdnInfo.getPlacementId());
        TslManager.getInstance().onAdShown(adapter);
    }


    /**
     * A null adapter is ignored. Otherwise the status change is logged and passed on in a posted
     * task.
     */
    protected final void sendDownloadStatusChangedCallback(final AdAdapter adapter, final int newStatus) {
        if (adapter != null) {
            ThreadUtils.post(2, new Runnable() {
                @Override
                public void run() {
                    LogUtils.logEvent("Noah-Core", mAdTask.getSessionId(), mAdTask.getSlotKey(), TAG, "app download status changed, status: " + newStatus, "adn name:" + mAdnInfo.getAdnName());
                    adapter.onDownloadStatusChanged(newStatus);
                }
            });
        }
    }

    /**
     * A null adapter is ignored. Otherwise closeAd runs in a posted task.
     */
    protected final void sendCloseCallBack(final AdAdapter adapter) {
        if (adapter != null) {
            ThreadUtils.post(2, new Runnable() {
                @Override
                public void run() {
                    LogUtils.logEvent("Noah-Core", mAdTask.getSessionId(), mAdTask.getSlotKey(), TAG, "on ad closed", "adn name:" + mAdnInfo.getAdnName());
                    adapter.closeAd();
                }
            });
        }
    }

    protected final void sendClickCallBack(final AdAdapter adapter) {
        sendClickCallBack(adapter, null);
    }

    /**
     * markClickTime runs synchronously, so the click time is set before the posted handleClick
     * runs. The record uses the product's placement id, which stays null without an adapter,
     * unlike sendShowCallBack, which uses the AdnInfo placement.
     */
    protected final void sendClickCallBack(final AdAdapter adapter, ClickType click) {
        // 记录广告被点击事件
        String title = null;
        String misc = null;
        String placementId = null;
        AdProduct adProduct = null;
        Map<String, String> others = new HashMap<>();
        others.put("session_id", mAdTask.getSessionId());
        if (adapter != null) {
            adapter.markClickTime();
            ThreadUtils.post(2, new Runnable() {
                @Override
                public void run() {
                    LogUtils.logEvent("Noah-Core", mAdTask.getSessionId(), mAdTask.getSlotKey(), TAG, "on ad clicked", "adn name:" + mAdnInfo.getAdnName());
                    adapter.handleClick(click);
                }
            });
            adProduct = adapter.getAdProduct();
        }
        if (adProduct != null) {
            title = adProduct.getTitle();
            misc = adProduct.getDescription();
            placementId = adProduct.getPlacementId();
            others.put("interact_type", adProduct.getInteractType());
            others.put("ad_id", adProduct.getAdId());
        }
        AdEventRecord record = new AdEventRecord(getSlotKey(), "user_click", placementId, title, misc);
        DaoFactory.getInstance().insert(record);
        // detective
        DetectiveEvent event = new DetectiveEvent(4, mAdnInfo, others);
        DetectiveManager.getInstance().report(event);

        SdkTestPlug.getInstance().addAdEvent(mAdTask, 4);

        // viewTouchService can be non-null only when the adapter is, since it comes from the
        // adapter's product, so adapter.getClickY is safe to reach here.
        ISdkViewTouchService viewTouchService = adProduct != null ? adProduct.getViewTouchService() : null;
        if (viewTouchService != null) {
            viewTouchService.vibrate(mContext, adapter.getClickY());
        }
    }

    /**
     * Runs inline when already on the main thread, otherwise it is posted. Event type 7 also
     * passes its info to DetectiveCollector, and nothing happens for a null adapter.
     */
    protected void sendAdEventCallBack(final AdAdapter adapter, final int eventType, final Object eventInfo) {
        if (adapter != null) {
            LogUtils.logEvent("Noah-Core", mAdTask.getSessionId(), mAdTask.getSlotKey(), TAG, "on event:" + AdStats.getEventName(eventType), "adn name:" + mAdnInfo.getAdnName());
            if (ThreadUtils.isMainThread()) {
                adapter.onAdEvent(eventType, eventInfo);
            } else {
                ThreadUtils.post(2, new Runnable() {
                    @Override
                    public void run() {
                        adapter.onAdEvent(eventType, eventInfo);
                    }
                });
            }
            if (7 == eventType) {
                DetectiveCollector.getInstance().collect(eventInfo, adapter.getAdTask().getSlotKey(), adapter.getAdnInfo().getAdnId());
            }
        }
    }

    /**
     * 是否由平台sdk取价
     */
    private boolean isBidFromSdk() {
        // Bid type 1 is also the one fetchPrice routes to fetchPriceFromAdnSdk.
        return mAdnInfo.getBidType() == 1;
    }

    private boolean isTogetherAdPrice() {
        return mAdnInfo.isTogetherPrice();
    }

    protected boolean isTemplateRenderType() {
        return getAdContext().getConfig().isTemplateRenderEnabled(mAdTask.getSlotKey());
    }

    @Override
    public boolean isValid() {
        return true;
    }

    protected boolean isReplaceAdShowFromSdk() {
        return false;
    }

    /**
     * The adapter argument is ignored. Readiness depends only on this host's state through
     * isReadyForShowImpl.
     */
    @Override
    public final boolean isReadyForShow(AdAdapter adapter) {
        return isReadyForShowImpl();
    }

    /**
     * Needs the single adapter and at least one raw ad. A list-only result is never ready here.
     */
    public boolean isReadyForShowImpl() {
        return mAdAdapter != null && getAd() != null;
    }

    /**
     * 是否启用聚合降级的缓存策略
     */
    protected boolean useRerankCacheMediation() {
        if (mAdnInfo.isPreferCache()) {
            return false;
        }
        return mAdTask.getRequestInfo().useRerankCacheMediation
                || onlyRequestCache();
    }

    /**
     * 是否只请求缓存
     */
    protected boolean onlyRequestCache() {
        return mAdTask.getRequestInfo().onlyRequestCache
                || mAdTask.getAdContext().getConfig().getIntConfig(getSlotKey(), "sdk_load_only_cahce", -1) == 1;
    }

    /**
     * 把广告领域对象转换为缓存对象
     */
    protected List<CacheShell> buildCacheShells(T ad, Map<String, String> extras) {
        if (ad == null) {
            return null;
        }
        List<T> ads = new ArrayList<>();
        ads.add(ad);
        return buildCacheShells(ads, extras);
    }

    /**
     * Null for null or empty input. Each shell carries its own final price and its own expiry time
     * from getExpireTime.
     */
    protected List<CacheShell> buildCacheShells(List<T> ads, Map<String, String> extras) {
        if (ads == null || ads.isEmpty()) {
            return null;
        }
        List<CacheShell> cacheShells = new ArrayList<>();
        for (T ad : ads) {
            CacheShell shell = new CacheShell.Builder()
                    .setSlotKey(mAdnInfo.getSlotKey())
                    .setAdnId(mAdnInfo.getAdnId())
                    .setPlacementId(mAdnInfo.getPlacementId())
                    .setPrice(getFinalPrice(ad))
                    .setDemandCacheSize(mAdnInfo.getDemandCacheSize())
                    .setAd(ad)
                    .setExtraInfo(mAdnInfo.getExtraInfo())
                    .setExpireTime(getExpireTime(ad))
                    .setPriorityLevel(mAdnInfo.getPriorityLevel())
                    .setExtras(extras)
                    .build();
            cacheShells.add(shell);
        }

        return cacheShells;
    }

    /**
     * A positive resolved expiry wins. Zero or a negative value falls back to the ADN default, so
     * a resolved 0 uses getDefaultExpireTime.
     */
    private long getExpireTime(T ad) {
        long expireTime = CacheExpireHelper.resolveExpireTime(mAdTask.getSlotKey(), getAdnInfo().getAdnId(), getCreateTypeFromAdn(ad));
        if (expireTime > 0) {
            return expireTime;
        }
        return mAdnInfo.getDefaultExpireTime();
    }

    @Override
    public void attachRecyleService(RecycleService recyleService) {
        mRecyleService = recyleService;

    }

    public void generateAdAdapterByCacheShell(CacheShell<T> cacheShell) {
    }

    @Override
    public void setDownloadConfirmListener(AdAdapter adapter, IDownloadConfirmListener listener) {

    }

    protected boolean needDownloadConfirm() {
        return mAdTask.getRequestInfo().needDownloadConfirm;
    }

    /**
     * Results are expected through params.listener. The listeners here act only on onAdLoaded and
     * onAdLoadError, and their onRequestAd does nothing. If neither is called, loadAd relies on
     * its timeout, while loadDemandAd has none.
     */
    protected abstract void fetchAd(AdnLoadRequest.AdLoadParams<T> params);

    /**
     * Supplies the landing and deep-link URLs that buildProduct stores. A subclass returns it from
     * getAdnResponseInfo.
     */
    public interface AdnResponseInfo {
        String getLandingUrl();

        String getDeepLinkUrl();
    }

    /**
     * The base reports -1 for every adapter.
     */
    @Override
    public int getApkDownloadStatus(AdAdapter adapter) {
        return -1;
    }

    protected AdnResponseInfo getAdnResponseInfo(T response) {
        return null;
    }

    @Override
    public void sendWinNotification(AdAdapter adapter, int winnerPrice) {

    }

    @Override
    public void sendLossNotification(AdAdapter adapter, int winnerPrice, int loseReason) {

    }

    /**
     * Defaults for the per-ad extractors below: -1 for numeric fields and an empty string for
     * text. These values flow into ServiceParam, the overlay params and the expiry lookup unless
     * overridden.
     */
    protected int getCreateTypeFromAdn(Object ad) {
        return -1;
    }

    protected String getAccountIdFromAdn(Object ad) {
        return "";
    }

    protected int getIndustry1FromAdn(Object ad) {
        return -1;
    }

    protected int getIndustry2FromAdn(Object ad) {
        return -1;
    }

    protected int getIndustry3FromAdn(Object ad) {
        return -1;
    }

    protected String getAdActionFromAdn(Object ad) {
        return "";
    }

    /**
     * The per-adapter fetcher wins, then the shared one. A null adapter, or no fetcher at all,
     * yields null.
     */
    @Override
    public DownloadApkInfo getDownloadApkInfo(AdAdapter adapter) {
        if (adapter != null) {
            ApkInfoFetcher fetcher = mDownloadFetcherMap.get(adapter);
            if (fetcher != null) {
                return fetcher.getDownloadApkInfo();
            }
            if (mDownloadApkInfoFetcher != null) {
                return mDownloadApkInfoFetcher.getDownloadApkInfo();
            }
        }
        return null;
    }

    /**
     * Every path answers the callback, with null when there is no adapter or fetcher, so the
     * callback must be non-null.
     */
    @Override
    public void fetchDownloadApkInfo(AdAdapter adapter, IFetchDownloadApkInfoCallback callback) {
        if (adapter != null) {
            ApkInfoFetcher fetcher = mDownloadFetcherMap.get(adapter);
            if (fetcher != null) {
                fetcher.fetchDownloadApkInfo(callback);
            } else if (mDownloadApkInfoFetcher != null) {
                mDownloadApkInfoFetcher.fetchDownloadApkInfo(callback);
            } else {
                callback.onFinish(null);
            }
        } else {
            callback.onFinish(null);
        }
    }

    /**
     * The base does nothing and never invokes the callback.
     */
    @Override
    public void queryRewards(IRewardsQueryCallback callback) {

    }

    /**
     * Only drops the adapter's download fetcher. Ads, adapters and callbacks are left unchanged.
     */
    public void destroy(AdAdapter adapter) {
        mDownloadFetcherMap.remove(adapter);
    }
}
