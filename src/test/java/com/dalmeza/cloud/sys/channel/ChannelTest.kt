/*
 * Checks that a tag receiver tied to a lifecycle gets only matching tags sent with sendTag, and
 * that it stops once the lifecycle is destroyed. Of the first three sends, only the first is
 * delivered. Another tag is ignored, and an event sent with sendEvent does not reach a tag
 * receiver even under the same name.
 */
package com.dalmeza.cloud.sys.channel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelTest {

    @Test
    fun receiveTagGetsItsTagsUntilTheLifecycleEnds() {
        // lateinit lets the owner's lambda return a registry that is created from that same owner.
        lateinit var registry: LifecycleRegistry
        val owner = LifecycleOwner { registry }
        registry = LifecycleRegistry(owner)
        // The receiver is registered while the lifecycle is RESUMED.
        registry.currentState = Lifecycle.State.RESUMED
        val got = mutableListOf<String>()
        owner.receiveTag("EVENT_PERMISSION_BACK") { got += it }

        sendTag("EVENT_PERMISSION_BACK")
        sendTag("event_401")
        sendEvent("EVENT_PERMISSION_BACK", "EVENT_PERMISSION_BACK")
        // Idling runs whatever the sends posted to the main looper before the list is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("EVENT_PERMISSION_BACK"), got)

        registry.currentState = Lifecycle.State.DESTROYED
        sendTag("EVENT_PERMISSION_BACK")
        shadowOf(Looper.getMainLooper()).idle()
        // After DESTROYED the receiver gets nothing, and the list stays at its one tag.
        assertEquals(1, got.size)
    }
}
