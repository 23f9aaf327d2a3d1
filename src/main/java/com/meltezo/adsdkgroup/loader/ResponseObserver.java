package com.meltezo.adsdkgroup.loader;

import com.meltezo.adsdkgroup.helper.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one SDK request: the answer goes to onSuccess, any error to onFailure.
 */
public abstract class ResponseObserver<T> implements Observer<T> {

    public ResponseObserver(Object tag) {
    }

    public abstract void onSuccess(T t);

    public void onFailure(Throwable e) {
        Log.d("adSdk request fail " + e);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }
}
