/*
 * Unwraps a BaseResponse into an Observable of its result, or into an ApiException carrying its
 * code and message when isSuccess is false.
 */
package com.android.base.net;

import com.android.base.net.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

/**
 * get intact data
 *
 * @param <T>
 */
public class DataFunction<T>  implements Function<BaseResponse<T>, Observable<T>> {
    @Override
    public Observable<T> apply(final BaseResponse<T> baseResponse) throws Exception {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> observableEmitter) throws Exception {
                if(baseResponse.isSuccess()){
                    // Emits only the result and no completion. Under RxJava 2's emitter rules, a
                    // null result becomes a NullPointerException error.
                    observableEmitter.onNext(baseResponse.result);
                }else{
                    observableEmitter.onError(new ApiException(baseResponse.code,baseResponse.message));
                }
            }
        });
    }
}
