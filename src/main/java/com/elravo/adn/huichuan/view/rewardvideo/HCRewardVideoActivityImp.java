/*
 * Runs the reward video screen inside a host activity reached through the bridge interface.
 * attachActivity must come first. onCreate then reads the ad slot, ad data, listeners, close delay
 * and bridge key from HCCache, picks one of four view variants from the slot type and ad style,
 * and sets that view as the content. Later lifecycle calls and close-video results are forwarded
 * to the view. onResume removes the cached entries, and onSaveInstanceState writes them back so
 * that a recreated activity can read them again in onCreate.
 */
package com.elravo.adn.huichuan.view.rewardvideo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.elravo.adn.huichuan.api.HCAdSlot;
import com.elravo.adn.huichuan.api.HCConstants;
import com.elravo.adn.huichuan.constant.HCStyleUtils;
import com.elravo.adn.huichuan.data.AdData;
import com.elravo.adn.huichuan.utils.HCUtils;
import com.elravo.adn.huichuan.utils.cache.HCCache;
import com.elravo.adn.huichuan.utils.log.HCLog;
import com.elravo.adn.base.utils.ActivityUtils;
import com.elravo.adn.base.utils.WindowUtils;
import com.elravo.adn.huichuan.view.rewardvideo.view.RewardVideoDefaultView;
import com.elravo.adn.huichuan.view.rewardvideo.view.RewardVideoCardView;
import com.elravo.adn.huichuan.view.rewardvideo.view.RewardVideoFullView;
import com.elravo.adn.huichuan.view.rewardvideo.view.RewardVideoHalfView;
import com.elravo.adn.huichuan.view.rewardvideo.view.RewardVideoView;
import com.elravo.api.IActivityBridge;
import com.elravo.api.IDownloadConfirmListener;
import com.elravo.api.SdkActivityImpManager;
import com.elravo.sdk.business.config.server.AdConfig2;
import com.elravo.sdk.business.engine.AdContext;

import java.lang.ref.WeakReference;

public class HCRewardVideoActivityImp implements IActivityBridge {

    private static final String TAG = "HCRewardVideoActivity";
    private static final boolean DEBUG = HCConstants.DEBUG;
    /**
     * Request code whose result onActivityResult forwards to the view's handleCloseVideoResult;
     * results with any other code are ignored.
     */
    public static final int REQUEST_CODE_CLOSE_VIDEO = 100;
    private String mBridgeKey;
    /**
     * Held weakly so this bridge does not keep the host alive. getActivity returns null before
     * attachActivity or after the host is collected, and onCreate then does nothing.
     */
    private WeakReference<Activity> mActivity;

    private HCAdSlot mHCAdSlot;
    private AdData mHCAd;
    private long mDelayShowClose;
    private RewardAdInteractionListener mHCRewardAdInteractionListener;
    private IDownloadConfirmListener mCustomDownLoadListener;
    private RewardVideoView mRewardVideoView;


    /**
     * 关联宿主activity对象
     */
    @Override
    public void attachActivity(Activity activity, Resources resources) {
        mActivity = new WeakReference<Activity>(activity);
    }

    private Activity getActivity() {
        return mActivity != null ? mActivity.get() : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Activity activity = getActivity();
        if (activity != null) {
            // Without an ad manager the host is closed before anything is read from the cache.
            if (AdContext.getAdManager() == null) {
                activity.finish();
                return;
            }

            hideSystemBar();
            ActivityUtils.init(activity);

            if (DEBUG) {
                HCLog.d(TAG, "【HC】【RewardVideo】showRewardVideoAd HCRewardVideoActivity onCreate");
            }
            mBridgeKey = (String) HCCache.get("bridge");
            mHCAdSlot = (HCAdSlot) HCCache.get("hcAdSlot");
            mHCAd = (AdData) HCCache.get("hcAd");

            // getType and every view constructor need the slot and the ad. The listeners, bridge
            // key and delay may be absent.
            if (mHCAdSlot == null || mHCAd == null) {
                activity.finish();
                return;
            }
            mCustomDownLoadListener = (IDownloadConfirmListener) HCCache.get("hcDownloadListener");
            mHCRewardAdInteractionListener = (RewardAdInteractionListener) HCCache.get("hcInteractionListener");

            Object delayShowCloseObj = HCCache.get("delay_show_close");
            // Only a Long is accepted; a missing entry or any other type falls back to
            // HCCache.DEFAULT_DELAY_SHOW_CLOSE. The value written back in onSaveInstanceState is
            // boxed to Long, so it passes this check.
            if (delayShowCloseObj instanceof Long) {
                mDelayShowClose = (long) delayShowCloseObj;
            } else {
                mDelayShowClose = HCCache.DEFAULT_DELAY_SHOW_CLOSE;
            }

            // Built only after the slot and ad are set, because the variant choice and each view
            // constructor read them.
            mRewardVideoView = createRewardVideoView(activity);
            mRewardVideoView.setRewardAdInteractionListener(mHCRewardAdInteractionListener);
            mRewardVideoView.setCustomDownLoadListener(mCustomDownLoadListener);
            mRewardVideoView.setData(mDelayShowClose);
            activity.setContentView(mRewardVideoView.getContentView());
        }
    }

    private View getOverlayView() {
        return mHCRewardAdInteractionListener != null ? mHCRewardAdInteractionListener.getOverlayView() : null;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
        hideSystemBar();

        if (DEBUG) {
            HCLog.d(TAG, "【HC】【RewardVideo】HCRewardVideoActivity onResume");
        }

        if (mRewardVideoView != null) {
            mRewardVideoView.onResume();
        }

        // Runs on every resume, so the entries read in onCreate are gone from the cache after the
        // first resume until onSaveInstanceState writes them again.
        clearCacheData();
    }

    @Override
    public void onPause() {
        if (DEBUG) {
            HCLog.d(TAG, "【HC】【RewardVideo】HCRewardVideoActivity onPause");
        }
        if (mRewardVideoView != null) {
            mRewardVideoView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (DEBUG) {
            HCLog.d(TAG, "【HC】【RewardVideo】HCRewardVideoActivity onSaveInstanceState");
        }
        // Writes every value that onCreate reads back under the same keys, so an instance
        // recreated by the system finds them. Its next onResume removes them again.
        HCCache.put("hcAdSlot", mHCAdSlot);
        HCCache.put("hcAd", mHCAd);
        HCCache.put("hcInteractionListener", mHCRewardAdInteractionListener);
        HCCache.put("delay_show_close", mDelayShowClose);
        HCCache.put("hcDownloadListener", mCustomDownLoadListener);
        HCCache.put("bridge", mBridgeKey);
    }

    @Override
    public void onStop() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CLOSE_VIDEO:
                mRewardVideoView.handleCloseVideoResult();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * The keys removed here must match those read in onCreate and written in onSaveInstanceState,
     * or an entry would stay in the cache for the next onCreate to read.
     */
    private void clearCacheData() {
        if (DEBUG) {
            HCLog.d(TAG, "【HC】【RewardVideo】HCRewardVideoActivity clearCacheData");
        }
        HCCache.remove("hcAdSlot");
        HCCache.remove("hcAd");
        HCCache.remove("hcInteractionListener");
        HCCache.remove("hcDownloadListener");
        HCCache.remove("delay_show_close");
        HCCache.remove("bridge");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Full-screen mode is reapplied whenever focus changes, as well as in onCreate and
        // onResume.
        hideSystemBar();
    }

    private void hideSystemBar() {
        Activity activity = getActivity();
        if (activity != null) {
            WindowUtils.setFullScreen(activity.getWindow(), false);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回监听
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is reported as consumed; every other key returns false.
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        if (DEBUG) {
            HCLog.d(TAG, "【HC】【RewardVideo】 HCRewardVideoActivity onDestroy");
        }
        if (mRewardVideoView != null) {
            mRewardVideoView.onDestroy();
        }
        // Removes this bridge from SdkActivityImpManager under the key that onCreate read from the
        // cache.
        SdkActivityImpManager.unRegister(mBridgeKey);
    }

    @Override
    public void finish() {
    }

    @Override
    public void onAttachedToWindow() {
    }

    @Override
    public void onDetachedFromWindow() {
    }

    @Override
    public void onUserLeaveHint() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    /**
     * Does nothing until onCreate has built the view.
     */
    public void showWinNoticeWarning(boolean success) {
        if (mRewardVideoView != null) {
            mRewardVideoView.showWinNoticeWarning(success);
        }
    }

    /**
     * Maps the type from getType to a view class; any value other than full, half or card gets the
     * default view. Each view receives the overlay from the interaction listener, or null when
     * there is no listener.
     */
    private RewardVideoView createRewardVideoView(Activity context) {
        int realSlotType = getType();
        if (realSlotType == AdConfig2.AdTypeConstants.TYPE_FULL) {
            return new RewardVideoFullView(context, mHCAd, mHCAdSlot, getOverlayView());
        } else if (realSlotType == AdConfig2.AdTypeConstants.TYPE_HALF) {
            return new RewardVideoHalfView(context, mHCAd, mHCAdSlot, getOverlayView());
        } else if (realSlotType == AdConfig2.AdTypeConstants.TYPE_CARD) {
            return new RewardVideoCardView(context, mHCAd, mHCAdSlot, getOverlayView());
        } else {
            return new RewardVideoDefaultView(context, mHCAd, mHCAdSlot, getOverlayView());
        }
    }

    /**
     * Resolves the slot type in two steps. First, a full slot whose style the ad does not support
     * drops to card. Then a default or card slot whose style matches the ad style becomes half.
     * Example: a full slot with an unsupported but matching style goes full, then card, then half.
     * A half slot is never changed.
     */
    private int getType() {
        int slotType = mHCAdSlot.getSlotType();
        if (slotType == AdConfig2.AdTypeConstants.TYPE_FULL &&
                !HCUtils.isStyleSupported(mHCAd, mHCAdSlot.getSlotStyle())) {
            slotType = AdConfig2.AdTypeConstants.TYPE_CARD;
        }
        boolean typeMatch = slotType == AdConfig2.AdTypeConstants.TYPE_DEFAULT ||
                slotType == AdConfig2.AdTypeConstants.TYPE_CARD;
        if (typeMatch && HCStyleUtils.isStyleMatch(mHCAdSlot, mHCAd.style)) {
            slotType = AdConfig2.AdTypeConstants.TYPE_HALF;
        }
        return slotType;
    }
}
