/*
 * Builds and starts property animations on a view and returns the running Animator so the caller
 * can stop it later with clearAnimator; a null view makes a builder return null without starting
 * anything. Most effects repeat forever (breathing scales, a floating bubble, spinning lights, a
 * guiding hand), so they run until cancelled; luckyItem plays once.
 */
package com.dalmeza.cloud.sys.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import com.android.base.helper.Ui
import com.dalmeza.cloud.views.animate.BreatheInterpolator

object AnimateManager {
    /**
     * Cancels each non-null animator; null entries, such as results for a null view, are skipped.
     */
    fun clearAnimator(vararg animators: Animator?) {
        for (animator in animators) {
            animator?.cancel()
        }
    }


    fun breatheButton(view: View?): Animator? {
        if (view == null) return null
        // Shrinks to 93% on both axes; the set pushes its 1250 ms duration and interpolator down
        // to both children, keeping the axes in step.
        val scaleBtn_X = ObjectAnimator.ofFloat(view, "scaleX", 1f, .93f)
        val scaleBtn_Y = ObjectAnimator.ofFloat(view, "scaleY", 1f, .93f)
        // Repeats sit on the children because AnimatorSet has no repeat count of its own.
        scaleBtn_X.repeatCount = ValueAnimator.INFINITE
        scaleBtn_Y.repeatCount = ValueAnimator.INFINITE
        val mBtnShowAnim = AnimatorSet()
        mBtnShowAnim.interpolator = BreatheInterpolator()
        mBtnShowAnim.duration = 1250
        mBtnShowAnim.playTogether(scaleBtn_X, scaleBtn_Y)
        mBtnShowAnim.start()
        return mBtnShowAnim
    }



    fun homeWalkBubble(view: View?): Animator? {
        if (view == null) return null
        val translationY = ObjectAnimator.ofFloat(view, "translationY", -12f, 12f)
        translationY.interpolator = BreatheInterpolator()
        translationY.repeatCount = ValueAnimator.INFINITE
        translationY.duration = 2200
        translationY.start()
        return translationY
    }

    fun goldOverlayLight(view: View?): Animator? {
        if (view == null) return null
        // Given only an end value, rotation runs from the view's current rotation to 360, so from
        // 0 it makes one full turn every 5000 ms at constant speed, and each repeat restarts from
        // that same start.
        val rotationY = ObjectAnimator.ofFloat(view, "rotation", 360f)
        rotationY.interpolator = LinearInterpolator()
        rotationY.repeatCount = ValueAnimator.INFINITE
        rotationY.duration = 5000
        rotationY.start()
        return rotationY
    }

    fun goldOverlayLuckyLight(view: View?): Animator? {
        if (view == null) return null
        val rotationY = ObjectAnimator.ofFloat(view, "rotation", 360f)
        rotationY.interpolator = LinearInterpolator()
        rotationY.repeatCount = ValueAnimator.INFINITE
        rotationY.duration = 3000
        rotationY.start()
        return rotationY
    }



    fun guideHand(view: View?): Animator? {
        if (view == null) return null
        //path
        val animatorX = ObjectAnimator.ofFloat(
            view, "translationX", 0f, Ui.dip2px(150).toFloat(), Ui.dip2px(85).toFloat(), Ui.dip2px(180).toFloat(),
            Ui.dip2px(130).toFloat(), Ui.dip2px(210).toFloat()
        )
        // Pairs by index with the X values above: six points give five legs, the first going right
        // and up (negative Y) before moving down, so both lists must keep the same length and
        // order.
        val animatorY = ObjectAnimator.ofFloat(
            view, "translationY", 0f, -Ui.dip2px(30).toFloat(), Ui.dip2px(100).toFloat(), Ui.dip2px(80).toFloat(),
            Ui.dip2px(170).toFloat(), Ui.dip2px(150).toFloat()
        )
        animatorX.repeatCount = ValueAnimator.INFINITE
        animatorY.repeatCount = ValueAnimator.INFINITE
        val animatorSet = AnimatorSet()
        // Easing covers the whole 1700 ms pass, not each leg, so the hand moves slowest at the two
        // ends of the path.
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.duration = 1700
        animatorSet.playTogether(animatorX, animatorY)
        animatorSet.start()
        return animatorSet
    }

    fun luckyItem(view: View?): Animator? {
        if (view == null) return null
        // Pops once, 1 to 1.5 and back to 1 over 700 ms, and ends by itself.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f,1.5f,1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f,1.5f,1f)
        val lucky_scale = AnimatorSet()
        lucky_scale.interpolator = AccelerateDecelerateInterpolator()
        lucky_scale.duration = 700
        lucky_scale.playTogether(scaleX, scaleY)
        lucky_scale.start()
        return lucky_scale

    }

    fun bodyCheckBtn(view: View?) : Animator? {
        if (view == null) return null
        val scaleBtn_X = ObjectAnimator.ofFloat(view, "scaleX", 1f, .92f)
        val scaleBtn_Y = ObjectAnimator.ofFloat(view, "scaleY", 1f, .92f)
        scaleBtn_X.repeatCount = ValueAnimator.INFINITE
        scaleBtn_Y.repeatCount = ValueAnimator.INFINITE
        val mBtnShowAnim = AnimatorSet()
        mBtnShowAnim.interpolator = BreatheInterpolator()
        mBtnShowAnim.duration = 900
        mBtnShowAnim.playTogether(scaleBtn_X, scaleBtn_Y)
        mBtnShowAnim.start()
        return mBtnShowAnim
    }
}
