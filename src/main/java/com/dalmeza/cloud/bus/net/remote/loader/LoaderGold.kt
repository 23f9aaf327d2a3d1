/*
 * Wraps user and earnings endpoints as RxJava Observables on one shared LoaderGold instance. Every
 * public method gets the private UserService through getService and passes the request path as the
 * @Url argument, together with Headers.headers() and usually a Params map. Each one ends with
 * compose(RxUtil.schedulerHelper()). Methods whose service call returns BaseResponse add
 * flatMap(DataFunction()) to unwrap the payload, while syncSystemMessage and getNewUserAward skip
 * that step and hand the parsed body to the subscriber as is.
 */
package com.dalmeza.cloud.bus.net.remote.loader

import com.android.base.helper.RxUtil
import com.android.base.net.BaseResponse
import com.android.base.net.DataFunction
import com.dalmeza.cloud.bus.net.remote.base.Headers
import com.dalmeza.cloud.bus.net.remote.base.Params
import com.dalmeza.cloud.bus.net.remote.model.VmBonusListInfo
import com.dalmeza.cloud.bus.net.remote.model.VmConf
import com.dalmeza.cloud.bus.net.remote.model.VmIncome
import com.dalmeza.cloud.bus.net.remote.model.VmIncomeItem
import com.dalmeza.cloud.bus.net.remote.model.VmResultBoolean
import com.dalmeza.cloud.bus.net.remote.model.VmResultInt
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * 功能：用户相关
 */
class LoaderGold private constructor() : BaseLoader() {

    @JvmSuppressWildcards
    private interface UserService {
        /**
         * 系统消息或者公告
         */
        @GET
        fun syncSystemMessage(@Url url: String, @HeaderMap headers: Map<String, Any>, @QueryMap query: Map<String, Any>): Observable<VmResultBoolean>

        @GET
        fun common(@Url url: String, @HeaderMap headers: Map<String, Any>): Observable<BaseResponse<VmConf>>

        /**
         * 获取新手红包
         */
        @GET
        fun getNewUserAward(@Url url: String, @HeaderMap headers: Map<String, Any>, @QueryMap query: Map<String, Any>): Observable<VmResultInt>

        @GET
        fun incomeIndex(@Url url: String, @HeaderMap headers: Map<String, Any>, @QueryMap query: Map<String, Any>): Observable<BaseResponse<List<VmIncomeItem>>>

        @GET
        fun income(@Url url: String, @HeaderMap headers: Map<String, Any>, @QueryMap query: Map<String, Any>): Observable<BaseResponse<VmIncome>>

        @GET
        fun bonusRecord(@Url api: String, @HeaderMap headers: Map<String, Any>, @QueryMap params: Map<String, Any>): Observable<BaseResponse<List<VmBonusListInfo>>>
    }

    /**
     * 系统公告
     */
    fun syncSystemMessage(type: Int): Observable<VmResultBoolean> {
        // The path is built through api(), and type goes out as the type query parameter. With no
        // DataFunction step, any status check on VmResultBoolean is left to the caller.
        return getService(UserService::class.java)
                .syncSystemMessage(api("task/open/systemMessage"), Headers.headers(), Params.instance().put("type", type).params())
                .compose(RxUtil.schedulerHelper())
    }

    /**
     * 获取系统设置中部分公共属性
     */
    fun common(): Observable<VmConf> {
        // No query map is passed here, only headers, so the request carries no Params values.
        return getService(UserService::class.java)
                .common(api("app/common"), Headers.headers())
                .flatMap(DataFunction())
                .compose(RxUtil.schedulerHelper())
    }

    /**
     * 获取新手红包
     */
    fun getNewUserAward(): Observable<VmResultInt> {
        // Unlike the other calls in this class, the path string is passed as given rather than
        // through api().
        return getService(UserService::class.java)
                .getNewUserAward("app/redBag", Headers.headers(), Params.instance().params())
                .compose(RxUtil.schedulerHelper())
    }

    /**
     * 收益激励首页获取收益信息
     */
    fun income(): Observable<VmIncome> {
        return getService(UserService::class.java)
                .income(api("earningsPage/pageDetail"), Headers.headers(), Params.instance().params())
                .flatMap(DataFunction())
                .compose(RxUtil.schedulerHelper())
    }

    /**
     * 分页获取贡献记录
     */
    fun incomeIndex(pageIndex: Int, pageSize: Int): Observable<List<VmIncomeItem>> {
        // Paging values go out as query parameters; incomeIndex(1, 20) sends pageIndex=1 and
        // pageSize=20 and emits the unwrapped List<VmIncomeItem>.
        return getService(UserService::class.java)
                .incomeIndex(api("earningsPage/contributeRecordList"), Headers.headers(), Params.instance().put("pageIndex", pageIndex).put("pageSize", pageSize).params())
                .flatMap(DataFunction())
                .compose(RxUtil.schedulerHelper())
    }

    fun bonusRecord(pageIndex: Int, pageSize: Int): Observable<List<VmBonusListInfo>> {
        return getService(UserService::class.java)
                .bonusRecord(api("earningsPage/adBonusUserList"), Headers.headers(), Params.instance().put("pageIndex", pageIndex).put("pageSize", pageSize).params())
                .flatMap(DataFunction())
                .compose(RxUtil.schedulerHelper())
    }

    private object Holder {
        val instance = LoaderGold()
    }

    companion object {
        val instance = Holder.instance
    }
}
