/*
 * Coroutine scope that runs on the main thread, dispatching immediately when already there, under
 * a SupervisorJob, so a failing child does not cancel its siblings. The no-argument constructor
 * leaves cancelling to the caller. The lifecycle constructor cancels the scope once its owner
 * reaches the chosen event.
 */
package com.dalmeza.cloud.sys.channel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

open class ChannelScope : CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.Main.immediate + SupervisorJob()

    constructor() {}

    constructor(lifecycleOwner: LifecycleOwner, lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY) : this() {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Only an exact match cancels the scope; with the default ON_DESTROY, the scope
                // lasts until the owner is destroyed.
                if (lifeEvent == event) {
                    cancel()
                }
            }
        })
    }

}
