/*
 * Supplies a pop-up's settings and callbacks: tap-to-dismiss permission, background resource,
 * config, child layout, and dismissal notification.
 */
package com.dalmeza.cloud.views.dialogfragment.interfaces

import android.view.View
import com.dalmeza.cloud.views.dialogfragment.model.PopConfig

interface IPopListener {
    fun cancelableTouch(): Boolean
    fun showCallBack(childView: View?)
    fun requestConfig(): PopConfig?
    fun childPopResource(): Int
    fun backGroundColor(): Int
    fun popClickDismiss()
}
