/*
 * Runs the app's in-page browser against the loopback app server with the fytd channel and checks
 * its JavaScript bridge, URL interception and download handling. An apprentice user invited by a
 * master is logged in, the privacy link opens the browser activity, and page calls are then sent
 * through the bridge and answered with evaluated JavaScript.
 */
package org.cocos2dx.javascript

import android.view.View
import android.webkit.WebView
import com.android.base.helper.download.DownloadWrapper
import com.android.base.jsbridge.BridgeWebView
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.config.UserData
import com.dalmeza.cloud.bus.page.BrowserManorActvity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AppServer
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class BrowserBridgeTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun serve() {
            server = serve("fytd")
        }
    }

    @Test
    fun pageCallsAnswerThroughTheBridgeVideoRewardsNeLinkOpensInviteCodeApkDownloadsAndInstalls() {
        val master = server.addUser("师傅", null)
        // The second user is registered with the part of the master's key after the underscore,
        // which ties the two users so that the apprentice's reward shows in the master's income.
        UserData.setAccess(server.addUser("徒弟", master.substringAfter('_')))
        val act = launch().get()
        assertTrue(await { act.page() == R.id.loginFragment })
        act.findViewById<View>(R.id.privacy).performClick()
        val browser = Robolectric.buildActivity(BrowserManorActvity::class.java, shadowOf(act).nextStartedActivity).setup().get()
        val view = browser.findViewById<WebView>(R.id.browser_js_web)
        val web = shadowOf(view)
        val page = web.getJavascriptInterface("jsBridge") as BridgeWebView
        fun call(id: String, data: String, answer: String): Boolean {
            page.send(data, id)
            // A call succeeds once the page is answered with the same id and the expected result;
            // await bounds the wait.
            return await { web.lastEvaluatedJavascript == "WebViewJavascriptBridge.answer(\"$id\",\"$answer\")" }
        }

        // Set up on the server before the videoAd call that expects success.
        server.rewardVideo()
        assertTrue(call("1", """{"func":"getBlackBox"}""", "default"))
        assertTrue(call("2", """{"func":"videoAd","params":{"posName":"任务"}}""", "success"))
        assertTrue(call("3", """{"func":"appsIsInstalled","params":{}}""", "error"))
        val income = { URL("http://127.0.0.1:${server.port()}/earningsPage/pageDetail").openConnection()
            .apply { setRequestProperty("accessKey", master) }.getInputStream().reader().readText() }
        assertTrue(await { "\"friendGold\":\"0.10\"" in income() })

        assertTrue(web.webViewClient.shouldOverrideUrlLoading(view, "ne://invite-code"))
        assertTrue(await { dialogView(R.id.inputInviteCode)?.isShown == true })

        // The saved file is named after the URL's last path part, and once it is saved an install
        // view intent with the APK MIME type is started.
        web.downloadListener.onDownloadStart("http://127.0.0.1:${server.port()}/apk/game.apk", "", "", "", 0)
        assertTrue(await { File(DownloadWrapper.getApkPath(), "game.apk").exists() })
        assertEquals("application/vnd.android.package-archive", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.type)

        page.send("""{"func":"closeCurPage"}""", "")
        assertTrue(await { browser.isFinishing })
    }
}
