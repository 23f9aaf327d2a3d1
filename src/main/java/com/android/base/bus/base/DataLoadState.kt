/*
 * Sealed set of four singleton load states, so a when over them can be exhaustive.
 */
package com.android.base.bus.base

sealed interface DataLoadState {

    /**
     * 加载中
     */
    object Loading : DataLoadState

    /**
     * 加载成功
     */
    object Success : DataLoadState

    /**
     * 加载失败
     */
    object Error : DataLoadState

    /**
     * 加载结束
     */
    object Finish : DataLoadState

}
