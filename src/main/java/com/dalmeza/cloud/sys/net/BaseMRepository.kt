/*
 * Runs network calls on the IO dispatcher and turns a BaseResponse that is not successful into an
 * ApiException. apiCall returns the unwrapped result or throws, while apiCall2 only switches
 * dispatcher. Both apiFlow variants emit the result as a flow and convert errors with
 * ExceptionEngine, then pass them either to NetErrorManage or to a caller callback.
 */
package com.dalmeza.cloud.sys.net

import com.android.base.helper.Log
import com.android.base.net.BaseResponse
import com.android.base.net.exception.ApiException
import com.android.base.net.exception.ExceptionEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 数据处理通用类
 */
open class BaseMRepository {

    /**
     * manageResult runs before result is read, so a failed response throws instead of returning
     * its result.
     */
    suspend fun <T : Any> apiCall(call: suspend () -> BaseResponse<T>): T {
        return withContext(Dispatchers.IO) {
            call.invoke()
        }.apply {
            manageResult()
        }.result
    }

    suspend fun <T> apiCall2(call: suspend () -> T?): T? {
        return withContext(Dispatchers.IO) {
            call.invoke()
        }
    }

    /**
     * 支持flow
     * @param canshowError 是否允许展示网络错误
     */
    fun <T : Any> apiFlow(
        canshowError: Boolean = true,
        call: suspend () -> BaseResponse<T?>
    ): Flow<T?> = flow {
        // The check comes before emit, so a failed response reaches catch and emits nothing.
        call.invoke().apply {
            manageResult()
        }.also {
            emit(it.result)
        }
    }.flowOn(Dispatchers.IO)
        .catch {
            // The later flowOn(Dispatchers.Main) makes this catch block, and the error handling in
            // it, run on the main dispatcher.
            val apiException = ExceptionEngine.handleException(it)
            Log.meltezo("[网络报错flow】===$apiException==${Thread.currentThread().name}")
            NetErrorManage.handle(apiException, canshowError)
        }.flowOn(Dispatchers.Main)

    fun <T : Any> apiFlow(
        error: (ApiException) -> Unit,
        call: suspend () -> BaseResponse<T?>
    ): Flow<T?> = flow {
        call.invoke().apply {
            manageResult()
        }.also {
            emit(it.result)
        }
    }.flowOn(Dispatchers.IO)
        .catch {
            val apiException = ExceptionEngine.handleException(it)
            Log.meltezo("[网络报错flow2】===$apiException==${Thread.currentThread().name}")
            // The callback runs on the main dispatcher, like the handler above.
            error.invoke(apiException)
        }.flowOn(Dispatchers.Main)


    private fun <T> BaseResponse<T>.manageResult() {
        if (!isSuccess()) {//"接口请求失败
            // The response's own code and message are carried into the exception.
            throw ApiException(code, message)
        }
    }

    /**
     * 将JSON字符串封装为请求体
     */
    fun mangeParamsBody(json: String): RequestBody {
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json"), json
        )
        return body
    }
}
