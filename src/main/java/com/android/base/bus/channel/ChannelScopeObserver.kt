/*
 * Cancels the receiver's coroutine scope when the observed lifecycle emits the one event given at
 * construction and ignores every other event; the receiver must also be a CoroutineScope, or the
 * cast throws.
 */
package com.android.base.bus.channel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dalmeza.cloud.sys.channel.ChannelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * the observer for coroutine scope
 * receiver for scope
 * event for lifecycle event
 */
class ChannelScopeObserver(
    private val lifeEvent: Lifecycle.Event,
    private val receiver: ChannelScope
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (lifeEvent == event) {
            (receiver as CoroutineScope).cancel()
        }
    }

}
