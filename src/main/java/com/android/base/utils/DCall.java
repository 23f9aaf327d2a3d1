/*
 * Callback that hands one value of type T to back.
 */
package com.android.base.utils;

public interface DCall<T> {
    void back(T t);
}
