/*
 * Checks that MMKVData delegated properties write through to the store named MMKVDataTest, so a
 * second instance reads back name, count and on. It also checks that removeKey makes the name read
 * as empty again.
 */
package com.dalmeza.cloud.sys.mmkv

import com.android.base.application.BaseAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseAppTest.TestApp::class)
class MMKVDataTest {

    class Store : MMKVData("MMKVDataTest") {
        var name by string("name")
        /**
         * 3 is the default read when count has never been stored.
         */
        var count by int("count", 3)
        var on by boolean("on")
    }

    @Test
    fun propertiesPersistAcrossInstancesAndRemoveKeyForgetsTheCachedString() {
        Store().apply { name = "wang"; count = 7; on = true }
        val again = Store()
        assertEquals("wang", again.name)
        assertEquals(7, again.count)
        assertTrue(again.on)

        again.removeKey("name")
        // Reads empty rather than wang, so the removal also cleared any value held in memory.
        assertEquals("", again.name)
    }
}
