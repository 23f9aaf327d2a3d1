/*
 * Reports ad video views to the backend and fills placeholder tokens in ad tracking URLs.
 * lookVideoReport builds query parameters from the app id, the package id and a SignUtils sign,
 * then sends them as a GET through the private Retrofit interface LoaderAdService. It unwraps the
 * response with DataFunction and applies RxUtil's scheduler transformer. The companion's
 * getReplacedUrl functions are pure string rewrites that read the clock, the view size and the
 * location in AppInfoData through lat and lng. The constructor is private, so callers use the
 * shared instance.
 */
package com.dalmeza.cloud.bus.net.remote.loader

import android.graphics.Point
import android.view.View
import com.android.base.application.PkgModifyManager
import com.android.base.helper.RxUtil
import com.android.base.net.BaseResponse
import com.android.base.net.DataFunction
import com.android.base.utils.Str
import com.dalmeza.cloud.bus.config.AppInfoData
import com.dalmeza.cloud.bus.net.remote.base.Headers
import com.dalmeza.cloud.bus.net.remote.base.Params
import com.dalmeza.cloud.bus.net.remote.model.ad.VmAd3rd
import com.dalmeza.cloud.bus.net.remote.model.ad.VmAdSplash
import com.dalmeza.cloud.sys.utils.SignUtils
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

class LoaderAd private constructor() : BaseLoader() {
    /**
     * Sends each flag as its own query value. The sign is computed from a fixed 0, while the map
     * overload below signs with the caller's num.
     */
    fun lookVideoReport(
        friend: Boolean, rate: Boolean,
        water: Boolean, scheduled: Boolean,
        signVideo: Boolean,
        txVideo: Boolean,
        dailyTx: Boolean
    ): Observable<Any> {
        val num = 0
        val sign = SignUtils.getCommonSign(num)
        // DataFunction turns Observable<BaseResponse<Any>> into Observable<Any>, so subscribers
        // receive the payload rather than the wrapper.
        return getService(LoaderAdService::class.java).lookVideoReport(
            api("ad/lookVideo"), Headers.headers(),
            Params.instance()
                .put(ParamKeys.appId, PkgModifyManager.strategy().appId())
                .put(ParamKeys.pkgId, PkgModifyManager.strategy().pkgId())
                .put(ParamKeys.sign, sign)
                .put(ParamKeys.friend, friend)
                .put(ParamKeys.rate, rate)
                .put(ParamKeys.water, water)
                .put(ParamKeys.scheduled, scheduled)
                .put(ParamKeys.signVideo, signVideo)
                .put(ParamKeys.txVideo, txVideo)
                .put(ParamKeys.dailyTx, dailyTx)
                .params()
        )
            .flatMap(DataFunction())
            .compose(RxUtil.schedulerHelper())
    }

    fun lookVideoReport(map: Map<String, Any>): Observable<Any> {
        // Precondition: map must hold an Int under num. A missing key or a value of another type
        // makes this cast throw before any request is built.
        val num = map[ParamKeys.num] as Int
        val sign = SignUtils.getCommonSign(num)
        // The caller's entries, num included, are added after appId, pkgId and sign, so they all
        // end up in the same query map.
        return getService(LoaderAdService::class.java).lookVideoReport(
            api("ad/lookVideo"),
            Headers.headers(),
            Params.instance()
                .put(ParamKeys.appId, PkgModifyManager.strategy().appId())
                .put(ParamKeys.pkgId, PkgModifyManager.strategy().pkgId())
                .put(ParamKeys.sign, sign)
                .addAll(map)
                .params()
        )
            .flatMap(DataFunction())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * Without this annotation Kotlin declares the map parameters as Map<String, ? extends Object>,
     * and Retrofit rejects wildcard parameter types. Suppressing wildcards keeps them as
     * Map<String, Object>.
     */
    @JvmSuppressWildcards
    private interface LoaderAdService {
        /**
         * 上报看视频
         */
        @GET
        fun lookVideoReport(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap query: Map<String, Any>
        ): Observable<BaseResponse<Any>>

        /**
         * 访问第三方广告曝光链接
         */
        @GET
        fun adTrack(@Url url: String, @Header(ParamKeys.User_Agent) ua: String): Observable<Any>

        /**
         * This is a form-encoded POST. The base-key header value comes from the caller, and the
         * map goes into the body as fields rather than into the URL.
         */
        @FormUrlEncoded
        @POST
        fun ad3rd(
            @Url url: String,
            @Header(ParamKeys.baseKey) baseKey: String,
            @FieldMap query: Map<String, Any>
        ): Observable<BaseResponse<VmAd3rd>>

        /**
         * 查詢廣告配置
         */
        @FormUrlEncoded
        @POST
        fun adSplash(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @FieldMap query: Map<String, Any>
        ): Observable<BaseResponse<VmAdSplash>>
    }

    /**
     * Holds the single LoaderAd, which is created once, when Holder is first initialized as the
     * companion sets instance.
     */
    private object Holder {
        val instance = LoaderAd()
    }

    companion object {
        val instance: LoaderAd = Holder.instance

        /**
         * 未知
         */
        const val UNKNOWN = "-999"

        /**
         * 替换广告监测链接中的坐标、时间、位置和尺寸占位参数
         */
        fun getReplacedUrl(itemView: View?, points: Array<Point>?, url: String): String {
            // Every condition must hold: a non-empty url, a non-null view and at least four
            // points. Otherwise url comes back untouched. points[0] fills ADX/ADY, points[1]
            // AUX/AUY, points[2] PDX/PDY and points[3] PUX/PUY, and any points after the fourth
            // are ignored. For example, points[0] = (120, 340) turns __ADX__ into 120 and __ADY__
            // into 340.
            return if (!Str.empty(url) && itemView != null && points != null && points.count() >= 4) {
                val time = System.currentTimeMillis()
                // String.replace swaps every occurrence of each token. A url with no tokens comes
                // back equal to the input. Width and height are the view's current layout size,
                // which is 0 before layout.
                url.replace("__ADX__", points[0].x.toString())
                    .replace("__ADY__", points[0].y.toString())
                    .replace("__AUX__", points[1].x.toString())
                    .replace("__AUY__", points[1].y.toString())
                    .replace("__PDX__", points[2].x.toString())
                    .replace("__PDY__", points[2].y.toString())
                    .replace("__PUX__", points[3].x.toString())
                    .replace("__PUY__", points[3].y.toString())
                    .replace("__TIME__", time.toString())
                    .replace("__LAT__", lat())
                    .replace("__LNG__", lng())
                    .replace("__AW__", itemView.width.toString())
                    .replace("__AH__", itemView.height.toString())
            } else {
                url
            }
        }

        /**
         * 替换包含占位参数的广告曝光监测链接
         */
        fun getReplacedUrl(itemView: View?, points: Array<Point>?, url: String, times: LongArray?): String {
            // Does the same rewrite as the overload above, plus __DT__ from times[0] and __UT__
            // from times[1]. If times is null or has fewer than two entries, the whole url comes
            // back unchanged, even when the points are valid.
            return if (!Str.empty(url) && itemView != null && points != null && points.count() >= 4 && times != null && times.count() >= 2) {
                val time = System.currentTimeMillis()
                url.replace("__ADX__", points[0].x.toString())
                    .replace("__ADY__", points[0].y.toString())
                    .replace("__AUX__", points[1].x.toString())
                    .replace("__AUY__", points[1].y.toString())
                    .replace("__PDX__", points[2].x.toString())
                    .replace("__PDY__", points[2].y.toString())
                    .replace("__PUX__", points[3].x.toString())
                    .replace("__PUY__", points[3].y.toString())
                    .replace("__TIME__", time.toString())
                    .replace("__LAT__", lat())
                    .replace("__LNG__", lng())
                    .replace("__AW__", itemView.width.toString())
                    .replace("__AH__", itemView.height.toString())
                    .replace("__DT__", times[0].toString())
                    .replace("__UT__", times[1].toString())
            } else {
                url
            }
        }

        /**
         * Supplies the __LAT__ token, so a stored latitude of exactly 0.0 goes into the url as
         * -999.
         */
        fun lat(): String {
            return AppInfoData.lat.let {
                // Any value within 0.001 of 0 becomes UNKNOWN. For example, 31.2 gives "31.2" and
                // -33.8 gives "-33.8".
                if (Math.abs(it) < 0.001) UNKNOWN
                else it.toString()
            }
        }

        fun lng(): String {
            // Applies the same rule to longitude for __LNG__: 0.0005 gives UNKNOWN, and 121.47
            // gives "121.47".
            return AppInfoData.lon.let {
                if (Math.abs(it) < 0.001) UNKNOWN
                else it.toString()
            }
        }
    }
}
