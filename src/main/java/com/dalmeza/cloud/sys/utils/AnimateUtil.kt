/*
 * Starts view animations: a looping breathing scale and a spin that return their Animator for
 * later cancelling, and short entry, exit and reward moves that run once. Functions returning
 * nothing hand no animator back, so the caller cannot stop those; they just finish after their
 * duration. A null view makes every function return at once.
 */
package com.dalmeza.cloud.sys.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import com.android.base.helper.Ui

object AnimateUtil {
    /**
     * Cancels each non-null animator passed in; nulls are ignored.
     */
    fun clearAnimator(vararg animators: Animator?) {
        for (animator in animators) {
            animator?.cancel()
        }
    }


    fun huxiLogin(view: View?): Animator? {
        if (view == null) return null
        // Both holders drive one ObjectAnimator, so X and Y scale share a clock; the values end
        // where they start (1.0 to 1.05 to 1.0), so each restart after 1300 ms causes no jump.
        val holderX: PropertyValuesHolder = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.05f, 1.0f)
        val holderY: PropertyValuesHolder = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.05f, 1.0f)
        val animator: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, holderX, holderY)
        animator.duration = 1300
        animator.interpolator = LinearInterpolator()
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()
        return animator
    }

    fun screenGoldIn(view: View?) {
        if (view == null) return
        // Shrinks from 110% to 20% in 600 ms; screenGoldOut plays the same path in reverse.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX",  1.1f,0.2f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY",  1.1f,0.2f)
        val animatorset = AnimatorSet()
        animatorset.interpolator = LinearInterpolator()
        animatorset.duration = 600
        animatorset.play(scaleX).with(scaleY)
        animatorset.start()
        return
    }


    fun goldOverlayLight(view: View?): Animator? {
        if (view == null) return null
        val rotationY = ObjectAnimator.ofFloat(view, "rotation", 360f)
        rotationY.interpolator = LinearInterpolator()
        rotationY.repeatCount = ValueAnimator.INFINITE
        rotationY.duration = 5000
        rotationY.start()
        return rotationY
    }

    fun screenGoldInTranslate(view: View?) {
        if (view == null) return
        // Lifts the view 200 px in 600 ms; this distance is given directly in pixels, unlike
        // screenRedbagOut, which passes its distance through Ui.dip2px.
        val scaleX = ObjectAnimator.ofFloat(view, "translationY",  0F,-200F)
        val animatorset = AnimatorSet()
        animatorset.interpolator = LinearInterpolator()
        animatorset.duration = 600
        animatorset.play(scaleX)
        animatorset.start()
        return
    }


    fun screenGoldOut(view: View?) {
        if (view == null) return
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX",   0.2f,1.1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY",   0.2f,1.1f)
        val animatorset = AnimatorSet()
        animatorset.interpolator = DecelerateInterpolator()
        animatorset.duration = 600
        animatorset.play(scaleX).with(scaleY)
        animatorset.start()
        return
    }


    fun screenRedbagOut(view: View?): Animator? {
        if (view == null) return null
        // Moves up from the layout position by Ui.dip2px(20) in 380 ms and returns the animator so
        // the caller can cancel it or listen for its end.
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(view, "translationY", 0f, -Ui.dip2px(20).toFloat())
        animator.duration = 380
        animator.interpolator = LinearInterpolator()
        animator.start()
        return animator
    }

    fun screenRedbagIn(view: View?) {
        if (view == null) return
        // Starts 200 px below the layout position and slides back to it, so the view ends exactly
        // in place.
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(view, "translationY", 200f, 0f)
        animator.duration = 380
        animator.interpolator = LinearInterpolator()
        animator.start()
         return
    }



    fun screenAddGold(view: View?){
        if (view == null) return
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX",   1f,1.6f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY",   1f,1.6f)
        val translateY = ObjectAnimator.ofFloat(view, "translationY",   0f,-125f)
        val animatorset = AnimatorSet()
        // The overshoot easing carries all three values past their targets before settling, so the
        // view briefly grows beyond 160% and rises beyond 125 px.
        animatorset.interpolator = OvershootInterpolator()
        animatorset.duration = 500
        animatorset.play(scaleX).with(scaleY).with(translateY)
        animatorset.start()

    }

}
