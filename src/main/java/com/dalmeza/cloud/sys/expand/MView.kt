/*
 * Debounces clicks by keeping the delay and the last click time as view tags. clickWithTrigger
 * stores the delay, and clickEnable lets a click through only when at least that many milliseconds
 * have passed since the previous click.
 */
package com.dalmeza.cloud.sys.expand

import android.view.View

import com.dalmeza.cloud.R

object MView {

    private fun <T : View> T.getTriggerLastTime(): Long {
        // 0 when unset, so the first click passes.
        return if (getTag(R.id.triggerLastTimeKey) != null) (getTag(R.id.triggerLastTimeKey) as Long) else 0
    }

    private fun <T : View> T.setTriggerLastTime(value: Long) {
        setTag(R.id.triggerLastTimeKey, value)
    }

    private fun <T : View> T.getTriggerDelay(): Long {
        // -1 when unset makes every click pass.
        return if (getTag(R.id.triggerDelayKey) != null) (getTag(R.id.triggerDelayKey) as Long) else -1
    }

    private fun <T : View> T.setTriggerDelay(value: Long) {
        setTag(R.id.triggerDelayKey, value)
    }

    private fun <T : View> T.clickEnable(): Boolean {
        var flag = false
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - getTriggerLastTime() >= getTriggerDelay()) {
            flag = true
        }
        // The time is recorded even for rejected clicks, so rapid taps keep pushing back the next
        // accepted one: with 500 ms, taps at 0, 300 and 700 ms run only the first, since 700 − 300
        // = 400.
        setTriggerLastTime(currentClickTime)
        return flag
    }

    fun <T : View> T.clickWithTrigger(delay: Long = 500, hasAnima: Boolean = false, block: T.() -> Unit) {
        setTriggerDelay(delay)
        setOnClickListener {
            if (clickEnable()) {
                // The pulse starts before the block runs.
                if (hasAnima) with(KuoChong) { clickAnimation() }
                block()
            }
        }
    }

    /**
     * Java-friendly form that never animates.
     */
    fun <T : View> clickWithTrigger(view: T, delay: Long = 500, block: T.() -> Unit) = view.clickWithTrigger(delay, false, block)

}
