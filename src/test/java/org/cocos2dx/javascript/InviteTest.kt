/*
 * Runs the invite page against a server holding an inviter, the user, and one invited friend who
 * contributed 12000. It checks the page figures and inviter info, the share to WeChat, and the
 * income, record and withdraw links. The local text and click helpers look views up on the
 * activity each time, so they follow whichever page is current when called.
 */
package org.cocos2dx.javascript

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.config.UserData
import com.dalmeza.cloud.sys.utils.AppFileProvider
import org.cocos2dx.javascript.bridge.JSFunction
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServer

@RunWith(RobolectricTestRunner::class)
class InviteTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun serve() {
            server = serve("fytd")
        }
    }

    @Test
    fun gameOpensInvitePageWithServerFriendsIncomeInviterShareAndPagesThenWithdraw() {
        // The user's inviter is the code part (after the underscore) of the inviter's addUser
        // result. The friend's inviter is the user's own id.
        UserData.setAccess(server.addUser("我", server.addUser("师傅", null).substringAfter('_')))
        UserData.wxCode = "wx"
        // The 12000 contributed here is what the page later shows as 1.20元 in total and today
        // income.
        server.contribute(server.addUser("好友A", UserData.userId), 12000)
        val act = launch().get()
        assertTrue(await { act.page() == R.id.mainFragment })
        JSFunction.goInvite()
        fun text(id: Int) = act.findViewById<TextView>(id)?.text?.toString()
        fun click(id: Int) = act.findViewById<View>(id).performClick()
        // Waiting on the income text as well as the page id matters: the destination changes
        // before the server's figures are drawn.
        assertTrue(await { act.page() == R.id.inviteFragment2 && text(R.id.total_income) == "1.20元" })
        assertEquals("我的好友：1", text(R.id.tv_my_friends))
        assertEquals("1.20元", text(R.id.today_income))
        assertEquals("师傅", text(R.id.dt_name))
        assertEquals("师傅累计收益0.00元，你是师傅的1级好友，已为师傅贡献0.00元", text(R.id.master_info))
        // The three invite_view tiles are read in order; the first shows 1.20元.
        assertEquals(listOf("1.20元", "2元", "3元"), (0..2).map {
            act.findViewById<ViewGroup>(R.id.invite_view).getChildAt(it).findViewById<TextView>(R.id.tv_money).text.toString()
        })

        click(R.id.share)
        // Share starts its activity later, so peek waits without consuming the intent that the
        // next line reads.
        assertTrue(await { shadowOf(act).peekNextStartedActivity() != null })
        // The started intent wraps the WeChat share target under EXTRA_INTENT.
        val wx = shadowOf(act).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", wx.component!!.className)
        // The shared image is a URI whose authority is the app's file provider class name.
        assertEquals(AppFileProvider::class.java.name, wx.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)

        click(R.id.income_container)
        assertTrue(await { act.page() == R.id.myIncomeFragment && text(R.id.apprentice_income) == "1.20元" })
        // Going back returns to the invite page so the next link can be clicked there.
        act.onBackPressedDispatcher.onBackPressed()
        click(R.id.apprentice_container)
        assertTrue(await { act.page() == R.id.inviteRecordFragment && text(R.id.name) == "好友A" })
        act.onBackPressedDispatcher.onBackPressed()
        click(R.id.et_withdraw)
        // Withdraw leaves for home and asks the game to open its cash-out, seen as a script
        // containing openGameCashout.
        assertTrue(await { act.page() == R.id.mainFragment && Cocos2dxJavascriptJavaBridge.scripts.any { "openGameCashout" in it } })
    }
}
