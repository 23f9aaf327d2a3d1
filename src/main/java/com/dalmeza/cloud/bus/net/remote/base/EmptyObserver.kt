/*
 * An Observer that ignores every signal, errors included, for subscriptions whose results and
 * failures are not needed.
 */
package com.dalmeza.cloud.bus.net.remote.base

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class EmptyObserver<T : Any> : Observer<T> {
    override fun onSubscribe(disposable: Disposable) {
    }

    override fun onNext(vm: T) {
    }

    override fun onError(throwable: Throwable) {
    }

    override fun onComplete() {
    }
}
