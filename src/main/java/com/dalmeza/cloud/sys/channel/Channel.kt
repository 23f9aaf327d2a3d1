package com.dalmeza.cloud.sys.channel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The one in-process bus: every send goes to whoever is collecting at that moment.
 */
@PublishedApi
internal val channelFlow = MutableSharedFlow<ChannelEvent<Any>>()

fun sendEvent(event: Any, tag: String? = null): Job = ChannelScope().launch {
    channelFlow.emit(ChannelEvent(event, tag))
}

/**
 * A tag-only event; its payload is a ChannelTag so receiveEvent of other types never sees it.
 */
fun sendTag(tag: String?): Job = sendEvent(ChannelTag(), tag)

/**
 * Receives the given tags until lifeEvent (ON_DESTROY by default) cancels the scope.
 */
fun LifecycleOwner.receiveTag(
    vararg tags: String?,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    block: suspend CoroutineScope.(tag: String) -> Unit
): Job = ChannelScope(this, lifeEvent).launch {
    channelFlow.collect { if (it.event is ChannelTag && it.tag != null && it.tag in tags) block(it.tag) }
}

/**
 * Receives events of type T, with any tag when no tags are given.
 */
inline fun <reified T> LifecycleOwner.receiveEvent(
    vararg tags: String?,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    noinline block: suspend CoroutineScope.(T) -> Unit
): Job = ChannelScope(this, lifeEvent).launch {
    channelFlow.collect { if (it.event is T && (tags.isEmpty() || it.tag in tags)) block(it.event as T) }
}
