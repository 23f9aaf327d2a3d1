/*
 * Checks the invite code popup on the invite page. codeDialog logs in a new user without an
 * inviter, waits for home, opens the invite page through the bridge and opens the code entry
 * popup. A valid code shows an inviter popup: its btn closes only that popup, while cancel binds
 * and shows the reward. An empty code and an unknown code each show their own toast. submit sleeps
 * before every tap so the popup's button accepts it.
 */
package org.cocos2dx.javascript

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.config.UserData
import org.cocos2dx.javascript.bridge.JSFunction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.AppServer

@RunWith(RobolectricTestRunner::class)
class InviteCodeTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun serve() {
            server = serve("fytd")
        }
    }

    /** A logged-in user without an inviter opens the invite page from the game and taps "enter invite code". */
    private fun codeDialog(): AppActivity {
        UserData.setAccess(server.addUser("我", null))
        UserData.wxCode = "wx"
        val act = launch().get()
        // Waiting for home first means the bridge call lands on a loaded main page.
        assertTrue(await { act.page() == R.id.mainFragment })
        JSFunction.goInvite()
        assertTrue(await { act.findViewById<View>(R.id.input_invite_code)?.isShown == true })
        act.findViewById<View>(R.id.input_invite_code).performClick()
        assertTrue(await { dialogView(R.id.invite_code_button) != null })
        return act
    }

    // clicks closer than MView's 500 ms (wall clock) are dropped
    private fun submit(code: String?) {
        Thread.sleep(600)
        // A null code skips typing, so the empty field is submitted.
        code?.let { (dialogView(R.id.inputInviteCode) as EditText).setText(it) }
        dialogView(R.id.invite_code_button)!!.performClick()
    }

    /**
     * Reads the latest toast's text from its custom view. It is null when there is no toast or the
     * view is not a TextView.
     */
    private fun toast() = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    @Test
    fun boundCodeStoresTheRewardShownInAPopupAndThePageShowsTheInviter() {
        val act = codeDialog()
        // Kept to check later that the code popup is still showing under the inviter popup.
        val codePopup = ShadowDialog.getLatestDialog()
        // The part of addUser's result after the first underscore is used as the invite code.
        val code = server.addUser("师傅", null).substringAfter('_')
        submit(code)
        assertTrue(await { (dialogView(R.id.my_master_name) as? TextView)?.text == "师傅" })
        // btn closes only this popup and binds nothing: the code popup stays for another try
        val master = ShadowDialog.getLatestDialog()
        dialogView(R.id.btn)!!.performClick()
        assertTrue(await { !master.isShowing } && codePopup.isShowing)
        Thread.sleep(600)
        codePopup.findViewById<View>(R.id.invite_code_button).performClick()
        // A second tap on the still-open code popup opens a new inviter popup, not the closed one,
        // showing the same name.
        assertTrue(await { ShadowDialog.getLatestDialog() !== master && (dialogView(R.id.my_master_name) as? TextView)?.text == "师傅" })
        // cancel makes dt_one's bind call
        Thread.sleep(600)
        dialogView(R.id.cancel)!!.performClick()
        // The bind reward shows as +0.30元 in the amount view.
        assertTrue(await { (dialogView(R.id.amount) as? TextView)?.text == "+0.30元" })
        assertEquals("绑定邀请人成功~", toast())
        // After binding, the invite page itself shows the inviter's name in dt_name.
        assertEquals("师傅", act.findViewById<TextView>(R.id.dt_name).text.toString())
    }

    @Test
    fun emptyOrUnknownCodeShowsItsOwnError() {
        codeDialog()
        submit(null)
        // The empty field is rejected at once, so no await is needed. The unknown code's toast
        // only appears after the server answers, hence the await.
        assertEquals("请输入有效的验证码~", toast())
        submit("99999")
        assertTrue(await { toast() == "请输入有效的邀请码~" })
    }
}
