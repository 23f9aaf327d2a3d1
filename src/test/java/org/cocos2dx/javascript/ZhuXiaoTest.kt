/*
 * Checks the account deletion page the game opens through the bridge. The confirm button refuses
 * until the terms row is ticked. After that, a confirm dialog deletes the user on the server,
 * clears the access key and finishes. Two double taps on two hidden spots open a debug panel. The
 * panel shows the config, toggles app logging, shows an image ad pop, starts the pop test page,
 * and switches the API env to production.
 */
package org.cocos2dx.javascript

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.config.BusConfData
import com.dalmeza.cloud.bus.config.LocalSPData
import com.dalmeza.cloud.bus.config.UserData
import com.dalmeza.cloud.bus.page.PopTestActivity
import org.cocos2dx.javascript.bridge.JSFunction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.AppServer

@RunWith(RobolectricTestRunner::class)
class ZhuXiaoTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun serve() {
            server = serve("fytd")
        }
    }

    private fun deletionPage(): AppActivity = home(server).get().also { act ->
        JSFunction.goZhuXiao()
        // The page is ready once tv_bt exists; await runs the looper until the bridge call's
        // navigation is done.
        assertTrue(await { act.findViewById<View>(R.id.tv_bt) != null })
    }

    @Test
    fun untickedBoxRefusesThenConfirmedDeletionLogsOutAndFinishesAll() {
        val act = deletionPage()
        // Kept before deletion so the server check can use it after UserData is cleared.
        val key = UserData.accessKey
        act.findViewById<View>(R.id.tv_bt).performClick()
        assertEquals("请勾选下面选项", (ShadowToast.getLatestToast().view as TextView).text)

        // Tapping the ll_shuoming row ticks the box the first tap asked for.
        act.findViewById<View>(R.id.ll_shuoming).performClick()
        Thread.sleep(500) // the button takes one tap per 500 ms
        act.findViewById<View>(R.id.tv_bt).performClick()
        assertTrue(await { dialogView(R.id.btn) != null })
        // The dialog's btn confirms the deletion.
        dialogView(R.id.btn)!!.performClick()
        assertTrue(await { act.isFinishing })
        assertFalse(server.hasUser(key))
        // Logout leaves the access key as an empty string.
        assertEquals("", UserData.accessKey)
    }

    @Test
    fun doubleTapsOnBothHiddenSpotsOpenTheDebugPage() {
        val act = deletionPage()
        // Each spot gets two ACTION_DOWN touches, spot 1 before spot 2. They are sent straight to
        // the views at 0,0 with time 0.
        for (id in listOf(R.id.egg_view1, R.id.egg_view1, R.id.egg_view2, R.id.egg_view2))
            act.findViewById<View>(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertTrue(await { act.findViewById<View>(R.id.easter_agg) != null })
        val page = act.findViewById<View>(R.id.easter_agg)
        // The panel shows BusConfData.toConfigString() as it is at the time of reading.
        assertEquals(BusConfData.toConfigString(), page.findViewById<TextView>(R.id.tv_config).text)
        val log = LocalSPData.isShowAppLog
        page.findViewById<View>(R.id.app_log_switch).performClick()
        // Each tap flips the stored flag.
        assertEquals(!log, LocalSPData.isShowAppLog)
        page.findViewById<View>(R.id.bt_pop_img).performClick()
        assertTrue(await { page.findViewById<View>(R.id.rl_img_ad).isShown })
        page.findViewById<View>(R.id.bt_pop_test).performClick()
        assertEquals(PopTestActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        // The production button stores production as apiEnv and finishes the activity.
        page.findViewById<View>(R.id.easter_agg_production).performClick()
        assertEquals("production", LocalSPData.apiEnv)
        assertTrue(act.isFinishing)
    }
}
