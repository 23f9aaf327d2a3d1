/*
 * Fetches the share link configuration from conf/url and emits it as VmShareUrl through RxJava.
 * getShare fetches the nested InviteService from ApiServiceManager, unwraps the BaseResponse with
 * DataFunction and applies RxUtil.schedulerHelper(). The companion holds one shared instance.
 */
package com.dalmeza.cloud.bus.net.remote.loader

import com.android.base.helper.RxUtil
import com.android.base.net.ApiServiceManager
import com.android.base.net.BaseResponse
import com.android.base.net.DataFunction
import com.dalmeza.cloud.bus.net.remote.base.Headers
import com.dalmeza.cloud.bus.net.remote.base.Params
import com.dalmeza.cloud.bus.net.remote.model.VmShareUrl
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

class LoaderShare : BaseLoader() {

    @JvmSuppressWildcards
    interface InviteService {
        @GET
        fun getCommon(@Url url: String, @HeaderMap headers: Map<String, Any>, @QueryMap query: Map<String, Any>): Observable<BaseResponse<VmShareUrl>>

    }


    /**
     * 获取分享链接配置
     */
    fun getShare(): Observable<VmShareUrl> {
        return ApiServiceManager.instance().getApiService(InviteService::class.java)
                .getCommon("conf/url",Headers.headers(),Params.instance().params())
                .flatMap(DataFunction())
                .compose(RxUtil.schedulerHelper())
    }

    private object LoaderShareHolder {
        val instance = LoaderShare()
    }

    companion object {
        val instance = LoaderShareHolder.instance
    }
}
