/*
 * Starts the app for a logged-in user against a local fytd server to test when the splash ad
 * shows. With no stored start count, the app goes to the main page without the splash ad and
 * records one start. With the count already at BusConfData.isShowAd, it stays on the splash page
 * with the ad until the ad's time runs out, then goes to the main page.
 */
package com.dalmeza.cloud.bus.ad.base

import android.view.ViewGroup
import android.widget.TextView
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.ad.utils.Pos
import com.dalmeza.cloud.bus.config.BusConfData
import com.dalmeza.cloud.bus.config.LocalSPData
import com.dalmeza.cloud.bus.config.UserData
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.await
import org.cocos2dx.javascript.launch
import org.cocos2dx.javascript.page
import org.cocos2dx.javascript.serve
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AppServer

@RunWith(RobolectricTestRunner::class)
class AdSplashTest {
    companion object {
        /**
         * Kept so each test can add its own user to the same server.
         */
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun serve() {
            server = serve("fytd")
        }
    }

    /**
     * True when the splash container's first child is the test ad's text view titled with the
     * splash position.
     */
    private fun AppActivity.splashAd() =
        (findViewById<ViewGroup>(R.id.layout_splash_container)?.getChildAt(0) as? TextView)?.text == "Ad ${Pos.SPLASH}"

    @Test
    fun firstStartOfALoggedInUserGoesHomeWithoutTheSplashAdAndCountsTheStart() {
        // Both an access key for a new server user and a WeChat code are set, so the start takes
        // the logged-in path.
        UserData.setAccess(server.addUser("u", null))
        UserData.wxCode = "wx"
        val act = launch().get()
        var ad = false
        // ad is sampled on every poll, so a splash ad shown even briefly would be caught before
        // main is reached.
        assertTrue(await { ad = ad || act.splashAd(); act.page() == R.id.mainFragment })
        assertFalse(ad)
        assertEquals(1, LocalSPData.showSplashTimes)
    }

    @Test
    fun loggedInStartShowsTheSplashAdAndItsTimeOverGoesHome() {
        UserData.setAccess(server.addUser("u", null))
        UserData.wxCode = "wx"
        // the splash ad shows once the stored start count has reached isShowAd (1): not on the first start
        LocalSPData.showSplashTimes = BusConfData.isShowAd
        val act = launch().get()
        assertTrue(await { act.splashAd() })
        // The ad is on screen while the page is still the splash page.
        assertEquals(R.id.splashFragment, act.page())
        assertTrue(await { act.page() == R.id.mainFragment })
    }
}
