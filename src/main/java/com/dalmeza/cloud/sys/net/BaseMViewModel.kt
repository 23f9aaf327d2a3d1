/*
 * Runs ViewModel work in viewModelScope and routes failures in one of two ways. The first launchUI
 * attaches the shared handler, which converts any uncaught throwable through ExceptionEngine, logs
 * it, posts it to error and passes it to NetErrorManage together with the stored canshowError
 * flag. The second launchUI catches exceptions inside the coroutine and gives them only to the
 * caller's callback.
 */
package com.dalmeza.cloud.sys.net

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.base.helper.Log
import com.android.base.net.exception.ApiException
import com.android.base.net.exception.ExceptionEngine
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseMViewModel : ViewModel() {

    /**
     * This one field serves every coroutine started by the first launchUI, and the handler reads
     * it only when a failure arrives. The value from the most recent call therefore applies, even
     * to a coroutine started earlier.
     */
    private var canshowError:Boolean=true

    private val _error by lazy { MutableLiveData<ApiException>() }
    val error: LiveData<ApiException> = _error

    fun launchUI(
        canshowError:Boolean=true,
        block: suspend CoroutineScope.() -> Unit
    ):Job {
        this.canshowError=canshowError
        // viewModelScope's launch creates a root coroutine, so adding handler to its context lets
        // it receive any uncaught exception from block.
        return viewModelScope.launch(CoroutineName("【接口异常处理】") + handler) {
            block()
        }
    }

    /**
     * CancellationException is also an Exception, so a cancelled block reaches error as well. None
     * of these failures go to _error or NetErrorManage.
     */
    fun launchUI(error: (Exception) -> Unit, block: suspend CoroutineScope.() -> Unit,
    ):Job  {
        return viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                error(e)
            }
        }
    }

    val handler: CoroutineExceptionHandler =object :CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            //网络错误拦截
            val e = ExceptionEngine.handleException(exception)
            Log.meltezo("[网络报错launch】===$e==${Thread.currentThread().name}")
            _error.value = e

            NetErrorManage.handle(e,canshowError)

        }

    }


}
