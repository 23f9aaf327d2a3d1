/*
 * Touch listener that calls the callback when two presses land within 500 ms. count and firClick
 * keep state between touches.
 */
package com.dalmeza.cloud.views.other

import android.view.MotionEvent
import android.view.View

/**
 * 双击View
 */
class OnDoubleClickListener(private val mCallback: DoubleClickCallback?) : View.OnTouchListener {
    private var count = 0
    private var firClick: Long = 0

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            count++
            if (1 == count) {
                firClick = System.currentTimeMillis()
            } else if (2 == count) {
                val secClick = System.currentTimeMillis()
                //两次双击时间
                if (secClick - firClick < 500) {
                    if (mCallback != null) mCallback.onDoubleClick()
                    count = 0
                    firClick = 0
                } else {
                    firClick = secClick
                    count = 1
                }
            }
        }
        // Returning true for every event means the view consumes all touches, not only presses.
        return true
    }

    interface DoubleClickCallback {
        fun onDoubleClick()
    }
}
