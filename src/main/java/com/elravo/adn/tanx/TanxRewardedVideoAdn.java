/*
 * Adapts the Tanx rewarded-video ad to the base network-ad flow. fetchAd loads through a Tanx
 * loader that is created once and then reused, and hands the results to the load listener.
 * onAdResponse keeps the first ad in rewardAd, which show, isReadyForShowImpl and the bidding
 * notifications then use. show attaches a listener that turns Tanx playback, reward, click and
 * exposure events into task reports and adapter callbacks, and closeAd, guarded by the closed
 * flag, sends the single close callback. For ADN type 12, an activity-lifecycle hook schedules a
 * delayed forced close, and an arriving reward closes the ad at once. queryRewards separately asks
 * Tanx for rewards owed to the user, with its own 30-second timeout.
 */
package com.elravo.adn.tanx;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alimm.tanx.core.ad.ad.reward.IRewardRequestListener;
import com.alimm.tanx.core.ad.ad.reward.ITanxRewardVideoAd;
import com.alimm.tanx.core.ad.ad.reward.model.VideoParam;
import com.alimm.tanx.core.ad.ad.template.rendering.reward.ITanxRewardExpressAd;
import com.alimm.tanx.core.ad.bean.RewardParam;
import com.alimm.tanx.core.ad.bean.RewardRequestBean;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.core.request.TanxPlayerError;
import com.alimm.tanx.ui.TanxSdk;
import com.elravo.api.AdError;
import com.elravo.api.IRewardsQueryCallback;
import com.elravo.logger.NHLogger;
import com.elravo.logger.util.RunLog;
import com.elravo.sdk.business.adn.AdnLoadRequest;
import com.elravo.sdk.business.adn.BaseNetworkAd;
import com.elravo.sdk.business.adn.adapter.AdAdapter;
import com.elravo.sdk.business.config.server.AdnInfo;
import com.elravo.sdk.business.engine.AdContext;
import com.elravo.sdk.business.engine.AdTask;
import com.elravo.sdk.util.StringUtil;
import com.elravo.sdk.util.ThreadHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class TanxRewardedVideoAdn extends BaseNetworkAd<ITanxRewardExpressAd> {

    private static final String TAG = "TanxRewardedVideoAdn";
    private volatile boolean loading;
    private volatile boolean showing;

    private ITanxAdLoader adLoader;
    private ITanxRewardExpressAd rewardAd;

    /**
     * Forced close for ADN type 12. It is scheduled from onActivityResumed and cancelled by an
     * arriving reward or by destroy. After closing, it also removes the lifecycle hook so no
     * further timeouts get scheduled.
     */
    private final Runnable closeTimeoutTask = new Runnable() {
        @Override
        public void run() {
            closeAd();
            AdContext.getApplication().unregisterActivityLifecycleCallbacks(activityCallbacks);
        }
    };
    /**
     * Set by the first closeAd call and never cleared, so each instance sends at most one close
     * callback, however many close paths fire.
     */
    private final AtomicBoolean closed = new AtomicBoolean(false);
    private final Application.ActivityLifecycleCallbacks activityCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Only a resume of the activity the ad was shown from counts; resumes of any other
            // activity are ignored.
            Activity topActivity = getActivity();
            if (activity == topActivity) {
                // Each matching resume posts another 30000 ms timeout on ThreadHelper queue 1.
                // Whichever runs first closes the ad, and later ones stop at the closed guard in
                // closeAd.
                ThreadHelper.postDelayed(1, closeTimeoutTask, 30 * 1000);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    public TanxRewardedVideoAdn(AdnInfo adnInfo, AdTask adTask) {
        super(adnInfo, adTask);
        // Tanx setup runs in the constructor, ahead of any fetchAd call that asks TanxSdk for a
        // loader.
        TanxHelper.initTanx(adTask.getAdContext(), adnInfo);
        mAdTask.reportEvent(70, mAdnInfo.getAdnName(), mAdnInfo.getPlacementId());
    }

    private Context resolveContext() {
        // Prefers the task's activity and falls back to the application context when there is no
        // reference or the reference has been cleared.
        Context context = mAdTask.getActivityRef() == null ? null : mAdTask.getActivityRef().get();
        if (context == null) {
            context = AdContext.getApplicationContext();
        }
        return context;
    }

    @Override
    protected double getRealTimePriceFromSDK(Object adObject) {
        // Only Tanx reward ads are priced from their bidding info; any other object yields -1.0.
        if (adObject instanceof ITanxRewardExpressAd) {
            RunLog.d(TAG, "tanx get realtime price from sdk");
            return ((ITanxRewardExpressAd) adObject).getBiddingInfo().getAdPrice();
        }
        return -1.0;
    }

    @Override
    protected void fetchAd(AdnLoadRequest.AdLoadParams<ITanxRewardExpressAd> loadParams) {
        TanxAdSlot.Builder builder = new TanxAdSlot.Builder();
        builder.pid(mAdnInfo.getPlacementId());
        // The media uid comes from getUserId, the same id that queryRewards later sends when
        // asking for owed rewards.
        builder.setMediaUid(getUserId());
        builder.setRewardParam(new RewardParam(true, true, true));
        RunLog.i(TAG, "tanx reward userId = " + getUserId());
        TanxAdSlot tanxAdSlot = builder.build();
        // One loader is created from the first load's context and reused for later loads and for
        // the bidding notifications, which are skipped while it is still null.
        if (adLoader == null) {
            adLoader = TanxSdk.getSDKManager().createAdLoader(loadParams.context);
        }
        adLoader.loadRewardAd(tanxAdSlot, new ITanxAdLoader.OnRewardAdLoadListener<ITanxRewardExpressAd>() {
            @Override
            public void onRewardVideoCached(ITanxRewardExpressAd rewardExpressAd) {

            }

            @Override
            public void onLoaded(List<ITanxRewardExpressAd> list) {
                // Exceptions thrown by the listener are caught and reported, so they do not
                // propagate back out of the Tanx SDK callback.
                try {
                    loadParams.listener.onAdLoaded(list);
                } catch (Throwable e) {
                    NHLogger.sendException(e);
                }
            }

            @Override
            public void onTimeOut() {
                try {
                    // A Tanx timeout is routed through onError, so the listener sees it as an
                    // ordinary load error built from this message.
                    onError(new TanxError("tanx is timeout from sdk"));
                } catch (Throwable e) {
                    NHLogger.sendException(e);
                }
            }

            @Override
            public void onError(TanxError tanxError) {
                try {
                    loadParams.listener.onAdLoadError(new AdError(tanxError.getCode(), tanxError.getMessage()));
                } catch (Throwable e) {
                    NHLogger.sendException(e);
                }
            }
        }, mAdnInfo.getLoadTimeout());
    }

    private String getUserId() {
        // Uses the request's user id when it is present. Otherwise it falls back to the device
        // utdid with '+' replaced by '-', '/' by '_' and '=' by '~', so "ab+c/d=" becomes
        // "ab-c_d~". The result stays null or empty when both sources are empty.
        String transId = mAdTask.getRequestInfo().userId;
        if (TextUtils.isEmpty(transId)) {
            transId = mAdTask.getAdContext().getDeviceInfo().getUtdid();
            if (!TextUtils.isEmpty(transId)) {
                transId = transId.replace("+", "-").replace("/", "_")
                        .replace("=", "~");
            }
        }
        return transId;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    private void closeAd() {
        // getAndSet makes the check and the mark one atomic step. A reward-triggered close racing
        // the timeout or the SDK's own onAdClose therefore still sends only one close callback.
        if (closed.getAndSet(true)) {
            RunLog.e(TAG, "ad has closed");
            return;
        }
        mAdTask.reportEvent(113, mAdnInfo.getAdnName(), mAdnInfo.getPlacementId());
        logCoreI("tanx reward ad close");
        sendCloseCallBack(mAdAdapter);
    }

    @Override
    public void destroy() {
        AdContext.getApplication().unregisterActivityLifecycleCallbacks(activityCallbacks);
        // Cancelling the pending timeout keeps it from running closeAd on an ad that has already
        // been destroyed.
        ThreadHelper.removeRunnable(closeTimeoutTask);
        mAdTask.reportEvent(71, mAdnInfo.getAdnName(), mAdnInfo.getPlacementId());
        // Dropping the ad makes isReadyForShowImpl false, so a later show falls through to the
        // close callback.
        rewardAd = null;
    }

    @Override
    protected void checkoutAdnSdkBuildIn() {
        // Referencing the listener class literal requires the Tanx SDK classes to be present at
        // runtime.
        Class<?> clazz = ITanxRewardExpressAd.OnRewardAdListener.class;
        String className = clazz.getName();
    }

    @Override
    public void show() {
        try {
            // Event 106 is reported for every show attempt, including attempts that end in the
            // fallback close below.
            mAdTask.reportEvent(106, mAdnInfo.getAdnName(), mAdnInfo.getPlacementId());
            // The loaded ad, the adapter that receives callbacks and a host activity must all be
            // present; otherwise the else branch sends a close instead of showing.
            if (isReadyForShowImpl() && rewardAd != null && mAdAdapter != null && getActivity() != null) {
                logCoreI("tanx reward show");
                mAdAdapter.reportAdShow();
                VideoParam videoParam = new VideoParam();
                // Mute is on unless the per-slot config sets hcsdk_video_play_mutely to a value
                // other than 1. With no entry, the default of 1 mutes; a value of 0 plays with
                // sound.
                videoParam.mute = getAdContext().getSdkConfig().getAdnIntValue(getSlotKey(),
                        mAdnInfo.getAdnId(), "hcsdk_video_play_mutely", 1) == 1;
                rewardAd.setOnRewardAdListener(new ITanxRewardExpressAd.OnRewardAdListener() {
                    @Override
                    public void onAdClose() {
                        closeAd();
                    }

                    @Override
                    public void onVideoComplete() {
                        mAdTask.reportEvent(111, mAdnInfo.getAdnName(), mAdnInfo.getPlacementId());
                        logCoreI("tanx reward ad video complete");
                        sendAdEventCallBack(mAdAdapter, 4,
                                null);
                    }

                    @Override
                    public void onVideoError(TanxPlayerError tanxPlayerError) {
                        logCoreI("tanx reward ad video error");
                        // Player errors, skips and SDK errors all reuse onVideoComplete, so each
                        // one reports event 111 and sends event code 4 exactly like a finished
                        // video.
                        onVideoComplete();
                    }

                    @Override
                    public void onRewardArrived(boolean valid, int rewardType,
                                                Map<String, Object> extraInfo) {
                        // An invalid reward is logged and dropped, so it produces no event 112, no
                        // code 3 callback and no early close for type 12.
                        if (!valid) {
                            RunLog.e(TAG, "invalid reward");
                            return;
                        }
                        mAdTask.reportEvent(112, mAdnInfo.getAdnName(), mAdnInfo.getPlacementId());
                        logCoreI("tanx reward ad arrived");
                        sendAdEventCallBack(mAdAdapter, 3,
                                null);
                        if (mAdnInfo.getAdnType() == 12) {
                            // The early close is posted to queue 1 and checks closed again there,
                            // so a close that happened between the reward and this task is not
                            // repeated. Removing closeTimeoutTask stops the 30-second fallback
                            // from firing afterwards.
                            ThreadHelper.post(1, new Runnable() {
                                @Override
                                public void run() {
                                    if (closed.get()) {
                                        return;
                                    }
                                    ThreadHelper.removeRunnable(closeTimeoutTask);
                                    closeAd();
                                }
                            });
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        logCoreI("tanx reward ad video skip");
                        onVideoComplete();
                    }

                    @Override
                    public void onError(TanxError tanxError) {
                        logCoreI("tanx reward ad error" + tanxError);
                        onVideoComplete();
                    }

                    @Override
                    public void onAdClicked(TanxAdView tanxAdView, ITanxRewardVideoAd rewardVideoAd) {
                        mAdTask.reportEvent(98, mAdnInfo.getAdnName(), mAdnInfo.getPlacementId());
                        logCoreI("tanx reward ad click");
                        sendClickCallBack(mAdAdapter);
                    }

                    @Override
                    public void onAdShow(ITanxRewardVideoAd rewardVideoAd) {
                        mAdTask.reportEvent(97, mAdnInfo.getAdnName(), mAdnInfo.getPlacementId());
                        logCoreI("tanx reward ad expose");
                        sendShowCallBack(mAdAdapter);
                        // Exposure sends both the show callback and event code 1 to the adapter.
                        sendAdEventCallBack(mAdAdapter, 1,
                                null);
                    }
                });
                // The lifecycle hook is registered before showAd, so every resume of the host
                // activity from this point on is observed.
                if (mAdnInfo.getAdnType() == 12) {
                    AdContext.getApplication().
                            registerActivityLifecycleCallbacks(activityCallbacks);
                }
                rewardAd.showAd(getActivity(), videoParam);
            } else {
                // Without a ready ad, the caller still receives a close callback rather than
                // nothing.
                sendCloseCallBack(mAdAdapter);
            }
        } catch (Throwable t) {
            // Any failure during show, including one from showAd, is reported instead of thrown,
            // and no close callback is sent in that case.
            NHLogger.sendException(t);
        }
    }

    @Override
    public boolean isReadyForShowImpl() {
        return rewardAd != null;
    }

    @Override
    public void sendWinNotification(AdAdapter adAdapter, int secondPrice) {
        // Marks the stored ad's bidding info as won and passes it to the loader as a one-element
        // list. Nothing is sent until a load has produced an ad.
        if (adLoader != null && rewardAd != null) {
            List<ITanxRewardExpressAd> tanxRewardExpressAds = new ArrayList<>();
            rewardAd.getBiddingInfo().setBidResult(true);
            tanxRewardExpressAds.add(rewardAd);
            // The bidding-result callback is a no-op, so nothing here depends on the SDK's answer.
            adLoader.biddingResult(tanxRewardExpressAds, list -> TanxRewardedVideoAdn.acceptWinResult(list));
        }
    }

    private static void acceptWinResult(List<ITanxRewardExpressAd> tanxRewardExpressAds) {
        // No-op
    }

    @Override
    public void sendLossNotification(AdAdapter adAdapter, int winPrice, int lossReason) {
        if (adLoader != null && rewardAd != null) {
            List<ITanxRewardExpressAd> tanxRewardExpressAds = new ArrayList<>();
            // Same as the win path but with setBidResult(false); the win price and loss reason are
            // not forwarded.
            rewardAd.getBiddingInfo().setBidResult(false);
            tanxRewardExpressAds.add(rewardAd);
            adLoader.biddingResult(tanxRewardExpressAds, list -> TanxRewardedVideoAdn.acceptLossResult(list));
        }
    }

    private static void acceptLossResult(List<ITanxRewardExpressAd> tanxRewardExpressAds) {
        // No-op
    }

    @Override
    protected void onAdResponse(List<ITanxRewardExpressAd> rewardExpressAds) {
        // Only the first ad is kept, so the list must be non-empty, because get(0) on an empty
        // list throws.
        rewardAd = rewardExpressAds.get(0);
        // With an adapter already attached, only event 99 is reported. Otherwise the product is
        // created from the ad's creative id, final price, SDK price and raw JSON.
        if (mAdAdapter != null) {
            mAdTask.reportEvent(99, mAdnInfo.getAdnName(), mAdnInfo.getPlacementId());
        } else {
            RunLog.i(TAG, mAdTask.getSessionId(), mAdTask.getSlotKey(), TAG, "tanx reward response");
            JSONObject rawJson = TanxHelper.getRawJson(rewardAd);
            createAdProduct(rewardAd.getBidInfo().getCreativeId(), getFinalPrice(rewardAd),
                    getRealTimePriceFromSDK(rewardAd), rawJson);
        }
    }

    @Override
    public void queryRewards(IRewardsQueryCallback callback) {
        final String userId = getUserId();
        // Without a user id the query is dropped, and the callback is never invoked.
        if (!StringUtil.isNotEmpty(userId)) {
            return;
        }
        RunLog.i(TAG, "queryRewards");
        // Shared by the timeout, success and error paths. Whichever path calls getAndSet first
        // delivers the only result: (-2, -1, null) on timeout, (0, type, data) on success, or (2,
        // -1, null) on error.
        final AtomicBoolean timeoutFired = new AtomicBoolean(false);
        final Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                RunLog.i(TAG, "queryRewards: timeout");
                if (timeoutFired.getAndSet(true)) {
                    return;
                }
                callback.onResult(-2, -1, null);
            }
        };
        TanxSdk.getSDKManager().createRewardRequest(getContext()).queryRewards(new RewardRequestBean().build(userId,
                mAdnInfo.getPlacementId(), new RewardParam()), new IRewardRequestListener() {

            @Override
            public void onRewardArrived(boolean result, final int rewardType, final Map<String, Object> rewardData) {
                RunLog.i(TAG, "queryRewards: onRewardArrived: valid:%s, type: %d", result, rewardType);
                // An invalid result posts nothing, so the caller hears only the timeout result
                // after 30 seconds.
                if (result) {
                    // SDK results are moved onto queue 1, where the timeout also runs, before they
                    // race on the flag.
                    ThreadHelper.post(1, new Runnable() {
                        @Override
                        public void run() {
                            if (timeoutFired.getAndSet(true)) {
                                return;
                            }
                            // The flag alone stops a timeout that still runs from sending a second
                            // result; the removal just keeps that timeout from running at all.
                            ThreadHelper.removeRunnable(timeoutTask);
                            callback.onResult(0, rewardType, rewardData);
                        }
                    });
                }
            }

            @Override
            public void onError(TanxError tanxError) {
                RunLog.e(TAG, "queryRewards: error: %d, %s", tanxError.getCode(),
                        tanxError.getMessage());
                ThreadHelper.post(1, new Runnable() {
                    @Override
                    public void run() {
                        if (timeoutFired.getAndSet(true)) {
                            return;
                        }
                        ThreadHelper.removeRunnable(timeoutTask);
                        callback.onResult(2, -1, null);
                    }
                });
            }
        });
        // The timeout is armed only after the request call returns. If a result wins the flag
        // first, this task logs and returns without calling back.
        ThreadHelper.postDelayed(1, timeoutTask, 30 * 1000);
    }
}
