/*
 * Detects Home key presses by listening for ACTION_CLOSE_SYSTEM_DIALOGS and reading its reason
 * extra. register creates a fresh receiver on the given context, unregistering any previous one
 * first. unregister detaches it and clears the reference even when unregistering throws. Listeners
 * live in a shared static list managed by add and remove, and onReceive calls each of them when
 * the reason is homekey; the other reasons are matched but do nothing.
 */
package com.dalmeza.cloud.sys.component.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.android.base.utils.Str

class ReceiverHomeWatcher : BroadcastReceiver() {

    companion object {

        /**
         * Only one receiver is tracked at a time; unregisterReceiver throws if the context passed
         * to unregister does not hold it, and that exception is swallowed.
         */
        private var mHomeKeyReceiver: ReceiverHomeWatcher? = null

        /**
         * Extra key the system puts on ACTION_CLOSE_SYSTEM_DIALOGS to say why the dialogs are
         * closing.
         */
        private val SYSTEM_DIALOG_REASON_KEY = "reason"
        // 长按Home键
        private val SYSTEM_DIALOG_REASON_ASSIST = "assist"
        // Home键
        private val SYSTEM_DIALOG_REASON_HOME_KEY = "homekey"
        // 最近任务列表键
        private val SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps"
        // 锁屏
        private val SYSTEM_DIALOG_REASON_LOCK = "lock"

        private val listeners = mutableListOf<OnHomePressListener>()

        /**
         * Two calls in a row leave a single tracked receiver, so Home callbacks are not delivered
         * twice by this class.
         */
        fun register(context: Context) {
            if (mHomeKeyReceiver != null) {
                unregister(context)
            }
            mHomeKeyReceiver = ReceiverHomeWatcher()
            val homeFilter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
            context.registerReceiver(mHomeKeyReceiver, homeFilter)
        }

        /**
         * Does nothing when no receiver is held.
         */
        fun unregister(context: Context) {
            if (mHomeKeyReceiver != null) {
                try {
                    context.unregisterReceiver(mHomeKeyReceiver)
                    mHomeKeyReceiver = null
                } catch (e: Exception) {
                    mHomeKeyReceiver = null
                }
            }
        }

        /**
         * Listeners are not deduplicated; adding the same one twice makes it run twice per press.
         */
        fun add(l: OnHomePressListener) {
            if (listeners != null) {
                listeners.add(l)
            }
        }

        fun remove(l: OnHomePressListener) {
            if (listeners != null) {
                listeners.remove(l)
            }
        }

    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS) {
            val reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY)
            // Broadcasts without a reason are ignored.
            if (Str.empty(reason)) return
            when (reason) {
                SYSTEM_DIALOG_REASON_HOME_KEY ->
                    if (listeners != null) {
                        // Listeners run in the order they were added, on the main thread, because
                        // the receiver is registered without a handler.
                        for (l in listeners) {
                            l.onHomePress()
                        }
                    }

                // These reasons are recognised but produce no callback.
                SYSTEM_DIALOG_REASON_RECENT_APPS -> {}
                SYSTEM_DIALOG_REASON_LOCK -> {}
                SYSTEM_DIALOG_REASON_ASSIST -> {}
                else -> {}
            }
        }
    }

    interface OnHomePressListener {
        fun onHomePress()
    }
}
