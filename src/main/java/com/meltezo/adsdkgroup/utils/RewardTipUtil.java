/*
 * Shows a floating tip, using reward_tip_layout, near the top-left of the current top activity,
 * but only when the AdSDK reward-tip switch is on and a top activity exists. The last tip created
 * is kept in the singleton so cancel() can remove it. showDelay() waits 500 ms on devices whose
 * brand is "huawei" and then uses a 100 dp offset instead of 85 dp; on other devices it calls
 * show() at once.
 */
package com.meltezo.adsdkgroup.utils;

import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;

import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.R;
import com.meltezo.adsdkgroup.helper.Log;
import com.hjq.xtoast.XToast;

/**
 * 激励广告弹幕提示，受配置开关控制
 */
public class RewardTipUtil {

    private static RewardTipUtil rewardTipUtil;

    private XToast xToast;

    private RewardTipUtil() {

    }

    public static RewardTipUtil getInstance() {
        if (rewardTipUtil == null) {
            rewardTipUtil = new RewardTipUtil();
        }
        return rewardTipUtil;
    }

    public void show() {
        //获取配置开关，判断是否输出
        if (!AdSDK.instance().isShowRewardTip() || AppUtils.getTopActivityInstance() == null) {
            return;
        }
        try {
            xToast = new XToast<>(AppUtils.getTopActivityInstance());
            // A duration of 5,000,000 ms (about 83 minutes) means the tip in practice stays until
            // cancel() is called.
            xToast.setDuration(5000000)
                    .setGravity(Gravity.TOP | Gravity.LEFT)
                    .setContentView(R.layout.reward_tip_layout)
                    .setXOffset(0)
                    .setYOffset((int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            85,
                            AppUtils.getTopActivityInstance().getResources().getDisplayMetrics()))
                    .show();
        } catch (Exception exception) {
            Log.d("adSdk XToast exception:" + exception.getMessage());
        }
    }

    public void showDelay() {
        //获取配置开关，判断是否输出
        if (!AdSDK.instance().isShowRewardTip() || AppUtils.getTopActivityInstance() == null) {
            return;
        }
        // In the huawei branch this instance stays in xToast for the 500 ms wait, so a cancel()
        // during that time cancels this unshown toast, not the one shown later.
        xToast = new XToast<>(AppUtils.getTopActivityInstance());
        if ("huawei".equalsIgnoreCase(Build.BRAND)) {
            // new Handler() binds to the calling thread's Looper, so showDelay must be called from
            // a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The top activity is read again after the delay; if it is gone by then,
                        // the resulting exception is caught and logged.
                        xToast =new XToast<>(AppUtils.getTopActivityInstance());
                        xToast.setDuration(5000000)
                                .setGravity(Gravity.TOP | Gravity.LEFT)
                                .setContentView(R.layout.reward_tip_layout)
                                .setXOffset(0)
                                .setYOffset((int) TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        100,
                                        AppUtils.getTopActivityInstance().getResources().getDisplayMetrics()))
                                .show();
                    } catch (Exception exception) {
                        Log.d("adSdk XToast exception:" + exception.getMessage());
                    }
                }
            }, 500);

        } else {
            show();
        }

    }

    /**
     * Exceptions are swallowed, and xToast is not cleared, so a later cancel() acts on the same
     * instance again.
     */
    public void cancel() {
        try {
            if (xToast != null) {
                xToast.cancel();
            }
        } catch (Exception e) {

        }

    }


}
