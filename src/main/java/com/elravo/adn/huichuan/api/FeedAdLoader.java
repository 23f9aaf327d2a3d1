/*
 * Loads feed ads for one slot. loadAd checks the listener and slot, then sends the request through
 * HCAdRequester. The callback hands the response to handleResponse, which picks a slot entry,
 * wraps each ad in a FeedAd and reports the list. Load results and errors reach the listener only
 * through a UI-thread post. The listener is held in a field, so each loadAd call replaces the one
 * that earlier requests will report to.
 */
package com.elravo.adn.huichuan.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.elravo.adn.base.net.HttpCallback;
import com.elravo.adn.base.utils.WindowUtils;
import com.elravo.adn.huichuan.constant.HCAdError;
import com.elravo.adn.huichuan.data.AdData;
import com.elravo.adn.huichuan.data.AdResponse;
import com.elravo.adn.huichuan.data.SlotAd;
import com.elravo.adn.huichuan.net.HCAdRequester;
import com.elravo.adn.huichuan.utils.HCUtils;
import com.elravo.adn.huichuan.view.feed.FeedAd;
import com.elravo.adn.huichuan.view.feed.FeedAdListener;
import com.elravo.api.RequestInfo;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FeedAdLoader {

    /**
     * Set by loadAd and read only when a posted callback runs, so any request still in flight
     * reports to the listener of the latest loadAd on this instance.
     */
    private FeedAdListener feedListener;

    public void loadAd(final Context context, boolean useHttps, String requestId, final HCAdSlot adSlot, RequestInfo requestInfo, Map<String, String> requestExtra, FeedAdListener listener) {
        // With no listener nothing could be reported, so the call returns before any request is
        // sent.
        if (listener == null) {
            return;
        }
        this.feedListener = listener;
        if (adSlot == null) {
            notifyError(HCAdError.AD_HCADSLOT_IS_NULL.getCode(), HCAdError.AD_HCADSLOT_IS_NULL.getMessage());
            return;
        }

        String slotId = adSlot.getSlotId();
        if (TextUtils.isEmpty(slotId)) {
            notifyError(HCAdError.AD_SLOTID_IS_EMPTY.getCode(), HCAdError.AD_SLOTID_IS_EMPTY.getMessage());
            return;
        }
        // The request is asynchronous and both outcomes come back through this callback; the
        // request URL is passed on so later error messages can include it.
        HCAdRequester.requestAd(adSlot, requestInfo, useHttps, requestId, requestExtra, new HttpCallback<AdResponse>() {
            @Override
            public void onSuccess(AdResponse response, String requestUrl) {
                handleResponse(context, response, adSlot, requestUrl);
            }

            @Override
            public void onFailure(Throwable throwable, String errorMessage) {
                Log.d("NoahTmpDebug", "hc adError " + errorMessage);
                // A socket timeout gets its own error code; every other failure maps to the
                // generic protocol error, and errorMessage is only logged.
                if (throwable instanceof SocketTimeoutException) {
                    notifyError(HCAdError.AD_HTTP_PROTOCOL_TIMEOUT.getCode(), HCAdError.AD_HTTP_PROTOCOL_TIMEOUT.getMessage());
                } else {
                    notifyError(HCAdError.AD_HTTP_PROTOCOL_ERROR.getCode(), HCAdError.AD_HTTP_PROTOCOL_ERROR.getMessage());
                }
            }
        });
    }

    /**
     * Validates the response in layers (response, slot list, chosen slot, ad list) and stops at
     * the first failure, appending requestUrl to the message.
     */
    private void handleResponse(Context context, AdResponse response, HCAdSlot adSlot, String requestUrl) {
        if (response == null) {
            notifyError(HCAdError.AD_RESPONSE_DATA_NULL.getCode(), HCAdError.AD_RESPONSE_DATA_NULL.getMessage() + ": " + requestUrl);
            return;
        }
        List<SlotAd> slotAdList = response.slotAdList;
        if (slotAdList == null || slotAdList.isEmpty()) {
            notifyError(HCAdError.AD_RESPONSE_DATA_SLOTADLIST_NULL.getCode(), HCAdError.AD_RESPONSE_DATA_SLOTADLIST_NULL.getMessage() + ": " + requestUrl);
            return;
        }
        SlotAd destSlotAd = null;
        // Prefers the entry whose slotId matches the requested slot; e.g. entries "a","b" with
        // slot "b" pick the second, while slot "c" matches none and falls back to the first entry,
        // which may itself be null.
        for (SlotAd slotAd : slotAdList) {
            if (slotAd != null && TextUtils.equals(slotAd.slotId, adSlot.getSlotId())) {
                destSlotAd = slotAd;
                break;
            }
        }
        if (destSlotAd == null) {
            destSlotAd = response.slotAdList.get(0);
        }
        if (destSlotAd == null) {
            notifyError(HCAdError.AD_RESPONSE_DATA_SLOTAD_NULL.getCode(), HCAdError.AD_RESPONSE_DATA_SLOTAD_NULL.getMessage() + ": " + requestUrl);
            return;
        }

        // Only a flag of exactly "1" sets the listener's slot config flag to true, and any other
        // value leaves it unchanged; this call is made directly, not through the UI-thread post.
        if (destSlotAd.slotConfig != null && destSlotAd.slotConfig.flag != null && null != feedListener) {
            if(destSlotAd.slotConfig.flag.equals("1")){
                feedListener.setSlotConfigFlag(true);
            }
        }

        List<AdData> adList = destSlotAd.adList;
        if (adList == null || adList.isEmpty()) {
            notifyError(HCAdError.AD_RESPONSE_DATA_ADLIST_NULL.getCode(), HCAdError.AD_RESPONSE_DATA_ADLIST_NULL.getMessage() + ": " + requestUrl);
            return;
        }

        final List<FeedAd> feedAdList = new ArrayList<>();
        for (AdData adData : adList) {
            // A missing request info or a width of zero or less falls back to the screen width;
            // e.g. requestImageWidth 0 becomes the device's screen width before processAdData
            // runs.
            int requestImageWidth = adSlot.getRequestInfo() == null ? 0 : adSlot.getRequestInfo().requestImageWidth;
            if (requestImageWidth <= 0) {
                requestImageWidth = WindowUtils.getScreenWidth(context);
            }
            HCUtils.processAdData(adData, requestImageWidth, 0);
            if (adData != null) {
                // Each FeedAd receives the full adList size, null entries included, and the
                // response-level extra.
                FeedAd feedAd = new FeedAd(adSlot, adData, adList.size());
                feedAd.setExtra(response.extra);
                feedAdList.add(feedAd);
            }
        }
        // The list is delivered only on the UI thread, and it can be empty if every ad entry was
        // null.
        WindowUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != feedListener) {
                    feedListener.onFeedAdLoaded(feedAdList);
                }
            }
        });
    }

    /**
     * Posts the error to the UI thread and reads feedListener only when the post runs, so the
     * error reaches whichever listener is set at that time.
     */
    private void notifyError(final int code, final String message) {
        WindowUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != feedListener) {
                    feedListener.onError(code, message);
                }
            }
        });
    }
}
