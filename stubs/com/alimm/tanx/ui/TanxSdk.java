// Stand-in for the Tanx ad SDK's entry point: init succeeds at once; its ad loader answers plain ads (TanxCoreSdk.AdLoader); reward queries fail (no reward service).
package com.alimm.tanx.ui;

import android.app.Application;
import android.content.Context;

import com.alimm.tanx.core.TanxCoreSdk;
import com.alimm.tanx.core.TanxInitListener;
import com.alimm.tanx.core.ad.ad.reward.IRewardRequestListener;
import com.alimm.tanx.core.ad.bean.RewardRequestBean;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.config.TanxConfig;

public class TanxSdk {
    private static final SdkManager MANAGER = new SdkManager();

    public static void init(Application application, TanxConfig config, TanxInitListener listener) { listener.succ(); }
    public static SdkManager getSDKManager() { return MANAGER; }

    public static class SdkManager {
        public ITanxAdLoader createAdLoader(Context context) { return new TanxCoreSdk.AdLoader(context); }
        public RewardRequest createRewardRequest(Context context) { return new RewardRequest(); }
        public String getSDKVersion() { return ""; }
    }

    public static class RewardRequest {
        public void queryRewards(RewardRequestBean request, IRewardRequestListener listener) { listener.onError(TanxCoreSdk.noService()); }
    }
}
