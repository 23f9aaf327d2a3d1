/*
 * Scheduler helpers for RxJava 2 Observables.
 */
package com.android.base.helper;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {

    public static Scheduler io() {
        return Schedulers.io();
    }

    /**
     * Subscribes on io and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> schedulerHelper() {
        // Applied with compose(RxUtil.schedulerHelper()); it is generic, so the stream's element
        // type passes through unchanged.
        return upstream -> upstream.subscribeOn(io()).observeOn(AndroidSchedulers.mainThread());
    }
}
