/*
 * Feature switches that vary by channel; dayApplyPermession returns an Int, which is 1 or 0 in
 * FunProduct.
 */
package com.dalmeza.cloud.bus.function.strategy

interface Product {

    fun dayApplyPermession(): Int

    /**
     * 登录页同意检查
     */
    fun loginAgreeCheck(): Boolean

    fun loginWx(): Boolean

    /**
     * 是否使用本地信息
     */
    fun useLocalInfo(): Boolean

    /**
     * 是否使用A版本
     */
    fun useA(): Boolean

    /**
     * 是否推送城市名
     */
    fun pushCityName(): Boolean
}
