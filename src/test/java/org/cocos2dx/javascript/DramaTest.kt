/*
 * Drives the drama flow against the loopback server. A user with access and a WeChat code launches
 * the app, and the game bridge opens the drama page and then the in-app drama tab. A reward video
 * is then configured on the server so that clicking an episode unlocks it. The server is created
 * once per class in the companion and shared by the test.
 */
package org.cocos2dx.javascript

import android.view.ViewGroup
import android.widget.TextView
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.config.UserData
import com.dalmeza.cloud.bus.ui.drama.DramaActivity
import org.cocos2dx.javascript.bridge.JSFunction
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServer

@RunWith(RobolectricTestRunner::class)
class DramaTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun serve() {
            server = serve("fytd")
        }
    }

    @Test
    fun dramaPagesShowTheHomeWidgetOnceTheSdkStartsAndAnEpisodeUnlocksThroughAWatchedRewardVideo() {
        UserData.setAccess(server.addUser("观众", null))
        UserData.wxCode = "wx-code"
        val act = launch().get()
        JSFunction.openDramaPage()
        val drama = Robolectric.buildActivity(DramaActivity::class.java, shadowOf(act).nextStartedActivity).setup().get()
        // This is checked before any looper time runs. The fragment is only found later, inside
        // await, so setup alone does not add it.
        assertNull(drama.supportFragmentManager.findFragmentById(R.id.fl_container))
        assertTrue(await { act.page() == R.id.mainFragment && drama.supportFragmentManager.findFragmentById(R.id.fl_container) != null })

        JSFunction.goDrama()
        assertTrue(await { act.page() == R.id.dramaFragment && act.findViewById<ViewGroup>(R.id.fl_container)?.childCount == 1 })
        // The ad config is set after the drama list has loaded and before the episode click. That
        // way the unlock click finds a reward video for that position, and await then runs looper
        // time until the text changes.
        server.rewardVideo()
        val episode = act.findViewById<ViewGroup>(R.id.fl_container).getChildAt(0) as TextView
        episode.performClick()
        assertTrue(await { episode.text.toString() == "已解锁2集" })
    }
}
