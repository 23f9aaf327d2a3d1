/*
 * Builds the backdrop layer of a pop-up and animates it in and out. display inflates the layout,
 * keeps its pop_root group in clRoot, applies the listener's background resource, and lets a tap
 * on the root request dismissal. animationIn and animationOut do nothing until display has set
 * clRoot. When the exit animation ends, the root is hidden and the AnimCall is notified.
 */
package com.dalmeza.cloud.views.dialogfragment.busView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.android.base.helper.Ui
import com.dalmeza.cloud.R
import com.dalmeza.cloud.views.dialogfragment.interfaces.AnimCall
import com.dalmeza.cloud.views.dialogfragment.interfaces.IComponent
import com.dalmeza.cloud.views.dialogfragment.interfaces.IPopListener

class PopViewProduct : IComponent {
    private var clRoot: ViewGroup? = null

    override fun display(inflater: LayoutInflater, container: ViewGroup?, popListener: IPopListener?): View? {
        val vRoot = inflater.inflate(R.layout.base_dialog_fragment, container, false)
        clRoot = Ui.find(vRoot, R.id.pop_root) as ViewGroup
        val color = popListener?.backGroundColor()
        // color is null only when no listener is given, and then the layout's own background
        // stays.
        if (color != null) clRoot?.setBackgroundResource(color)

        // A tap on the root dismisses only when a listener exists and its cancelableTouch returns
        // true.
        vRoot.setOnClickListener { view: View? -> if (popListener != null && popListener.cancelableTouch()) popListener.popClickDismiss() }
        return vRoot
    }

    override fun animationIn(context: Context?, animIn: Int, showAnim: Boolean) {
        if (clRoot != null) {
            // A root hidden by an earlier animationOut must be shown again, or the enter animation
            // would play on an invisible view.
            if (clRoot!!.visibility == View.GONE) clRoot!!.visibility = View.VISIBLE
            val inFromRight = AnimationUtils.loadAnimation(context, R.anim.anim_in_pop_bg)
            clRoot!!.startAnimation(inFromRight)
        }
    }

    override fun animationOut(context: Context?, animOut: Int, showAnim: Boolean, listener: AnimCall) {
        if (clRoot != null) {
            val inFromRight = AnimationUtils.loadAnimation(context, R.anim.anim_out_pop_bg)
            clRoot!!.startAnimation(inFromRight)
            inFromRight.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    // Hiding the root keeps it from showing again after the animation ends, and
                    // only then is the caller told that the exit is done.
                    clRoot!!.visibility = View.GONE
                    listener.animEnd()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
    }
}
