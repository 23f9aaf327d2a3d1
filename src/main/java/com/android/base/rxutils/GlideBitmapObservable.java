/*
 * Adapts a Glide load into an Observable that emits one resource and completes, or else signals an
 * error. Subscribing creates a Target that serves both as Glide's load target and as the
 * observer's Disposable. Glide's callbacks then feed the observer until it is disposed.
 */
package com.android.base.rxutils;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The result type T follows the RequestBuilder given.
 */
public class GlideBitmapObservable<T> extends Observable<T> {
    private RequestBuilder<T> bitmapTypeRequest;

    public GlideBitmapObservable(RequestBuilder<T> bitmapTypeRequest) {
        this.bitmapTypeRequest = bitmapTypeRequest;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        // A null builder signals the error right away and starts no load.
        if (bitmapTypeRequest != null) {
            Target target = new Target(observer);
            // The Disposable is handed over before the load starts, so the observer can dispose
            // before any Glide callback arrives.
            observer.onSubscribe(target);
            bitmapTypeRequest.into(target);
        } else {
            observer.onError(new RuntimeException("not have glide"));
        }
    }

    static final class Target<T> extends SimpleTarget<T> implements Disposable {

        /**
         * Volatile so that a dispose on another thread is seen by the Glide callbacks.
         */
        private volatile boolean disposed;
        private Observer<? super T> observer;

        public Target(Observer<? super T> observer) {
            this.observer = observer;
        }

        @Override
        public void onResourceReady(T resource, Transition<? super T> transition) {
            // Disposing only sets the flag, so the load still runs and its result is dropped here.
            if (disposed) {
                return;
            }
            observer.onNext(resource);
            observer.onComplete();
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            if (disposed) {
                return;
            }
            // Every failure is reported with the same message, and errorDrawable is not used.
            Exception exception = new RuntimeException("url is invalid");
            observer.onError(exception);
        }

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

    }
}
