/*
 * Runs a full WeChat login. A com.tencent.mm package carrying WeChat's signature is installed, and
 * the login button starts WeChat's entry activity with an auth request. A built auth answer is
 * then delivered to the app's WXEntryActivity. The server then knows the stored access key and the
 * app goes home. A second launch goes straight home, and back there is passed to the game.
 */
package org.cocos2dx.javascript

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.view.View
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.config.UserData
import com.dalmeza.cloud.wxapi.WXEntryActivity
import com.dalmeza.cloud.wxapi.WXPlatform
import com.tencent.mm.opensdk.channel.a.b
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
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

@RunWith(RobolectricTestRunner::class)
class WxLoginTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun serve() {
            server = serve("fytd")
        }
    }

    /** What WeChat sends back to the app's WXEntryActivity after the user allows the login. */
    private fun weChatAnswer(code: String): Intent {
        // The same content, SDK version 1 and package values passed to b.a are also put in the
        // matching message extras.
        val content = "weixin://sendresp"
        val wx = "com.tencent.mm"
        val extras = Bundle().also {
            // errCode 0 with STATE_LOGIN marks the answer as a successful reply to the login
            // request the app sent.
            SendAuth.Resp().apply { errCode = 0; this.code = code; state = WXPlatform.STATE_LOGIN }.toBundle(it)
        }
        return Intent(RuntimeEnvironment.getApplication(), WXEntryActivity::class.java).putExtras(extras)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_wxapi_command_type", 1)
            .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 1)
            .putExtra("_mmessage_appPackage", wx).putExtra("_mmessage_checksum", b.a(content, 1, wx))
    }

    /** WeChat's own signature, as the SDK's signature check holds it. */
    private fun weChatSignature(): String {
        // The class file is read as ISO-8859-1 so each byte maps to one char; the signature is the
        // long lowercase hex run found there.
        val bytes = javaClass.getResourceAsStream("/com/tencent/mm/opensdk/openapi/WXApiImplComm.class")!!.readBytes()
        return Regex("3082[0-9a-f]{1000,}").find(String(bytes, Charsets.ISO_8859_1))!!.value
    }

    @Test
    fun weChatLoginStoresTheKeyAndGoesHomeThenAStartGoesStraightHomeWhereBackReachesTheGame() {
        // Installs com.tencent.mm with that signature and registers its ShareImgUI activity.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            installPackage(PackageInfo().apply {
                packageName = "com.tencent.mm"
                @Suppress("DEPRECATION") signatures = arrayOf(Signature(weChatSignature()))
            })
            addActivityIfNotPresent(ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"))
        }
        val first = launch()
        assertTrue(await { first.get().page() == R.id.loginFragment })
        first.get().findViewById<View>(R.id.wechat_login).performClick()
        // The login tap's start is read from the application's queue.
        val toWeChat = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.tencent.mm", toWeChat.component!!.packageName)
        assertTrue(toWeChat.component!!.className.endsWith("WXEntryActivity"))
        // The request extras read back as a SendAuth request for snsapi_userinfo, carrying the
        // login state the answer later returns.
        SendAuth.Req(toWeChat.extras).let { assertEquals("snsapi_userinfo" to WXPlatform.STATE_LOGIN, it.scope to it.state) }
        // Building WXEntryActivity with the answer delivers the code. Afterwards the app stores it
        // and the server knows the access key.
        Robolectric.buildActivity(WXEntryActivity::class.java, weChatAnswer("wx-code-1")).setup()
        assertTrue(await { first.get().page() == R.id.mainFragment })
        assertEquals("wx-code-1", UserData.wxCode)
        assertTrue(server.hasUser(UserData.accessKey))
        // The first activity is destroyed so only the second launch's AppActivity is live.
        first.pause().stop().destroy()

        val again = launch().get()
        // The stored access leads the view model to PAGE_GO_HOME_FIRST.
        assertTrue(await { again.viewModel.goPageFlow.value == AppViewModel.PAGE_GO_HOME_FIRST && again.page() == R.id.mainFragment })
        again.onBackPressedDispatcher.onBackPressed()
        // Back on home reaches the game as an onKeyBackCallback script with argument 4.
        assertTrue(await { "cc.NativeUtils.onKeyBackCallback('4')" in Cocos2dxJavascriptJavaBridge.scripts })
    }
}
