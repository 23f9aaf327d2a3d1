/*
 * Lazily created singleton that holds the shared Product, a FunProduct, and the function getter
 * rebuilds it if the field is null.
 */
package com.dalmeza.cloud.bus.function.strategy

class FunctionSingle private constructor() {
    private object SingleHolder {
        val instance = FunctionSingle()
    }

    private var single: Product? = FunProduct()

    val function: Product
        get() {
            if (null == single) {
                single = FunProduct()
            }
            return single!!
        }

    companion object {
        val instance: FunctionSingle
            get() = SingleHolder.instance
    }
}
