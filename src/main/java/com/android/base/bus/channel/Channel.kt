/*
 * Kotlin functions that forward sendEvent and LifecycleOwner.receiveEvent to the imported bus
 * functions, passing every argument on unchanged.
 */
package com.android.base.bus.channel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import com.dalmeza.cloud.sys.channel.receiveEvent as sysReceiveEvent
import com.dalmeza.cloud.sys.channel.sendEvent as sysSendEvent

/**
 * The same bus as com.dalmeza.cloud.sys.channel.
 */
fun sendEvent(event: Any, tag: String? = null): Job = sysSendEvent(event, tag)

/**
 * Inline with a reified T so the event type reaches the imported receiveEvent at the call site;
 * block is noinline because it is passed on as a value. The subscription ends at lifeEvent, which
 * is ON_DESTROY by default.
 */
inline fun <reified T> LifecycleOwner.receiveEvent(
    vararg tags: String?,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    noinline block: suspend CoroutineScope.(T) -> Unit
): Job = sysReceiveEvent(*tags, lifeEvent = lifeEvent, block = block)
