/*
 * Starts the Tanx advertising SDK once per process and lets later callers wait for the result. It
 * also has small helpers that read Tanx ad data. initTanx moves a shared state from initializing
 * to success or failure under one ReentrantLock. It builds the SDK config from remote settings and
 * gives the SDK an image loader that sends GIFs to the shell's Glide loader and static images to
 * SdkImgLoader. checkInit either queues a callback while init is pending or answers it at once
 * from the stored state, and the SDK's success or error listener later drains the queue, copying
 * and clearing it under the lock and running callbacks after unlocking.
 */
package com.elravo.adn.tanx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alimm.tanx.core.TanxInitListener;
import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.config.SettingConfig;
import com.alimm.tanx.core.config.TanxConfig;
import com.alimm.tanx.core.image.ILoader;
import com.alimm.tanx.core.image.util.GifConfig;
import com.alimm.tanx.core.image.util.ImageConfig;
import com.alimm.tanx.ui.TanxSdk;
import com.elravo.api.IGlideLoader;
import com.elravo.api.delegate.IGlidLoaderListener;
import com.elravo.api.delegate.ImageDecodeListener;
import com.elravo.logger.NHLogger;
import com.elravo.logger.util.RunLog;
import com.elravo.sdk.business.config.server.AdnInfo;
import com.elravo.sdk.business.engine.AdContext;
import com.elravo.sdk.common.glide.SdkImgLoader;
import com.elravo.sdk.util.AdnInitCallback;
import com.elravo.sdk.util.DeviceUtil;
import com.elravo.sdk.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public class TanxHelper {

    private static final String TAG = "TanxHelper";
    // 0 = not started, 1 = initializing, 2 = success, 3 = failed
    private static int initState = 0;
    /**
     * Callbacks waiting on init, guarded by initLock. checkInit caps this at 100 entries, and it
     * is emptied whenever init finishes.
     */
    private static final List<AdnInitCallback> pendingCallbacks = new ArrayList<>();
    /**
     * Guards initState and pendingCallbacks. It is taken here on the calling thread and taken
     * again inside the SDK listener methods.
     */
    private static final ReentrantLock initLock = new ReentrantLock();

    /**
     * Starts SDK init unless init is already running or has succeeded, so after state 3 a new call
     * retries. The lock is held through config building and the TanxSdk.init call, and released in
     * finally.
     */
    public static void initTanx(AdContext adContext,AdnInfo adnInfo){

        initLock.lock();
        List<AdnInitCallback> failedCallbacks = null;

        try {
            // Only states 1 and 2 skip, so states 0 and 3 go on to start a new init.
            if (initState == 1 || initState == 2) {
                RunLog.w(TAG, "Tanx init skip, state = %d", initState);
                return;
            }
            initState = 1;
            Map<String, List<String>> userTag = new HashMap<>();
            // The user tag is sent only when the slot's "noah_uservalue" remote int is exactly 1
            // and the user value is non-empty; otherwise the map stays empty. For example, 1 with
            // "abc" gives {"quality": ["abc"]}.
            if (adContext.getRemoteConfig().getIntConfig(adnInfo.getSlotKey(), "noah_uservalue", -1) == 1) {
                String uid = adContext.getRemoteConfig().getUserValue();
                if (StringUtil.isNotEmpty(uid)) {
                    List<String> value = new ArrayList<>();
                    value.add(uid);
                    userTag.put("quality", value);
                    RunLog.i(TAG, "tanx user tag = " + uid);
                }
            }

            // App id and secret come from the slot's remote config and fall back to the given
            // default strings when absent. App key and app name come from adnInfo.
            TanxConfig config = new TanxConfig.Builder()
                    .setUserTag(userTag)
                    .appName(adnInfo.getAppName())
                    .appId(adContext.getRemoteConfig().getStringConfig(adnInfo.getSlotKey(), "tanx_app_id", "YOUR_TANX_APP_ID"))
                    .appKey(adnInfo.getAdnAppKey())
                    .appSecret(adContext.getRemoteConfig().getStringConfig(adnInfo.getSlotKey(), "tanx_secret", "YOUR_TANX_SECRET"))
                    .oaid(adContext.getSdkConfig().getOaid())
                    .oaidSwitch(false)
                    .imei(DeviceUtil.getImei(adContext.getAppContext()))
                    .debug(false)
                    .dark(new SettingConfig().setNightConfig())
                    .imageLoader(new ILoader() {
                        @Override
                        public void loadGif(GifConfig noahGifConfig, final ImageConfig.GifCallback gifCallback) {
                            String errMsg = "";
                            try {
                                // A null config or null view fails at once. A URL takes priority
                                // over a resource id, and a resource of -1 counts as no resource,
                                // which fails with an empty message.
                                if (noahGifConfig != null && noahGifConfig.getGifView() != null) {
                                    if (!StringUtil.isEmpty(noahGifConfig.getGifUrl())) {
                                        loadGifWithGlide(noahGifConfig.getGifView().getContext(), adContext, new com.elravo.api.bean.GifConfig(noahGifConfig.getGifView(), noahGifConfig.getGifUrl()), gifCallback);
                                    } else if (noahGifConfig.getGifRes() != -1) {
                                        loadGifWithGlide(noahGifConfig.getGifView().getContext(), adContext, new com.elravo.api.bean.GifConfig(noahGifConfig.getGifView(), noahGifConfig.getGifRes()), gifCallback);
                                    } else {
                                        if (gifCallback != null) {
                                            gifCallback.onFailure(errMsg);
                                        }
                                    }
                                } else {
                                    if (gifCallback != null) {
                                        errMsg = "imageView对象为空";
                                        gifCallback.onFailure(errMsg);
                                    }
                                }
                            } catch (Throwable throwable) {
                                // Throwables raised while starting a GIF load are reported rather
                                // than thrown into the SDK, and in that case gifCallback is not
                                // called.
                                NHLogger.sendException(throwable);
                            }
                        }

                        @Override
                        public void load(ImageConfig noahImageConfig, final ImageConfig.ImageBitmapCallback bitmapCallback) {
                            // Decodes the downloaded image through SdkImgLoader. The SDK callback
                            // gets success only for a bitmap that is non-null and not recycled,
                            // and otherwise gets a failure naming the URL.
                            SdkImgLoader.getInstance().decodeNetImage(noahImageConfig.getUrl(), new ImageDecodeListener() {
                                @Override
                                public BitmapFactory.Options onImageDownloaded(String s, boolean b, String s1) {
                                    return null;
                                }

                                @Override
                                public void onImageDecoded(String url, boolean success, Bitmap bitmap) {
                                    if (success && bitmap != null && !bitmap.isRecycled()) {
                                        if (bitmapCallback != null) {
                                            bitmapCallback.onSuccess(bitmap);
                                        }
                                    } else {
                                        if (bitmapCallback != null) {
                                            bitmapCallback.onFailure(url + " download error");
                                        }
                                    }
                                }
                            });
                        }
                    })
                    .build();
            initState = 1;
            RunLog.i(TAG, "Tanx init, state = " + initState + ", appContext = " + AdContext.getApplicationContext() + ", config = " + config);
            // The listener may fire later. Each branch retakes the lock only to set the final
            // state and snapshot the queue, then calls the callbacks outside the lock.
            TanxSdk.init(AdContext.getApplication(), config, new TanxInitListener() {
                @Override
                public void succ() {
                    RunLog.i(TAG, "Tanx init success");
                    List<AdnInitCallback> callbackList;
                    initLock.lock();
                    initState = 2;
                    callbackList = new ArrayList<>(pendingCallbacks);
                    pendingCallbacks.clear();
                    initLock.unlock();
                    for (AdnInitCallback callback : callbackList) {
                        callback.success();
                    }
                }

                @Override
                public void error(int code, String message) {
                    RunLog.e(TAG, "Tanx init error: " + message);
                    List<AdnInitCallback> callbackList;
                    initLock.lock();
                    initState = 3;
                    callbackList = new ArrayList<>(pendingCallbacks);
                    pendingCallbacks.clear();
                    initLock.unlock();
                    for (AdnInitCallback callback : callbackList) {
                        // The SDK's own error code is replaced by -1, and only its message is
                        // passed on.
                        callback.error(-1, message);
                    }
                }
            });

        } catch (Throwable throwable) {
            // Setup failed before the listener could drain the queue, so the state is marked
            // failed and the queue is snapshotted here instead.
            initState = 3;
            RunLog.e(TAG, "Tanx init error, ", throwable);
            failedCallbacks = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
        } finally {
            initLock.unlock();
            // Failed callbacks run after unlocking in finally, and each gets code -1 with "init
            // error".
            if (failedCallbacks != null) {
                for (AdnInitCallback callback : failedCallbacks) {
                    callback.error(-1, "init error");
                }
            }
        }
    }
    /**
     * Answers at once when init has finished, and otherwise queues the callback. If the state is 0
     * or 1 and the queue already holds 100 callbacks, the call falls to the else branch. Since the
     * state is not 2, the callback then gets an error immediately instead of waiting.
     */
    public static void checkInit(AdnInitCallback callback) {
        initLock.lock();
        if (initState <= 1 && pendingCallbacks.size() < 100) {
            pendingCallbacks.add(callback);
            initLock.unlock();
        } else {
            // The lock is released before the callback is called, so the callback runs without
            // holding it.
            if (initState == 2) {
                initLock.unlock();
                callback.success();
            } else {
                initLock.unlock();
                callback.error(-1, "init error");
            }
        }
    }

    /**
     * Asks the running SDK for its version. Any throwable, or an empty result, falls back to the
     * version AdnInfo reports for "com.tanx"/"TanxUISDK".
     */
    public static String getSdkVer() {
        String sdkVer = null;
        try {
            sdkVer = TanxSdk.getSDKManager().getSDKVersion();
        } catch (Throwable throwable) {
            // ignore
        }
        if (StringUtil.isEmpty(sdkVer)) {
            sdkVer = AdnInfo.getAdnSdkVersion("com.tanx", "TanxUISDK");
        }
        return sdkVer;
    }

    /**
     * Maps a feed ad to a type code: -1 when bid info or the creative item is missing, ad type 4
     * stays 4, ad type 6 becomes 5, and any other type is decided by image shape.
     */
    public static int getFeedAdType(ITanxFeedAd tanxFeedAd) {
        if (tanxFeedAd.getBidInfo() == null || tanxFeedAd.getBidInfo().getCreativeItem() == null) {
            return -1;
        }
        if (tanxFeedAd.getAdType() == 4){
            return 4;
        }
        if (tanxFeedAd.getAdType() == 6){
            return 5;
        }

        // Image dimensions arrive as strings. Integer.parseInt throws NumberFormatException for
        // non-numeric text, and that exception propagates to the caller.
        int width = Integer.parseInt(tanxFeedAd.getBidInfo().getCreativeItem().getImageWidth());
        int height = Integer.parseInt(tanxFeedAd.getBidInfo().getCreativeItem().getImageHeight());
        // Portrait images return 9, and all others, including squares, return 1. For example,
        // 720x1280 gives 9, while 1280x720 or 600x600 gives 1.
        if (width < height) {
            return 9;
        } else {
            return 1;
        }
    }
    /**
     * Forwards a GIF load to the shell's Glide loader and turns its ready or failed events into
     * calls on the SDK callback. Without a loader, it fails at once with an empty message.
     */
    private static void loadGifWithGlide(Context context, AdContext adContext, com.elravo.api.bean.GifConfig config, final ImageConfig.GifCallback gifCallback) {
        IGlideLoader iGlideLoader = adContext.getShellGlobalConfig().getGlideLoader();
        if (iGlideLoader != null) {
            iGlideLoader.loadGif(context, config, new IGlidLoaderListener() {

                @Override
                public boolean onResourceReady() {
                    if (gifCallback != null) {
                        gifCallback.onSuccess();
                    }
                    return false;
                }

                @Override
                public boolean onLoadFailed() {
                    if (gifCallback != null) {
                        gifCallback.onFailure("");
                    }
                    return false;
                }
            });
        } else {
            if (gifCallback != null) {
                gifCallback.onFailure("");

            }
        }
    }

    public static String getRawJsonStr2(ITanxAd tanxAd) {
        return tanxAd.getBidInfo().getRawJsonStr();
    }

    /**
     * Parses the ad's raw bid JSON. Malformed text is printed and returns null, so callers must
     * check for null.
     */
    public static JSONObject getRawJson(ITanxAd tanxAd) {
        String content = getRawJsonStr2(tanxAd);
        try {
            JSONObject object = new JSONObject(content);
            return object;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
