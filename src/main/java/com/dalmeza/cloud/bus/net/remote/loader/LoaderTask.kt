/*
 * Sends the daily-task and lucky-task calls to the server. Each public method gets a Retrofit
 * proxy of FinishTaskService from BaseLoader.getService and passes it a path, the shared headers
 * and a one-entry taskId map. It then applies RxUtil.schedulerHelper before returning the
 * Observable. Because the constructor is private, the single instance is reached through the
 * companion's instance field.
 */
package com.dalmeza.cloud.bus.net.remote.loader

import com.android.base.helper.RxUtil
import com.dalmeza.cloud.bus.net.remote.base.Headers
import com.dalmeza.cloud.bus.net.remote.base.Params
import com.dalmeza.cloud.bus.net.remote.model.VmResultInt
import com.dalmeza.cloud.bus.net.remote.model.VmResultString

import io.reactivex.Observable

import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

class LoaderTask private constructor() : BaseLoader() {

    /**
     * 开心任务完成
     **/
    fun finishTask(taskId: String): Observable<VmResultInt> {
        // The path starts with a slash, so Retrofit resolves it from the host root of the base
        // URL, while the other two paths here are resolved relative to the base URL.
        return getService(FinishTaskService::class.java)
                .finishTask("/task/finish/daily", Headers.headers(), Params.instance().put("taskId", taskId).params())
                .compose(RxUtil.schedulerHelper())
    }

    /**
     * 福多任务领取奖励
     **/
    fun getReward(taskId: Int): Observable<VmResultString> {
        return getService(FinishTaskService::class.java)
                .getReward("task/daily/getReward", Headers.headers(), Params.instance().put("taskId", taskId).params())
                .compose(RxUtil.schedulerHelper())
    }

    /**
     * 福多任务完成
     **/
    fun luckyTaskFinish(taskId: Int): Observable<VmResultInt> {
        return getService(FinishTaskService::class.java)
                .luckyTaskFinish("task/lucky/finish", Headers.headers(), Params.instance().put("taskId", taskId).params())
                .compose(RxUtil.schedulerHelper())
    }

    interface FinishTaskService {

        @POST
        fun finishTask(@Url url: String, @HeaderMap heads: MutableMap<String, Any>, @QueryMap params: MutableMap<String, Any>): Observable<VmResultInt>

        @POST
        fun getReward(@Url url: String, @HeaderMap heads: MutableMap<String, Any>, @QueryMap params: MutableMap<String, Any>): Observable<VmResultString>

        @POST
        fun luckyTaskFinish(@Url url: String, @HeaderMap heads: MutableMap<String, Any>, @QueryMap params: MutableMap<String, Any>): Observable<VmResultInt>

    }

    private object LoaderTaskHolder {
        val instance = LoaderTask()
    }

    companion object {
        val instance = LoaderTaskHolder.instance
    }
}
