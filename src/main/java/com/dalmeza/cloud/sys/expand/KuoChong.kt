/*
 * Extension helpers for money text built from HMoney with ".00" stripped and optionally "元"
 * appended, masking of names, a card typeface for TextViews and a short scale pulse for clicked
 * views.
 */
package com.dalmeza.cloud.sys.expand

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Typeface
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView

import com.android.base.helper.HMoney

import java.math.BigDecimal
import java.math.RoundingMode

object KuoChong {

    fun TextView.setTextCard(str: CharSequence) {
        // The typeface is loaded from assets on every call; createFromAsset throws if card.ttf is
        // missing.
        typeface = Typeface.createFromAsset(context.assets, "card.ttf")
        text = str
    }

    /**
     * replace strips every ".00", so an HMoney result of 12.00 becomes 12元 while 12.50 stays
     * 12.50元.
     */
    fun Long.money10000(needUp: Boolean = false) = HMoney.baseBigDecimal(this, needUp).replace(".00", "") + "元"

    fun Long.money10000N() = HMoney.baseBigDecimal(this, false).replace(".00", "")

    fun Long.moneyHow(rate: Int, needUp: Boolean = true) = HMoney.baseBigDecimal(this, rate, 2, needUp).replace(".00", "") + "元"

    fun Long.moneyHowN(rate: Int, needUp: Boolean = true) = HMoney.baseBigDecimal(this, rate, 2, needUp).replace(".00", "")

    /**
     * Truncates toward zero from the exact binary value: 1.999 gives 1.99 and 0.1 gives 0.10;
     * ".00" is kept here.
     */
    fun Double.money10000N() = BigDecimal(this).setScale(2, RoundingMode.DOWN).toString()

    /**
     * Keeps the first and last characters around two asterisks: Alice gives A**e. Strings of two
     * or fewer characters are returned unchanged.
     */
    fun String.nameSuo(): String {
        return if (length > 2) {
            "${this[0]}**${this[length - 1]}"
        } else this
    }

    /**
     * Non-empty input always yields at least five characters: Bob gives B***b, Z gives Z****, and
     * empty input gives empty.
     */
    fun String.danmuSuo(): String {
        return if (length > 1) {
            "${this[0]}***${this[length - 1]}"
        } else if (length == 1) {
            "${this[0]}****"
        } else ""
    }

    fun View.clickAnimation() {
        // The keyframes scale to 1.1 at the midpoint and back to 1, so the view ends at normal
        // size after 150 ms.
        val p1 = Keyframe.ofFloat(0.0f, 1f)
        val p2 = Keyframe.ofFloat(0.5f, 1.1f)
        val p3 = Keyframe.ofFloat(1f, 1f)

        val scaleX = PropertyValuesHolder.ofKeyframe("scaleX", p1, p2, p3)
        val scaleY = PropertyValuesHolder.ofKeyframe("scaleY", p1, p2, p3)
        ObjectAnimator.ofPropertyValuesHolder(this, scaleX, scaleY)
            .apply {
                duration = 150
                interpolator = LinearInterpolator()
                repeatMode = ObjectAnimator.RESTART
                start()
            }
    }

}
