/*
 * Sends app-level reports and configuration queries: a dispense report, a login activity report,
 * typed device reports, a certificate lookup at app/init, UI config at app/open, a block check and
 * a city lookup. Each public method fills a Params builder, calls the matching method of the
 * private Retrofit interface LoaderAppService through getService, and applies RxUtil's scheduler
 * transformer. Methods that return a model type first unwrap the response with DataFunction.
 * report, loginReport and reportHuoShan keep the BaseResponse. URLs come either from api() or from
 * Host.local with an absolute address, and callers reach the class through the companion's
 * instance.
 */
package com.dalmeza.cloud.bus.net.remote.loader

import com.android.base.application.PkgModifyManager
import com.android.base.helper.RxUtil
import com.android.base.net.BaseResponse
import com.android.base.net.DataFunction
import com.android.base.net.EmptyFunction
import com.android.base.net.Host
import com.dalmeza.cloud.bus.config.AppInfoData
import com.dalmeza.cloud.bus.config.UserData
import com.dalmeza.cloud.bus.net.remote.base.Headers
import com.dalmeza.cloud.bus.net.remote.base.Params
import com.dalmeza.cloud.bus.net.remote.model.VmCert
import com.dalmeza.cloud.bus.net.remote.model.VmCheckCity
import com.dalmeza.cloud.bus.net.remote.model.VmLock
import com.dalmeza.cloud.bus.net.remote.model.VmMj
import com.dalmeza.cloud.sys.utils.SignUtils
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

class LoaderApp private constructor() : BaseLoader() {
    /**
     * There is no sign and no DataFunction or EmptyFunction step, so the caller receives the
     * BaseResponse as the service returns it. dsp and targetPkg are handed to put even when null.
     */
    fun report(dsp: String?, targetPkg: String?): Observable<BaseResponse<Any>> {
        return getService(LoaderAppService::class.java).dispense(
            api("report"),
            Headers.headers(),
            Params.instance()
                .put(ParamKeys.dsp, dsp)
                .put(ParamKeys.product, targetPkg)
                .put(ParamKeys.os, "android")
                .put(ParamKeys.ocpc, AppInfoData.deviceId)
                .put(ParamKeys.sourceProduct, PkgModifyManager.strategy().appEngName())
                .params()
        )
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * 登录接口
     */
    fun loginReport(): Observable<BaseResponse<Any>> {
        // Signed with a fixed 0, like the flag overload of lookVideoReport in LoaderAd. The active
        // value is the literal login.
        val num = 0
        val sign = SignUtils.getCommonSign(num)
        // EmptyFunction keeps the BaseResponse<Any> type, unlike DataFunction, which unwraps the
        // response to its payload.
        return getService(LoaderAppService::class.java).loginReport(
            api("report/activity"), Headers.headers(),
            Params.instance()
                .put(ParamKeys.appId, PkgModifyManager.strategy().appId())
                .put(ParamKeys.pkgId, PkgModifyManager.strategy().pkgId())
                .put(ParamKeys.sign, sign)
                .put(ParamKeys.active, "login")
                .params()
        )
            .flatMap(EmptyFunction())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * 火山上报
     */
    fun reportHuoShan(deviceId: String?, type: Int): Observable<BaseResponse<Any>> {
        // Absolute URL, so api() does not apply to this request.
        return getService(LoaderAppService::class.java).reportHuoShan(
            Host.local("https://api.platform.example/sf/rk/cs"), Headers.headers(),
            Params.instance()
                .put(ParamKeys.product, PkgModifyManager.strategy().appEngName())
                .put(ParamKeys.os, "android")
                .put(ParamKeys.userId, UserData.userId)
                .put("did", deviceId)
                .put("dtype", type)
                .params()
        )
            .flatMap(EmptyFunction())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * 火山上报，type 为 4 时附带 subDType
     */
    fun reportHuoShan(deviceId: String?, type: Int, subDType: Int): Observable<BaseResponse<Any>> {
        // did and dtype are written as literal keys rather than ParamKeys constants. The builder
        // is kept in a variable so that a key can be added conditionally before params() is
        // called.
        val params = Params.instance()
            .put(ParamKeys.product, PkgModifyManager.strategy().appEngName())
            .put(ParamKeys.os, "android")
            .put(ParamKeys.userId, UserData.userId)
            .put("did", deviceId)
            .put("dtype", type)
        // subDType is sent only for type 4. reportHuoShan(id, 4, 2) adds subDType=2, while
        // reportHuoShan(id, 3, 2) sends the same query as the two-argument overload.
        if (type == 4) {
            params.put("subDType", subDType)
        }
        return getService(LoaderAppService::class.java)
            .reportHuoShan(Host.local("https://api.platform.example/sf/rk/cs"), Headers.headers(), params.params())
            .flatMap(EmptyFunction())
            .compose(RxUtil.schedulerHelper())
    }

    /***
     * 返回oaid包名证书
     */
    fun getCertOaid(): Observable<VmCert> {
        // Adds no parameters of its own, so the request carries only the headers and an empty
        // query map. DataFunction unwraps the response to VmCert.
        return getService(LoaderAppService::class.java).getCert(
            api("app/init"), Headers.headers(),
            Params.instance()
                .params()
        )
            .flatMap(DataFunction())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * Keeps the Map<String, Any> parameters free of the wildcards Kotlin would otherwise declare,
     * which Retrofit rejects.
     */
    @JvmSuppressWildcards
    private interface LoaderAppService {
        /**
         * 检查是否被屏蔽
         */
        @FormUrlEncoded
        @POST
        fun checkLock(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @FieldMap query: Map<String, Any>
        ): Observable<BaseResponse<VmLock>>

        /**
         * Backs report(). Because this is a GET, the map is sent as URL query parameters.
         */
        @GET
        fun dispense(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap query: Map<String, Any>
        ): Observable<BaseResponse<Any>>

        @GET
        fun getCert(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap query: Map<String, Any>
        ): Observable<BaseResponse<VmCert>>

        /**
         * 用户登录上报
         */
        @GET
        fun loginReport(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap query: Map<String, Any>
        ): Observable<BaseResponse<Any>>

        /**
         * 火山上报
         */
        @GET
        fun reportHuoShan(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap query: Map<String, Any>
        ): Observable<BaseResponse<Any>>

        /**
         * 查询界面配置
         */
        @FormUrlEncoded
        @POST
        fun ui(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @FieldMap query: Map<String, Any>
        ): Observable<BaseResponse<VmMj>>

        /**
         * 获取用户城市编码
         */
        @GET
        fun userCheckCity(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap query: Map<String, Any>
        ): Observable<BaseResponse<VmCheckCity>>
    }

    /**
     * Holds the only LoaderApp, which is constructed once, when the companion reads
     * Holder.instance.
     */
    private object Holder {
        val instance = LoaderApp()
    }

    /**
     * appVersion is sent as the literal 1.0.0 together with pkgId in a form body, and the response
     * is unwrapped to VmMj.
     */
    fun ui(): Observable<VmMj> {
        return getService(LoaderAppService::class.java).ui(
            api("app/open"), Headers.headers(),
            Params.instance()
                .put(ParamKeys.appVersion, "1.0.0")
                .put(ParamKeys.pkgId, PkgModifyManager.strategy().pkgId())
                .params()
        )
            .flatMap(DataFunction())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * Uses Headers.zhongtaiAd() instead of Headers.headers(), along with an absolute Host.local
     * address. pkgNames is passed through as a single string, and the response is unwrapped to
     * VmLock.
     */
    fun checkLock(pkgNames: String?): Observable<VmLock> {
        return getService(LoaderAppService::class.java).checkLock(
            Host.local("https://api.platform.example/sf/config/check"), Headers.zhongtaiAd(),
            Params.instance()
                .put(ParamKeys.appId, PkgModifyManager.strategy().appId())
                .put(ParamKeys.pkgNames, pkgNames)
                .params()
        )
            .flatMap(DataFunction())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * Queries by appId, pkgId and the product name from appEngName, and unwraps the response to
     * VmCheckCity.
     */
    fun checkUserCity(): Observable<VmCheckCity> {
        return getService(LoaderAppService::class.java).userCheckCity(
            Host.local("https://api.platform.example/sf/ip/getCity"), Headers.headers(),
            Params.instance()
                .put(ParamKeys.appId, PkgModifyManager.strategy().appId())
                .put(ParamKeys.pkgId, PkgModifyManager.strategy().pkgId())
                .put(ParamKeys.product, PkgModifyManager.strategy().appEngName())
                .params()
        )
            .flatMap(DataFunction())
            .compose(RxUtil.schedulerHelper())
    }

    companion object {
        /**
         * Reading instance triggers Holder's initialization, which constructs the single
         * LoaderApp.
         */
        val instance: LoaderApp = Holder.instance

        const val INNER_DRAINAGE: String = "INNER_DRAINAGE"

        const val INNER_OLD_PULL: String = "INNER_OLD_PULL"

        /**
         * 视频观看
         */
        const val INNER_VIDEO: String = "INNER_VIDEO"
    }
}
