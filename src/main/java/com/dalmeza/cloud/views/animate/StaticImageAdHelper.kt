/*
 * Rotates a rounded three-colour gradient background on one view, stepping its direction through
 * eight orientations every 125 ms. Call setContainer before start, because start does nothing
 * without a view and each tick writes to it. After stop the timer is dropped, so a later start on
 * this instance does nothing.
 */
package com.dalmeza.cloud.views.animate

import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.view.View

import com.android.base.helper.Ui
import com.dalmeza.cloud.bus.function.helper.Colour

/**
 * 图片类型广告容器的渐变背景轮换
 */

class StaticImageAdHelper {

    private var vBg: View? = null

    fun setContainer(vBg: View?): StaticImageAdHelper {
        this.vBg = vBg
        return this
    }

    fun start() {
        timer?.let {

            vBg?.apply {
                it.start()
            }
        }
    }

    fun stop() {
        timer?.cancel()
        timer = null
    }

    private var counter = 0
    private val orientations = arrayOf(
        GradientDrawable.Orientation.TOP_BOTTOM,
        GradientDrawable.Orientation.TR_BL,
        GradientDrawable.Orientation.RIGHT_LEFT,
        GradientDrawable.Orientation.BR_TL,
        GradientDrawable.Orientation.BOTTOM_TOP,
        GradientDrawable.Orientation.BL_TR,
        GradientDrawable.Orientation.LEFT_RIGHT,
        GradientDrawable.Orientation.TL_BR
    )

    /**
     * Runs for Int.MAX_VALUE ms, roughly 24.8 days, so it acts as an endless ticker.
     */
    private var timer: CountDownTimer? = object : CountDownTimer(Int.MAX_VALUE.toLong(), 125) {

        override fun onTick(millisUntilFinished: Long) = GradientDrawable().run {
            cornerRadius = Ui.dip2px(10).toFloat()
            colors = intArrayOf(
                Colour.c_00f6ff,
                Colour.c_ffeb00,
                Colour.c_fd00ff
            )
            // Counter 9 gives index 1, TR_BL; the modulo keeps the index within the eight entries.
            orientation = orientations[counter++ % 8]
            vBg!!.background = this
            Unit
        }

        override fun onFinish() {

        }
    }
}
