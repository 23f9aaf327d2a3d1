/*
 * Contract for one visual part of a pop-up. display inflates and returns its view, and then
 * animationIn and animationOut play its enter and exit animations. The exit reports completion
 * through AnimCall.
 */
package com.dalmeza.cloud.views.dialogfragment.interfaces

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

interface IComponent {
    fun display(inflater: LayoutInflater, container: ViewGroup?, popListener: IPopListener?): View?
    fun animationIn(context: Context?, animIn: Int, showAnim: Boolean)
    fun animationOut(context: Context?, animOut: Int, showAnim: Boolean, listener: AnimCall)
}
