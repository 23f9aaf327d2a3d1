/*
 * Callback without arguments; RecyclerView uses it for refresh and load-more.
 */
package com.android.base.utils;

public interface Call {
    void back();
}
