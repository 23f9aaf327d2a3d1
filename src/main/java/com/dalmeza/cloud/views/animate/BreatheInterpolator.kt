/*
 * Shapes progress into one breath: a sine rise from 0 to 1 over the first third, then a squared
 * sine fall back to 0; input outside [0, 1) gives 0.
 */
package com.dalmeza.cloud.views.animate

import android.animation.TimeInterpolator
import kotlin.math.pow
import kotlin.math.sin

class BreatheInterpolator : TimeInterpolator {

    override fun getInterpolation(input: Float): Float {
        val value = 6f * input
        var res = 0.0f
        val a = 0.33333334f
        val b = 6f
        val i = 1f
        val PI = 3.1416f
        if (value >= b * (i - 1) && value < b * (i - (1 - a))) {
            res = (0.5 + 0.5 * sin((PI / (b * a) * (value - b * a / 2 - b * (i - 1))).toDouble())).toFloat()
        } else if (value < b * i && value >= b * (i - (1 - a))) {
            // At value 2 the sine angle is -3PI/2, so the fall starts at 1.
            res = ((0.5 + 0.5 * sin((PI / (b * (1 - a)) * (value - b * (3 - a) / 2 - b * (i - 1))).toDouble())).pow(2.0)).toFloat()
        }
        return res
    }
}
