/*
 * A base RxJava observer for network calls: subclasses implement onSuccess and may override
 * onBefore and onFailure. onSubscribe registers the subscription in the optional
 * CompositeDisposable, and the first onNext, onError or onComplete removes it again through
 * finish. finish also clears both references, so later signals do nothing more there. By default,
 * failures are converted through ExceptionEngine and passed to ApiExceptionHandler.
 */
package com.dalmeza.cloud.bus.net.remote.base

import com.android.base.net.exception.ApiException
import com.android.base.net.exception.ExceptionEngine
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.util.EndConsumerHelper
import java.io.PrintWriter
import java.io.StringWriter
import java.io.Writer

/**
 * 基本的网络请求 Observer
 */
abstract class ResponseObserver<VM>(
    var compositeDisposable: CompositeDisposable?
) : Observer<VM> {
    private var disposable: Disposable? = null
    override fun onNext(vm: VM & Any) {
        onSuccess(vm)
        finish()
    }

    override fun onError(throwable: Throwable) {
        onFailure(ExceptionEngine.handleException(throwable))
        throwable.printStackTrace()
        finish()
    }

    override fun onComplete() {
        finish()
    }

    override fun onSubscribe(disposable: Disposable) {
        // validate rejects a second subscription while one is already held, so registration and
        // onBefore happen only once.
        if (EndConsumerHelper.validate(
                this.disposable,
                disposable, this.javaClass
            )
        ) {
            compositeDisposable?.add(disposable)
            this.disposable = disposable
            onBefore()
        }
    }

    fun getDisposable(): Disposable? {
        return disposable
    }

    open fun onBefore() {}
    abstract fun onSuccess(vm: VM)
    open fun onFailure(apiException: ApiException?) {
        ApiExceptionHandler.handle(apiException)
        uploadErrorMessage(apiException)
    }

    private fun finish() {
        if (compositeDisposable != null) {
            // CompositeDisposable.remove also disposes the subscription, so finishing after the
            // first onNext cancels the upstream.
            compositeDisposable!!.remove(disposable!!)
            compositeDisposable = null
            disposable = null
        }
    }

    /**
     * 将错误的堆栈信息写入 StringWriter
     */
    protected fun uploadErrorMessage(apiException: ApiException?) {
        try {
            val writer: Writer = StringWriter()
            val printWriter = PrintWriter(writer)
            apiException?.printStackTrace(printWriter)
            printWriter.flush()
            printWriter.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
