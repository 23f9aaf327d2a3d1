package com.dalmeza.cloud.bus.ad.base

import android.view.ViewGroup
import android.widget.TextView
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.ad.utils.Pos
import com.dalmeza.cloud.bus.config.UserData
import org.cocos2dx.javascript.await
import org.cocos2dx.javascript.launch
import org.cocos2dx.javascript.page
import org.cocos2dx.javascript.serve
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AppServer

@RunWith(RobolectricTestRunner::class)
class AdSplashTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun serve() {
            server = serve("fytd")
        }
    }

    @Test
    fun loggedInStartShowsTheSplashAdAndItsTimeOverGoesHome() {
        UserData.setAccess(server.addUser("u", null))
        UserData.wxCode = "wx"
        val act = launch().get()
        assertTrue(await { (act.findViewById<ViewGroup>(R.id.layout_splash_container)?.getChildAt(0) as? TextView)?.text == "Ad ${Pos.SPLASH}" })
        assertEquals(R.id.splashFragment, act.page())
        assertTrue(await { act.page() == R.id.mainFragment })
    }
}
