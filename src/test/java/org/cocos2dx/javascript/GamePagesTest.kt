/*
 * Checks pages the game opens through JSFunction bridge calls on an app already at home: the about
 * page and its agreement link, the cash record list with long-press removal, the customer service
 * browser, and the calendar check-in reminder behind a permission request. It also checks the hot
 * splash shown on return from the background. Each test starts from home(server) and follows the
 * started intent with open, so the asserted screen is the one the app itself launched. Scripts
 * sent back to the game are read from the bridge's scripts list, whose last entry is the latest
 * call.
 */
package org.cocos2dx.javascript

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.recyclerview.widget.RecyclerView
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.config.BusConfData
import com.dalmeza.cloud.bus.config.UserData
import com.dalmeza.cloud.bus.function.helper.HUrlApp
import com.dalmeza.cloud.bus.page.AboutActivity
import com.dalmeza.cloud.bus.page.BrowserManorActvity
import com.dalmeza.cloud.bus.page.SplashHotActivity
import org.cocos2dx.javascript.bridge.JSFunction
import org.cocos2dx.javascript.cash.CashResultActivity
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge.scripts
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import server.AppServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class GamePagesTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun serve() {
            server = serve("fytd")
        }
    }

    /** Builds the page the app just started from [from]. */
    private fun <T : Activity> open(from: Activity, page: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        // Fails fast when the app started a different page, rather than building the wrong
        // activity. nextStartedActivity removes the intent from the queue, so each open consumes
        // one start.
        assertEquals(page.name, intent.component!!.className)
        return Robolectric.buildActivity(page, intent).setup().get()
    }

    @Test
    fun aboutShowsVersionAndCompanyAndOpensTheAgreement() {
        // The company property added to server.common is expected back as the first line of the
        // about page's tip text.
        server.common.addProperty("company", "云端科技")
        val act = home(server).get()
        JSFunction.openAbout()
        val about = open(act, AboutActivity::class.java)
        // The same 1.0.0 version appears in the customer service URL query below.
        assertEquals("版本号: 1.0.0", about.findViewById<TextView>(R.id.version).text)
        assertEquals("云端科技\n@All Rights Reserved.", about.findViewById<TextView>(R.id.tip).text)
        assertNotNull(about.findViewById<ImageView>(R.id.logo).drawable)
        about.findViewById<View>(R.id.agreement).performClick()
        assertEquals(HUrlApp.agreementUrl(), open(about, BrowserManorActvity::class.java).intent.getStringExtra("url"))
    }

    @Test
    fun cashRecordsFromTheGameAreListedAndALongPressRemovesOneTellingTheGame() {
        val act = home(server).get()
        // The game passes records as a JSON array. The second record has money "1", which the list
        // shows with two decimals as 1.00.
        JSFunction.openCashResult("""[{"time":"01-02 10:00","money":"0.4"},{"time":"01-03 11:00","money":"1"}]""")
        val list = open(act, CashResultActivity::class.java).findViewById<RecyclerView>(R.id.recycler_cash)
        // Position 1 is the second record, time 01-03 11:00, which the long press then removes.
        val last = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("1.00", last.findViewById<TextView>(R.id.tv_money).text)
        last.performLongClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's click listener is invoked directly with the remove item, as there is no
        // drawn menu to tap.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.remove_item))
        assertEquals(1, list.adapter!!.itemCount)
        // The game is told which record went: its time plus its list position as a string, here 1.
        assertEquals("""cc.NativeUtils.removeHis('{"time":"01-03 11:00","position":"1"}')""", scripts.last())
    }

    @Test
    fun customerServiceOpensTheServicePageInTheBrowser() {
        val act = home(server).get()
        JSFunction.openKefu()
        val web = open(act, BrowserManorActvity::class.java)
        assertEquals("在线客服", web.findViewById<TextView>(R.id.base_actionbar_title).text)
        // The URL carries the user id, the channel fytd set by serve as product, and the app
        // version as query parameters.
        assertEquals("${BusConfData.kfUrl}?userId=${UserData.userId}&product=fytd&version=1.0.0",
            shadowOf(web.findViewById<WebView>(R.id.browser_js_web)).lastLoadedUrl)
    }

    @Test
    fun checkInReminderAsksForTheCalendarThenWritesTwoDailyEventsWithReminders() {
        val act = home(server).get()
        // The JSON gives two daily windows (8 to 9 and 20 to 21), a money title and dayNum 7. The
        // 7 shows up as COUNT=7 in each event's RRULE below.
        JSFunction.addCalendar("""{"oneStartHour":8,"oneEndHour":9,"twoStartHour":20,"twoEndHour":21,"moneyTitle":"0.3","dayNum":7}""")
        // Idling lets the posted permission request start before the started-activity queue is
        // read.
        ShadowLooper.idleMainLooper()
        val ask = shadowOf(act).nextStartedActivityForResult.intent
        // Runtime permission requests go out as an activity started for result; these framework
        // extra keys hold the requested names and the grant results.
        val names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        val perms = arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
        assertArrayEquals(perms, ask.getStringArrayExtra(names))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*perms)
        // Grants are applied to the application first so later permission checks pass. Then the
        // result intent, with both results 0 (granted), is delivered to the activity.
        shadowOf(act).receiveResult(ask, Activity.RESULT_OK, Intent().putExtra(names, perms)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(0, 0)))

        val rows = shadowOf(act.contentResolver).insertStatements
        val events = rows.filter { it.uri == Events.CONTENT_URI }.map { it.contentValues }
        // Exactly two events are inserted, with consecutive ids, one per reminder window.
        assertEquals(listOf(10057, 10058), events.map { it.getAsInteger(Events._ID) })
        assertTrue(events.all { it.getAsString(Events.RRULE) == "FREQ=DAILY;COUNT=7" })
        // One reminder row is written per event.
        assertEquals(2, rows.count { it.uri == Reminders.CONTENT_URI })
        // The game is told the calendar is usable as the last script, after all the inserts.
        assertEquals("cc.NativeUtils.canUseCanlendar('true')", scripts.last())
    }

    @Test
    fun backFromTheBackgroundAfterHotTimeShowsTheHotSplashUntilItsAdEnds() {
        // Sets up ProcessLifecycleOwner so it tracks the activity's stop and later start as the
        // app leaving and returning to the foreground.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        // The splash is expected to close when its ad ends, so the splashAdTimeOut entry is taken
        // out of the common config first.
        server.common.remove("splashAdTimeOut")
        val app = home(server).pause().stop()
        // Advances the main looper one second past hotTime, so the time in the background is
        // strictly longer. For example, a hotTime of 30 means 31 s pass.
        ShadowLooper.idleMainLooper(server.common["hotTime"].asLong + 1, TimeUnit.SECONDS)
        // Bringing the same activity back to the foreground starts SplashHotActivity, which open
        // checks and builds.
        val splash = open(app.restart().start().resume().get(), SplashHotActivity::class.java)
        assertTrue(await { splash.findViewById<ViewGroup>(R.id.layout_splash_container).childCount > 0 })
        // The splash is still up while its ad shows; the next await runs looper time until it
        // finishes.
        assertFalse(splash.isFinishing)
        assertTrue(await { splash.isFinishing })
    }
}
