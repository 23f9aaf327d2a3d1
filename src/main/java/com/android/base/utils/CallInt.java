/*
 * Callback that hands a single int back to its caller.
 */
package com.android.base.utils;

/**
 * 回调并返回整形参数
 */
public interface CallInt {
    void back(int backObj);
}
