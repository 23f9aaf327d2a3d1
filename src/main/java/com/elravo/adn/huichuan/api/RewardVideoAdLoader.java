/*
 * Loads reward video ads for one slot and hands them to a RewardVideoListener on the UI thread.
 * loadAd stores the listener and slot in fields, checks the slot and sends an HTTPS request.
 * handleResponse validates the response, builds a RewardVideoAd2 for each non-null ad and attaches
 * the slot to each ad's data. Every load result and error is posted through
 * WindowUtils.runOnUiThread, and debug logging is gated by DEBUG. Because the listener and slot
 * live in fields, a new loadAd on the same instance replaces what a request still in flight will
 * use.
 */
package com.elravo.adn.huichuan.api;

import android.text.TextUtils;

import com.elravo.adn.base.net.HttpCallback;
import com.elravo.adn.base.utils.WindowUtils;
import com.elravo.adn.huichuan.constant.HCAdError;
import com.elravo.adn.huichuan.data.AdData;
import com.elravo.adn.huichuan.data.AdResponse;
import com.elravo.adn.huichuan.data.SlotAd;
import com.elravo.adn.huichuan.net.HCAdRequester;
import com.elravo.adn.huichuan.utils.HCUtils;
import com.elravo.adn.huichuan.utils.log.HCLog;
import com.elravo.adn.huichuan.view.rewardvideo.RewardVideoAd2;
import com.elravo.adn.huichuan.view.rewardvideo.RewardVideoListener;
import com.elravo.api.RequestInfo;
import com.elravo.sdk.service.SdkContext;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class RewardVideoAdLoader {
    private static final String TAG = "HCRewardVideoAdNative";
    /**
     * Copied once when the class loads; when it is false, every HCLog call here is skipped.
     */
    private static final boolean DEBUG = HCConstants.DEBUG;

    private RewardVideoListener rewardVideoListener;
    /**
     * Read by handleResponse when building each RewardVideoAd2, so it holds the slot of the latest
     * loadAd that passed the null check.
     */
    private HCAdSlot adSlot;

    public void loadAd(final HCAdSlot adSlot, RequestInfo requestInfo, RewardVideoListener listener) {
        // With no listener there is nothing to report to, so the call returns before storing
        // anything.
        if (listener == null) {
            return;
        }
        this.rewardVideoListener = listener;
        if (adSlot == null) {
            if (DEBUG) {
                HCLog.error(TAG, "【HC】【RewardVideo】adSlot is null");
            }
            notifyError(HCAdError.AD_HCADSLOT_IS_NULL.getCode(), HCAdError.AD_HCADSLOT_IS_NULL.getMessage());
            return;
        }
        // Stored only after the null check, so a null slot never overwrites an earlier one.
        this.adSlot = adSlot;
        final String slotId = adSlot.getSlotId();
        if (TextUtils.isEmpty(slotId)) {
            if (DEBUG) {
                HCLog.error(TAG, "【HC】【RewardVideo】slotId is null");
            }
            notifyError(HCAdError.AD_SLOTID_IS_EMPTY.getCode(), HCAdError.AD_SLOTID_IS_EMPTY.getMessage());
            return;
        }
        if (DEBUG) {
            HCLog.debug(TAG, "【HC】【RewardVideo】starting loadAd, slotId=" + slotId);
        }
        // Always requests over HTTPS, with no request id and no extra parameters.
        HCAdRequester.requestAd(adSlot, requestInfo, true, null, null, new HttpCallback<AdResponse>() {
            @Override
            public void onSuccess(AdResponse response, String requestUrl) {
                handleResponse(slotId, response, requestInfo, requestUrl);
            }

            @Override
            public void onFailure(Throwable throwable, String errorMessage) {
                if (throwable instanceof SocketTimeoutException) {
                    notifyError(HCAdError.AD_HTTP_PROTOCOL_TIMEOUT.getCode(), HCAdError.AD_HTTP_PROTOCOL_TIMEOUT.getMessage());
                } else {
                    // Non-timeout failures pass the raw errorMessage instead of the error enum's
                    // message, so listeners may see transport text here.
                    notifyError(HCAdError.AD_HTTP_PROTOCOL_ERROR.getCode(), errorMessage);
                }

            }
        });
    }

    private void handleResponse(String slotId, AdResponse response, RequestInfo requestInfo, String requestUrl) {
        //response非空判断
        if (response == null) {
            if (DEBUG) {
                HCLog.error(TAG, "【HC】【RewardVideo】response data is null, slotId=" + slotId);
            }
            notifyError(HCAdError.AD_RESPONSE_DATA_NULL.getCode(), HCAdError.AD_RESPONSE_DATA_NULL.getMessage() + ": " + requestUrl);
            return;
        }
        //slotAdList非空判断
        List<SlotAd> slotAdList = response.slotAdList;
        if (slotAdList == null || slotAdList.isEmpty()) {
            if (DEBUG) {
                HCLog.error(TAG, "【HC】【RewardVideo】response data slotAdList is null, slotId=" + slotId);
            }
            notifyError(HCAdError.AD_RESPONSE_DATA_SLOTADLIST_NULL.getCode(), HCAdError.AD_RESPONSE_DATA_SLOTADLIST_NULL.getMessage() + ": " + requestUrl);
            return;
        }
        //destSlotAd非空判断
        SlotAd destSlotAd = null;
        // A matching slotId wins; with no match the first entry is taken, e.g. entries "x","y" for
        // slot "z" use "x".
        for (SlotAd slotAd : slotAdList) {
            if (slotAd != null && TextUtils.equals(slotAd.slotId, slotId)) {
                destSlotAd = slotAd;
                break;
            }
        }
        if (destSlotAd == null) {
            destSlotAd = response.slotAdList.get(0);
        }
        if (destSlotAd == null) {
            if (DEBUG) {
                HCLog.error(TAG, "【HC】【RewardVideo】destSlotAd is null, slotId=" + slotId);
            }
            notifyError(HCAdError.AD_RESPONSE_DATA_SLOTAD_NULL.getCode(), HCAdError.AD_RESPONSE_DATA_SLOTAD_NULL.getMessage() + ": " + requestUrl);
            return;
        }
        //adList非空判断
        List<AdData> adList = destSlotAd.adList;
        if (adList == null || adList.isEmpty()) {
            if (DEBUG) {
                HCLog.error(TAG, "【HC】【RewardVideo】destSlotAd adList is null, slotId=" + slotId);
            }
            notifyError(HCAdError.AD_RESPONSE_DATA_ADLIST_NULL.getCode(), HCAdError.AD_RESPONSE_DATA_ADLIST_NULL.getMessage() + ": " + requestUrl);
            return;
        }
        final List<RewardVideoAd2> rewardVideoAdList = new ArrayList<>();
        for (AdData adData : adList) {
            if (adData == null) {
                continue;
            }
            // Falls back to the application context's screen width when request info is missing or
            // its width is zero or less.
            int requestImageWidth = requestInfo == null ? 0 : requestInfo.requestImageWidth;
            if (requestImageWidth <= 0) {
                requestImageWidth = WindowUtils.getScreenWidth(SdkContext.getApplicationContext());
            }
            HCUtils.processAdData(adData, requestImageWidth, 0);
            // Built from the stored adSlot field, not from the slotId parameter; attachSlot then
            // links that slot to the processed data.
            RewardVideoAd2 hcRewardVideoAd = new RewardVideoAd2(adSlot, adData);
            hcRewardVideoAd.setExtra(response.extra);
            rewardVideoAdList.add(hcRewardVideoAd);
            HCUtils.attachSlot(adSlot, adData);
        }
        //hcRewardVideoAdList非空判断
        if (rewardVideoAdList.isEmpty()) {
            if (DEBUG) {
                HCLog.error(TAG, "【HC】【RewardVideo】hcRewardVideoAdList is null, slotId=" + slotId);
            }
            notifyError(HCAdError.AD_RESPONSE_DATA_ADLIST_NULL.getCode(), HCAdError.AD_RESPONSE_DATA_ADLIST_NULL.getMessage() + ": " + requestUrl);
            return;
        }
        if (DEBUG) {
            HCLog.debug(TAG, "【HC】【RewardVideo】hcRewardVideoAdList is success, slotId=" + slotId);
        }
        // The listener is read when the post runs, so the list reaches whichever listener is
        // current at that time.
        WindowUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rewardVideoListener != null) {
                    rewardVideoListener.onRewardVideoAdLoaded(rewardVideoAdList);
                }
            }
        });
    }

    /**
     * Every error report, including the early checks in loadAd, goes through this UI-thread post
     * rather than calling the listener directly.
     */
    private void notifyError(final int code, final String message) {
        WindowUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rewardVideoListener != null) {
                    rewardVideoListener.onError(code, message);
                }
            }
        });
    }
}
