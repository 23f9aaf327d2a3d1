/*
 * Each test logs a new user into the home page through home(), or launches without one, then calls
 * a JSFunction entry and clicks through the dialog it opens. click() waits until a dialog view is
 * shown before clicking it, and started() reads the activities the app started, so assertions
 * follow what the user would see. Answers to the game are checked in the recorded scripts sent to
 * the JavaScript side.
 */
package org.cocos2dx.javascript

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.config.LocalSPData
import com.dalmeza.cloud.bus.config.UserData
import org.cocos2dx.javascript.bridge.JSFunction
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge.scripts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import server.AppServer

/** The game's dialogs (JSFunction entries) over a logged-in home, and the notification nag at start. */
@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun serve() {
            server = serve("fytd")
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun home(): AppActivity {
        UserData.setAccess(server.addUser("玩家", null))
        UserData.wxCode = "wx"
        val act = launch().get()
        // Home counts as reached only once the main page is showing and the view model has asked
        // for the first home page.
        assertTrue(await { act.page() == R.id.mainFragment && act.viewModel.goPageFlow.value == AppViewModel.PAGE_GO_HOME_FIRST })
        return act
    }

    private fun click(id: Int) {
        assertTrue(await { dialogView(id)?.isShown == true })
        dialogView(id)!!.performClick()
    }

    /**
     * With no toast the text is null, and toString turns that into the string null, so comparisons
     * fail without throwing.
     */
    private fun toast() = (ShadowToast.getLatestToast()?.view as? TextView)?.text.toString()

    /**
     * Intents are taken off the queue until one matches or none is left, so started intents that
     * do not match are dropped for later calls.
     */
    private fun started(action: String) = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == action }

    private fun realName(name: String, id: String) {
        (dialogView(R.id.et_input_name) as EditText).setText(name)
        (dialogView(R.id.et_input_id) as EditText).setText(id)
        click(R.id.tv_bt_push)
    }

    @Test
    fun logoutConfirmClearsTheUserAndClosesTheGame() {
        val act = home()
        JSFunction.logout()
        click(R.id.btn)
        // An empty key means the user data was cleared.
        assertEquals("", UserData.accessKey)
        assertTrue(act.isFinishing)
    }

    @Test
    fun reLoginOpensTheLoginPage() {
        val act = home()
        JSFunction.showReLogin()
        click(R.id.bt_relogin)
        assertTrue(await { act.page() == R.id.loginFragment })
    }

    @Test
    fun netErrorOpensTheSystemSettings() {
        home()
        JSFunction.showNetError()
        click(R.id.btn)
        assertNotNull(started(Settings.ACTION_SETTINGS))
    }

    @Test
    fun explainShowsTheIncomeSourcesUntilClosed() {
        home()
        JSFunction.showExplain()
        click(R.id.button)
        assertTrue("活跃时长" in (dialogView(R.id.desc) as TextView).text)
        // The text is checked right after the click; the dialog then has to close by itself.
        assertTrue(await { ShadowDialog.getLatestDialog()?.isShowing == false })
    }

    @Test
    fun realNameHintAnswersTheGame() {
        home()
        JSFunction.realNameHint("onHint")
        click(R.id.tv_sure)
        assertTrue(await { scripts.any { it.startsWith("cc.NativeUtils.onHint(") && "success" in it } })
    }

    @Test
    fun realNamePostsAnAdultIdShowsTheServersMessageAndAnswersTheGame() {
        home()
        JSFunction.realName("onRealName")
        assertTrue(await { dialogView(R.id.tv_bt_push) != null })
        // The birth date in this ID makes the user an adult, so the request goes on to the server.
        realName("张三", "110101199003070011")
        assertTrue(await { toast() == "实名认证成功" && scripts.any { it.startsWith("cc.NativeUtils.onRealName(") } })
    }

    @Test
    fun realNameRefusesAnEmptyNameABadIdAndAMinorLocally() {
        home()
        JSFunction.realName("onRealName")
        assertTrue(await { dialogView(R.id.tv_bt_push) != null })
        realName("", "110101199003070011")
        assertEquals("请填写姓名", toast())
        assertTrue(dialogView(R.id.tv_error_name)!!.isShown)
        // This ID differs from the accepted one only in its last digit, so it fails the check
        // digit; the next one passes that check but its birth date makes the user a minor.
        realName("张三", "110101199003070012")
        assertEquals("证件号码有误，未完成实名认证", toast())
        realName("张三", "110101201503070018")
        assertEquals("未成年用户限制使用～", toast())
        // All three refusals happen locally and leave the dialog open for a new try.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun forcedUpdateDownloadsWithProgressThenANormalOneShowsItsNotes() {
        val act = home()
        server.setUpdate("109", 1)
        JSFunction.checkVersion()
        click(R.id.btn)
        assertEquals("正在更新", toast())
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // Every posted notification's content intent must be immutable.
        assertTrue(posted.isNotEmpty() && posted.all { shadowOf(it.contentIntent).isImmutable })
        val looper = shadowOf(Looper.getMainLooper())
        var bar: View? = null
        // One task at a time, 2 ms apart for at most 2000 rounds, so the loop can stop as soon as
        // a window holding the download percent view appears while the download still runs.
        for (i in 0 until 2000) {
            if (bar != null) break
            Thread.sleep(2)
            if (!looper.isIdle) looper.runOneTask()
            bar = Shadow.extract<ShadowWindowManagerImpl>(act.windowManager).views.firstOrNull { it.findViewById<View>(R.id.download_percent) != null }
        }
        assertTrue("v1.0.9" in bar!!.findViewById<TextView>(R.id.download_text).text)
        assertTrue(await { started(Intent.ACTION_VIEW)?.data.toString().endsWith("_109.apk") })
        assertEquals("100%", bar.findViewById<TextView>(R.id.download_percent).text.toString())

        // The second argument changes the flow: with 0 a dialog shows the update notes and
        // downloading starts only after its button.
        server.setUpdate("110", 0)
        JSFunction.checkVersion()
        assertTrue(await { (dialogView(R.id.upgrade_desc) as? TextView)?.text == "1.修复已知问题" })
        click(R.id.btn)
        assertTrue(await { started(Intent.ACTION_VIEW)?.data.toString().endsWith("_110.apk") })
    }

    @Test
    fun notificationsOffAtStartNagTickedOpensTheirSettingsAndTheAppHasItsChannel() {
        val nm = app.getSystemService(NotificationManager::class.java)
        // Notifications turned off before launch make the app show its reminder at start.
        shadowOf(nm).setImportance(NotificationManager.IMPORTANCE_NONE)
        launch()
        click(R.id.cl_no_tip)
        click(R.id.bu_timer_start)
        // Both saved flags are set after ticking the option and confirming.
        assertTrue(LocalSPData.isOpenNotify && LocalSPData.isShowNoNotify)
        assertEquals(app.packageName, started(Settings.ACTION_APP_NOTIFICATION_SETTINGS)?.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        assertNotNull(nm.getNotificationChannel("dragon_notifycation"))
        assertTrue(await { ShadowDialog.getLatestDialog()?.isShowing == false })
    }
}
