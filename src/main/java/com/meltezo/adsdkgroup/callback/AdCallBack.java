/*
 * Delivers one ad load outcome: either the loaded data or an error message.
 */
package com.meltezo.adsdkgroup.callback;

public interface AdCallBack<T> {
    void onAdLoad(T data);

    void onAdFail(String err);
}
