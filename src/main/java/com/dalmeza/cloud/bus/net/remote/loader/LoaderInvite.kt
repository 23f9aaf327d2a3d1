/*
 * Wraps invitation endpoints as RxJava Observables. Unlike loaders that call getService, each
 * method here fetches InviteService directly from ApiServiceManager.instance().getApiService. It
 * sends headers plus a Params query map, unwraps the BaseResponse with DataFunction and applies
 * RxUtil.schedulerHelper(). The companion exposes one shared instance through LoaderInviteHolder,
 * although the constructor is public.
 */
package com.dalmeza.cloud.bus.net.remote.loader

import com.android.base.helper.RxUtil
import com.android.base.net.ApiServiceManager
import com.android.base.net.BaseResponse
import com.android.base.net.DataFunction
import com.dalmeza.cloud.bus.config.UserData
import com.dalmeza.cloud.bus.net.remote.base.Headers
import com.dalmeza.cloud.bus.net.remote.base.Params
import com.dalmeza.cloud.bus.net.remote.model.VmBindMaster
import com.dalmeza.cloud.bus.net.remote.model.VmCarousel
import com.dalmeza.cloud.bus.net.remote.model.VmInvitePage
import com.dalmeza.cloud.bus.net.remote.model.VmMasterInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap

/**
 * 邀请，主母
 */

class LoaderInvite : BaseLoader() {

    /**
     * Endpoint paths are fixed relative paths in the annotations; JvmSuppressWildcards keeps
     * Map<String, Any> from becoming a wildcard type that Retrofit rejects.
     */
    @JvmSuppressWildcards
    interface InviteService {
        @GET("friend/boundFriend")
        fun inviteCode(@HeaderMap headers: Map<String, Any>, @QueryMap query: Map<String, Any>): Observable<BaseResponse<VmBindMaster>>

        @GET("friend/submitBound")
        fun masterInfo(@HeaderMap headers: Map<String, Any>, @QueryMap query: Map<String, Any>): Observable<BaseResponse<VmMasterInfo>>

        @GET("friend/invitePage")
        fun invitePage(@HeaderMap headers: Map<String, Any>, @QueryMap query: Map<String, Any>): Observable<BaseResponse<VmInvitePage>>

        /**
         * 奖励广播
         */
        @GET("earningsPage/carouselData")
        fun carouseData(@HeaderMap headers: Map<String, Any>, @QueryMap query: Map<String, Any>): Observable<BaseResponse<List<VmCarousel>>>
    }


    /**
     * 奖励广播
     */

    fun carouseData(): Observable<List<VmCarousel>> {
        // Takes no arguments, sends only the Params.instance().params() map to
        // earningsPage/carouselData and emits the unwrapped list.
        return ApiServiceManager.instance().getApiService(InviteService::class.java)
                .carouseData(Headers.headers(), Params.instance().params())
                .flatMap(DataFunction())
                .compose(RxUtil.schedulerHelper())
    }

    /**
     * 提交邀请码
     *
     * @param inviteNumber
     */
    fun invite(inviteNumber: String): Observable<VmBindMaster> {

        // The same inviteNumber is sent twice, as masterId and as code, together with
        // UserData.userId read at call time. This is the only call here that uses
        // Headers.headersHasTongdun() instead of Headers.headers(). Calling invite("123") sends
        // masterId=123 and code=123 to friend/boundFriend.
        return ApiServiceManager.instance().getApiService(InviteService::class.java)
                .inviteCode(Headers.headersHasTongdun(), Params.instance().put("masterId", inviteNumber).put("code", inviteNumber).put("userId", UserData.userId).params())
                .flatMap(DataFunction())
                .compose(RxUtil.schedulerHelper())
    }

    /**
     * 查询该菩提是否存在
     */
    fun getMasterInfo(masterId: String): Observable<VmMasterInfo> {

        // masterId is sent to friend/submitBound through the masterInfo service method, and the
        // emitted VmMasterInfo is the unwrapped payload.
        return ApiServiceManager.instance().getApiService(InviteService::class.java)
                .masterInfo(Headers.headers(), Params.instance().put("masterId", masterId).params())
                .flatMap(DataFunction())
                .compose(RxUtil.schedulerHelper())
    }

    /**
     * 主页
     */
    fun invitePage(): Observable<VmInvitePage> {
        return ApiServiceManager.instance().getApiService(InviteService::class.java)
                .invitePage(Headers.headers(), Params.instance().params())
                .flatMap(DataFunction())
                .compose(RxUtil.schedulerHelper())
    }

    private object LoaderInviteHolder {
        val instance = LoaderInvite()
    }

    companion object {
        val instance = LoaderInviteHolder.instance
    }
}
