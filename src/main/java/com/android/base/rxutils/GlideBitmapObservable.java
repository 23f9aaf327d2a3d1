package com.android.base.rxutils;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Bitmap is a type parameter here, not android.graphics.Bitmap; the result type follows the
 * RequestBuilder given.
 */
public class GlideBitmapObservable<Bitmap> extends Observable<Bitmap> {
    private RequestBuilder<Bitmap> bitmapTypeRequest;

    public GlideBitmapObservable(RequestBuilder<Bitmap> bitmapTypeRequest) {
        this.bitmapTypeRequest = bitmapTypeRequest;
    }

    @Override
    protected void subscribeActual(Observer<? super Bitmap> observer) {
        if (bitmapTypeRequest != null) {
            Target target = new Target(observer);
            // onSubscribe comes before into so the observer holds the disposable before Glide
            // delivers any callback.
            observer.onSubscribe(target);
            bitmapTypeRequest.into(target);
        } else {
            // A null request fails at subscription time instead of throwing.
            observer.onError(new RuntimeException("not have glide"));
        }
    }

    static final class Target<Bitmap> extends SimpleTarget<Bitmap> implements Disposable {

        private volatile boolean disposed;
        private Observer<? super Bitmap> observer;

        public Target(Observer<? super Bitmap> observer) {
            this.observer = observer;
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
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
