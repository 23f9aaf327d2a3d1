/*
 * Countdown, one-shot delay and bounded polling built on RxJava Observables, with every callback
 * delivered on the Android main thread. All three operations store their subscription in one
 * shared disposable field, so cancel disposes only the most recently started operation, and an
 * earlier one keeps running once a later one replaces the field. Instances are plain objects,
 * created directly or through ins.
 */
package com.dalmeza.cloud.sys.utils

import com.android.base.utils.DCall

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * 说明:  Rx倒计时和轮询
 */

class RxTimers {
    private var disposable: Disposable? = null

    /**
     * 倒计时：单位（秒）
     *
     * @param downTime 倒计时秒数
     * @param dataCall 回调
     */
    fun downTime(downTime: Long, dataCall: DownTimeCallBack<Long>?) {
        // Zero or negative seconds start nothing and trigger no callback.
        if (downTime <= 0) {
            return
        }
        // Emits 0 through downTime one second apart, starting immediately; onNext reports the
        // remaining seconds, so downTime 3 gives 3, 2, 1, 0 over three seconds and then
        // onComplete.
        Observable.intervalRange(0, downTime + 1, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(aLong: Long) {
                    dataCall?.onNext(downTime - aLong)
                }

                override fun onError(e: Throwable) {
                    dataCall?.onError()
                }

                override fun onComplete() {
                    dataCall?.onComplete()
                }
            })
    }

    /**
     * 延时：毫秒
     *
     * @param milliSeconds 延时毫秒数
     * @param dataCall     回调
     */
    fun timer(milliSeconds: Long, dataCall: DCall<Long>?) {
        Observable.timer(milliSeconds, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                // Remembers this subscription so completion can tell whether the shared field
                // still points at it.
                private var own: Disposable? = null

                override fun onSubscribe(d: Disposable) {
                    own = d
                    disposable = d
                }

                override fun onNext(aLong: Long) {
                    dataCall?.back(aLong)
                }

                override fun onError(e: Throwable) {
                    cancel()
                }

                override fun onComplete() {
                    // Cancels only when no later call has replaced the shared disposable, so
                    // finishing this delay leaves a newer operation started meanwhile running.
                    if (disposable === own) {
                        cancel()
                    }
                }
            })
    }

    /**
     * 轮询：秒
     *
     * @param seconds  轮询秒数
     * @param dataCall 回调
     */
    fun interval(seconds: Long, dataCall: DCall<Long>?) {
        // take(seconds + 1) limits the interval to seconds + 1 ticks, and the callback gets the
        // count remaining: seconds 2 yields 2, 1, 0. Unlike timer, completion cancels the shared
        // disposable without checking which subscription it holds.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(seconds + 1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(aLong: Long) {
                    dataCall?.back(seconds - aLong)
                }

                override fun onError(e: Throwable) {
                    cancel()
                }

                override fun onComplete() {
                    cancel()
                }
            })
    }

    /**
     * Disposes at most once; calling it before any operation or after disposal has no effect.
     */
    fun cancel() {
        disposable?.let { d ->
            if (!d.isDisposed) {
                d.dispose()
            }
        }
    }

    interface DownTimeCallBack<T> {
        fun onNext(t : T)
        fun onError()
        fun onComplete()
    }

    companion object{
        fun ins(): RxTimers {
            return RxTimers()
        }
    }

}
