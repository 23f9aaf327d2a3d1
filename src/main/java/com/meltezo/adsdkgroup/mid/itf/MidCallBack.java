/*
 * Delivers one request result: the value on success, else a message.
 */
package com.meltezo.adsdkgroup.mid.itf;

public interface MidCallBack<T> {
    void onSuccess(T t);

    void onFailed(String msg);
}
