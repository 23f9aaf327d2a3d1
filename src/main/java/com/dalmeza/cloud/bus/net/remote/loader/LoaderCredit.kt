/*
 * Wraps the credit-related HTTP endpoints as RxJava Observables on one shared LoaderCredit
 * instance. Each public method gets the private Retrofit interface CreditService through
 * getService and calls it with Headers.headers() and a Params map. It then unwraps the
 * BaseResponse envelope with DataFunction inside flatMap and applies RxUtil.schedulerHelper()
 * through compose. No state is kept between calls, so the methods can be called in any order.
 */
package com.dalmeza.cloud.bus.net.remote.loader

import com.android.base.helper.RxUtil
import com.android.base.net.BaseResponse
import com.android.base.net.DataFunction
import com.dalmeza.cloud.bus.net.remote.base.Headers
import com.dalmeza.cloud.bus.net.remote.base.Params
import com.dalmeza.cloud.bus.net.remote.model.VmBonusPageInfo
import com.dalmeza.cloud.bus.net.remote.model.VmDecInfo
import com.dalmeza.cloud.bus.net.remote.model.VmRateInfo
import com.dalmeza.cloud.bus.net.remote.model.VmTickets
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 功能：积分
 */
class LoaderCredit private constructor() : BaseLoader() {
    /**
     * The private constructor means LoaderCredit is built only here, and the companion copies this
     * single instance into instance.
     */
    private object Holder {
        val instance = LoaderCredit()
    }

    /**
     * lastTime goes out as the lastTime query parameter; flatMap(DataFunction()) turns
     * Observable<BaseResponse<VmDecInfo>> into Observable<VmDecInfo>, so subscribers see only the
     * payload.
     */
    fun getDecList(lastTime: Long): Observable<VmDecInfo> {
        return getService(CreditService::class.java)
                .getDecList(Headers.headers(), Params.instance().put("lastTime", lastTime).params())
                .flatMap(DataFunction())
                .compose(RxUtil.schedulerHelper())
    }

    fun getRateList(lastTime: Long): Observable<VmRateInfo> {
        return getService(CreditService::class.java)
                .getRateList(Headers.headers(), Params.instance().put("lastTime", lastTime).params())
                .flatMap(DataFunction())
                .compose(RxUtil.schedulerHelper())
    }

    /**
     * Sends only what Params.instance().params() yields, with no extra keys, and the request goes
     * to user/rateDetail.
     */
    fun getTickets(): Observable<VmTickets> {
        return getService(CreditService::class.java)
                .getTickets(Headers.headers(), Params.instance().params())
                .flatMap(DataFunction())
                .compose(RxUtil.schedulerHelper())
    }

    fun getEarningPage(): Observable<VmBonusPageInfo> {
        return getService(CreditService::class.java)
                .getEarningPage(Headers.headers(), Params.instance().params())
                .flatMap(DataFunction())
                .compose(RxUtil.schedulerHelper())
    }

    /**
     * JvmSuppressWildcards stops Kotlin from compiling Map<String, Any> as Map<String, ? extends
     * Object>, a wildcard parameter type that Retrofit rejects.
     */
    @JvmSuppressWildcards
    private interface CreditService {
        /**
         * 折算加速时长
         */
        @FormUrlEncoded
        @POST("user/exchangeTicket")
        fun exchangeTicket(@HeaderMap headers: Map<String, Any>, @FieldMap query: Map<String, Any>): Observable<BaseResponse<Any>>

        @GET("user/getDecList")
        fun getDecList(@HeaderMap headers: Map<String, Any>, @QueryMap query: Map<String, Any>): Observable<BaseResponse<VmDecInfo>>

        @GET("user/getRateList")
        fun getRateList(@HeaderMap headers: Map<String, Any>, @QueryMap query: Map<String, Any>): Observable<BaseResponse<VmRateInfo>>

        @GET("user/rateDetail")
        fun getTickets(@HeaderMap headers: Map<String, Any>, @QueryMap query: Map<String, Any>): Observable<BaseResponse<VmTickets>>

        @GET("earningsPage/dragonPage")
        fun getEarningPage(@HeaderMap headers: Map<String, Any>, @QueryMap query: Map<String, Any>): Observable<BaseResponse<VmBonusPageInfo>>
    }

    companion object {
        val instance = Holder.instance
    }
}
