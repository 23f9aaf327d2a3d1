/*
 * Checks a BaseResponse with no typed result. It passes the whole response on when isSuccess is
 * true, or an ApiException with its code and message when not.
 */
package com.android.base.net;

import com.android.base.net.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

/**
 * get empty data
 */

public class EmptyFunction implements Function<BaseResponse,Observable<BaseResponse>> {

    @Override
    public Observable apply(final BaseResponse baseResponse) throws Exception {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter observableEmitter) throws Exception {
                if(baseResponse.isSuccess()){
                    // The response itself is emitted, so callers still see its code and message.
                    // No completion follows.
                    observableEmitter.onNext(baseResponse);
                }else{
                    observableEmitter.onError(new ApiException(baseResponse.code,baseResponse.message));
                }
            }
        });
    }
}
