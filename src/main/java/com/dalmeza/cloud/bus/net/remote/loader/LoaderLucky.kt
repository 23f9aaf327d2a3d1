/*
 * Wraps the lucky-draw endpoints as RxJava Observables on a shared LoaderLucky instance. Each
 * method gets LuckyService through getService and posts a form-encoded body built from Params,
 * passing the path as the @Url argument. luckyIndex and luckyMessage unwrap BaseResponse with
 * DataFunction, while luckyReward emits the parsed VmResultInt as is. All three end with
 * compose(RxUtil.schedulerHelper()).
 */
package com.dalmeza.cloud.bus.net.remote.loader

import com.android.base.helper.RxUtil
import com.android.base.net.BaseResponse
import com.android.base.net.DataFunction
import com.dalmeza.cloud.bus.net.remote.base.Headers
import com.dalmeza.cloud.bus.net.remote.base.Params
import com.dalmeza.cloud.bus.net.remote.model.VmLuckyIndex
import com.dalmeza.cloud.bus.net.remote.model.VmLuckyInfo
import com.dalmeza.cloud.bus.net.remote.model.VmResultInt
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * 功能：应用推广后台协议
 */
class LoaderLucky : BaseLoader() {

    @JvmSuppressWildcards
    interface LuckyService {

        @FormUrlEncoded
        @POST
        fun luckyIndex(@Url url: String, @HeaderMap headers: Map<String, Any>, @FieldMap query: Map<String, Any>): Observable<BaseResponse<VmLuckyIndex>>

        @FormUrlEncoded
        @POST
        fun luckyMessage(@Url url: String, @HeaderMap headers: Map<String, Any>, @FieldMap query: Map<String, Any>): Observable<BaseResponse<VmLuckyInfo>>

        @FormUrlEncoded
        @POST
        fun luckyReward(@Url url: String, @HeaderMap headers: Map<String, Any>, @FieldMap query: Map<String, Any>): Observable<VmResultInt>
    }

    fun luckyIndex(): Observable<VmLuckyIndex> {
        return getService(LuckyService::class.java)
                .luckyIndex("lucky/feed", Headers.headers(), Params.instance().params())
                .flatMap(DataFunction())
                .compose(RxUtil.schedulerHelper())
    }

    /**
     * The Boolean isShowAd is sent as scanVideo, 1 for true and 0 for false; luckyMessage(2, true,
     * 3) posts type=2, scanVideo=1 and num=3.
     */
    fun luckyMessage(type: Int, isShowAd: Boolean, num: Int): Observable<VmLuckyInfo> {
        return getService(LuckyService::class.java)
                .luckyMessage("lucky/award/message", Headers.headers(), Params.instance().put("type",type).put("scanVideo", if (isShowAd)1 else 0).put("num",num).params())
                .flatMap(DataFunction())
                .compose(RxUtil.schedulerHelper())
    }

    /**
     * There is no DataFunction step here, so any status check on the VmResultInt is left to the
     * caller.
     */
    fun luckyReward(index: Int,type: Int): Observable<VmResultInt> {
        return getService(LuckyService::class.java)
                .luckyReward("lucky/get/reward", Headers.headers(), Params.instance().put("index", index).put("type", type).params())
                .compose(RxUtil.schedulerHelper())
    }


    private object Holder {
        val instance = LoaderLucky()
    }

    companion object {
        val instance = Holder.instance
    }
}
