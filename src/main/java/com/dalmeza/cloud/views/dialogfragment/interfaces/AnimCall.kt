/*
 * Callback that PopViewProduct.animationOut invokes after its exit animation finishes.
 */
package com.dalmeza.cloud.views.dialogfragment.interfaces

interface AnimCall {
    fun animEnd()
}
