/*
 * Posts a read-task reward to the server: ad id, rewarded gold and position id go as form fields
 * to task/read/reward. The Observable is composed with RxUtil.schedulerHelper, and the request is
 * sent only when the caller subscribes.
 */
package com.meltezo.adsdkgroup.loader;

import com.android.base.helper.RxUtil;
import com.android.base.net.BaseResponse;
import com.meltezo.adsdkgroup.helper.Api;
import com.meltezo.adsdkgroup.loader.bid.BADApiServiceManager;

import io.reactivex.Observable;

public class SdkLoaderAd {
    private static final SdkLoaderAd INSTANCE = new SdkLoaderAd();

    public static SdkLoaderAd getInstance() {
        return INSTANCE;
    }

    public Observable<BaseResponse> addReadTaskReward(int adId, int rewardGold, String posId) {
        return BADApiServiceManager.instance().getApiService(SdkAdApiService.class)
                .addReadTaskReward(Api.getUrl("task/read/reward"), adId, rewardGold, posId)
                .compose(RxUtil.schedulerHelper());
    }
}
