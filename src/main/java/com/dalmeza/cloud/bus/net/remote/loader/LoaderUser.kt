/*
 * Wraps the user-account endpoints as RxJava Observables built from Retrofit proxies of
 * UserService. Each public method builds its address with api, apiMiddle or apiMiddleShinet from
 * BaseLoader, takes headers from Headers, fills a Params map from the user, device and location
 * singletons, and calls one UserService method. Calls typed BaseResponse<T> are piped through
 * DataFunction to reach the payload type T that the method returns, while idCardPush, uploadLbs
 * and uploadApps return the server model as it is. All methods except idCardPush then apply
 * RxUtil.schedulerHelper, and the class is used through its companion instance because the
 * constructor is private.
 */
package com.dalmeza.cloud.bus.net.remote.loader

import android.os.Build

import com.android.base.application.PkgModifyManager
import com.android.base.helper.RxUtil
import com.android.base.net.BaseResponse
import com.android.base.net.DataFunction
import com.android.base.net.EmptyFunction
import com.dalmeza.cloud.bus.config.AppInfoData
import com.dalmeza.cloud.bus.config.UserData
import com.dalmeza.cloud.bus.function.helper.HApi
import com.dalmeza.cloud.bus.function.helper.HLocation
import com.dalmeza.cloud.bus.net.remote.base.Headers
import com.dalmeza.cloud.bus.net.remote.base.Params
import com.dalmeza.cloud.bus.net.remote.model.VmAccessKey
import com.dalmeza.cloud.bus.net.remote.model.VmAccount
import com.dalmeza.cloud.bus.net.remote.model.VmApprenticeIndex
import com.dalmeza.cloud.bus.net.remote.model.VmIdCardCheck
import com.dalmeza.cloud.bus.net.remote.model.VmPushCardResult
import com.dalmeza.cloud.bus.net.remote.model.VmResultBoolean
import com.dalmeza.cloud.bus.net.remote.model.VmUserInfo
import com.dalmeza.cloud.bus.net.remote.model.VmVersion

import io.reactivex.Observable

import java.util.Random

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

class LoaderUser private constructor() : BaseLoader() {

    /**
     * 推送身份证
     **/
    fun idCardPush(idCard: String, uname: String): Observable<VmPushCardResult> {
        // The body is JSON rather than form fields; if a put throws, the exception is only printed
        // and the request still goes out with the keys added before it.
        val json = JSONObject()
        try {
            json.put("appId", PkgModifyManager.strategy().appId())
                .put("userId", UserData.userId)
                .put("userName", uname)
                .put("cardNumber", idCard)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString())
        // No DataFunction or scheduler transformer is applied here, so the caller gets the raw
        // VmPushCardResult and threading is left to the caller's own chain.
        return getService(UserService::class.java)
            .pushIdCard(apiMiddleShinet("bp-extra-service/cert/match"), Headers.headers(), requestBody)
    }


    /**
     * 用户身份核验
     **/
    fun checkAccount(): Observable<VmIdCardCheck> {
        // Sent as GET, so every entry below becomes a query parameter; version is always the fixed
        // string 1.0.0, whatever version of the app is installed.
        return getService(UserService::class.java)
                .checkAccount(api("real/name"), Headers.headers(),
                        Params.instance()
                                .put("product", PkgModifyManager.strategy().appEngName())
                                .put("os", "android")
                                .put("ocpcDeviceId", AppInfoData.deviceId)
                                .put("mac", AppInfoData.mac)
                                .put("channel", AppInfoData.oldChannel)
                                .put("version", "1.0.0")
                                .put("androidId", AppInfoData.androidId)
                                .params())
                .flatMap(DataFunction())
                .compose(RxUtil.schedulerHelper())
    }

    /**
     * 获取用户信息
     **/
    fun getUserInfo(): Observable<VmUserInfo> {
        return getService(UserService::class.java)
                .getUserInfo(apiMiddle("bp/user/info"), Headers.headers(), Params.instance().params())
                .flatMap(DataFunction())
                .compose(RxUtil.schedulerHelper())
    }

    /**
     * 接口调用: 此接口使用于客户端登录后，即使用户请求任何接口时需要请求登录，若没有登录或登录失效，那么就用此接口来注册用户并获得用户凭证
     **/
    fun register(): Observable<VmAccessKey> {
        // Uses Headers.zhongtaiAd() rather than Headers.headers(), as bindWx does too;
        // DataFunction takes the access key out of its BaseResponse wrapper.
        return getService(UserService::class.java)
                .register(apiMiddle("bp/user/register"), Headers.zhongtaiAd(), Params.instance().params())
                .flatMap(DataFunction())
                .compose(RxUtil.schedulerHelper())
    }

    /**
     * 接口调用: 微信绑定或登录，获得用户凭证
     **/
    fun bindWx(authCode: String): Observable<VmAccessKey> {
        // Reuses the register service method with another path, which fits because both answers
        // share the BaseResponse<VmAccessKey> shape; the auth code and a fixed blackBox value go
        // as query parameters.
        return getService(UserService::class.java)
                .register(apiMiddle("bp/user/bindOrLoginByWechat"), Headers.zhongtaiAd(), Params.instance().put("authCode", authCode).put("blackBox", "default").params())
                .flatMap(DataFunction())
                .compose(RxUtil.schedulerHelper())
    }


    /**
     * EmptyFunction keeps the BaseResponse<Any?> type, so subscribers receive the whole response
     * rather than a payload.
     */
    fun closeAccount(): Observable<BaseResponse<Any?>> {
        return getService(UserService::class.java)
                .cancelUser(apiMiddle("bp/user/cancelUser"), Headers.headers(),
                        Params.instance().put("blackBox", "default").params())
                .flatMap(EmptyFunction())
                .compose(RxUtil.schedulerHelper())
    }

    /**
     * 接口调用:  请求用户基本信息，当客户端注册成功后渠道中心会下发用户id，金额，余额，徒弟，任务数等信息
     **/
    fun accountInfo(): Observable<VmAccount> {
        return getService(UserService::class.java)
                .accountInfo(api("user/getHomepage"), Headers.headers(), Params.instance().params())
                .flatMap(DataFunction())
                .compose(RxUtil.schedulerHelper())
    }

    /**
     * 接口调用:版本更新
     **/
    fun checkVersion(): Observable<VmVersion> {
        // nextInt(20) gives 0 to 19, so rnd is a decimal string from 1 to 20; for example, a draw
        // of 6 yields "7", and sign is computed from that same string and "100", the value also
        // sent as appCurVersion.
        val rnd = "${Random().nextInt(20) + 1}"
        val sign = HApi.sign(rnd, "100")

        // Form-encoded POST, so these entries go in the body as fields; rnd and sign are sent
        // together and both come from the one draw above.
        return getService(UserService::class.java)
                .checkVersion(api("version/updateAn"), Headers.headers(),
                        Params.instance()
                                .put("appCurVersion", 100)
                                .put("rnd", rnd)
                                .put("sign", sign)
                                .put("mobile", UserData.mobile)
                                .put("userId", UserData.userId)
                                .put("anMobileVersion", Build.VERSION.SDK_INT)
                                .put("anMobileBrand", Build.MANUFACTURER)
                                .put("anDownloadChannel", AppInfoData.oldChannel)
                                .params())
                .flatMap(DataFunction())
                .compose(RxUtil.schedulerHelper())
    }


    /**
     * 位置上传
     **/
    fun uploadLbs(lat: Double, lon: Double): Observable<VmResultBoolean> {
        var param = Params.instance()
        // The address is read once into a local so that the null check and the field reads below
        // see the same object; when no address is known, only the user id and the coordinates are
        // sent.
        val address = HLocation.instance.address
        if (address != null) {
            param = param.put("userId", UserData.userId)
                    .put("latitude", lat)
                    .put("longitude", lon)
                    .put("province", address.province)
                    .put("city", address.city)
                    .put("cityCode", address.cityCode)
                    .put("district", address.district)
                    .put("adcode", address.adcode)
        } else {
            param = param.put("userId", UserData.userId)
                    .put("latitude", lat)
                    .put("longitude", lon)
        }

        // Returns the VmResultBoolean model directly, with no DataFunction step.
        return getService(UserService::class.java)
                .uploadLbs(apiMiddle("bp/user/uploadLbs/client"), Headers.headers(), param.params())
                .compose(RxUtil.schedulerHelper())
    }

    /**
     * All package names travel in one pkgNames form field, in whatever format the caller joined
     * them.
     */
    fun uploadApps(pkgNames: String): Observable<VmResultBoolean> {
        return getService(UserService::class.java)
                .uploadApps(apiMiddle("bp/user/uploadInstalledApps"), Headers.headers(),
                        Params.instance().put("pkgNames", pkgNames).params())
                .compose(RxUtil.schedulerHelper())
    }



    /**
     * 师父列表 **/
    fun disciple(pageIndex: Int, pageSize: Int): Observable<List<VmApprenticeIndex>> {
        // Shares the apprentice service method with the method below; the two differ only in path
        // and in the extra status filter, and pageIndex and pageSize are passed through unchecked.
        return getService(UserService::class.java)
                .apprentice(api("friend/myDiscipleList"), Headers.headers(),
                        Params.instance().put("pageIndex", pageIndex).put("pageSize", pageSize).params())
                .flatMap(DataFunction())
                .compose(RxUtil.schedulerHelper())
    }

    /**
     * 徒弟列表 ***/
    fun apprentice(pageIndex: Int, pageSize: Int, status: Int): Observable<List<VmApprenticeIndex>> {
        return getService(UserService::class.java)
                .apprentice(api("friend/myPrenticeList"), Headers.headers(),
                        Params.instance().put("pageIndex", pageIndex).put("pageSize", pageSize).put("status", status).params())
                .flatMap(DataFunction())
                .compose(RxUtil.schedulerHelper())
    }


    interface UserService {

        @POST
        fun pushIdCard(
            @Url url: String, @HeaderMap heads: MutableMap<String, Any>,
            @Body body: RequestBody
        ): Observable<VmPushCardResult>

        @GET
        fun checkAccount(@Url url: String, @HeaderMap heads: MutableMap<String, Any>,
                         @QueryMap params: MutableMap<String, Any>):
                Observable<BaseResponse<VmIdCardCheck>>

        @GET
        fun getUserInfo(@Url url: String, @HeaderMap heads: MutableMap<String, Any>,
                        @QueryMap params: MutableMap<String, Any>):
                Observable<BaseResponse<VmUserInfo>>

        /**
         * Also serves bindWx, which passes a different path.
         */
        @GET
        fun register(@Url url: String, @HeaderMap heads: MutableMap<String, Any>,
                     @QueryMap params: MutableMap<String, Any>): Observable<BaseResponse<VmAccessKey>>

        @GET
        fun accountInfo(@Url url: String, @HeaderMap heads: MutableMap<String, Any>,
                        @QueryMap params: MutableMap<String, Any>): Observable<BaseResponse<VmAccount>>

        @GET
        fun cancelUser(
            @Url url: String, @HeaderMap heads: MutableMap<String, Any>,
            @QueryMap params: MutableMap<String, Any>
        ): Observable<BaseResponse<Any?>>

        @FormUrlEncoded
        @POST
        fun checkVersion(@Url url: String, @HeaderMap heads: MutableMap<String, Any>,
                         @FieldMap params: MutableMap<String, Any>): Observable<BaseResponse<VmVersion>>

        /**
         * Declared as MutableList, which DataFunction hands on as the List that disciple and
         * apprentice return.
         */
        @GET
        fun apprentice(@Url url: String, @HeaderMap heads: MutableMap<String, Any>,
                       @QueryMap params: MutableMap<String, Any>):
                Observable<BaseResponse<MutableList<VmApprenticeIndex>>>

        @FormUrlEncoded
        @POST
        fun uploadLbs(@Url url: String, @HeaderMap heads: MutableMap<String, Any>,
                      @FieldMap params: MutableMap<String, Any>): Observable<VmResultBoolean>

        @FormUrlEncoded
        @POST
        fun uploadApps(
            @Url url: String, @HeaderMap heads: MutableMap<String, Any>,
            @FieldMap params: MutableMap<String, Any>
        ): Observable<VmResultBoolean>

        /**
         * Takes no header map, unlike every other method here.
         */
        @POST
        fun kefuXml(@Url url: String, @Body body: RequestBody): Observable<String>

    }

    /**
     * Holds the single instance; the private constructor leaves the companion's instance as the
     * only way to reach it.
     */
    private object Holder {
        val instance = LoaderUser()
    }

    companion object {
        val instance = Holder.instance
    }
}
