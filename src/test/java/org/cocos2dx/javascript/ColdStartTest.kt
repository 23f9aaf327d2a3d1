/*
 * Starts the app cold on the plain fytd channel with no stored user, and checks that it lands on
 * the login page, that the key it stores is known to the server, and that a common config value
 * from the server is kept locally.
 */
package org.cocos2dx.javascript

import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.config.BusConfData
import com.dalmeza.cloud.bus.config.UserData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AppServer

@RunWith(RobolectricTestRunner::class)
class ColdStartTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun serve() {
            server = serve("fytd")
        }
    }

    @Test
    fun plainChannelRegistersFetchesConfigAndLandsOnLogin() {
        val act = launch().get()
        assertTrue(await { act.page() == R.id.loginFragment })
        assertTrue(server.hasUser(UserData.accessKey))
        assertEquals(server.common["earnPageRule"].asString, BusConfData.earnPageRule)
    }
}
