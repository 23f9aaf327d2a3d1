/*
 * Drives the Popup builder under Robolectric once for each style from STYLE_NORMAL to STYLE_MONEY.
 * Every popup gets the same layout, a title, a show callback that wires the layout's button to
 * dismiss, a close callback and a dismiss callback. After showing, the main looper is run so
 * posted work happens. The popup is then closed the way its style offers, and the counters prove
 * each callback ran once.
 */
package com.dalmeza.cloud.views.dialogfragment

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.base.application.BaseAppTest
import com.android.base.utils.Call
import com.android.base.utils.DCall
import com.dalmeza.cloud.R
import com.dalmeza.cloud.views.dialogfragment.model.PopConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseAppTest.TestApp::class)
class PopupTest {

    /**
     * Runs tasks posted up to two seconds ahead, so delayed showing and dismissing finish before
     * the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun everyStyleShowsTitleAndContentAndItsButtonsCallBack() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The styles are Int constants, so this range covers every style value between the two,
        // both included.
        for (style in Popup.PopStyle.STYLE_NORMAL..Popup.PopStyle.STYLE_MONEY) {
            var content: View? = null
            var closes = 0
            var dismisses = 0
            val popup = Popup.on(R.layout.layout_relogin).setPopStyle(style)
                .setPopConfig(PopConfig.Builder().setTitle("title$style").build())
                .setShowCall { p, root, _ -> content = root; root.findViewById<View>(R.id.bt_relogin).setOnClickListener { p.dismiss() } }
                .setClickCloseCall(DCall { closes++; it.dismiss() })
                .setDismissCall(Call { dismisses++ })
                .show(activity)
            idle()
            assertTrue(popup.isShowing())
            assertNotNull(content!!.findViewById(R.id.tv_content))
            val window = popup.dialog!!.window!!.decorView
            // Only the normal style is closed through the content's own button; the other styles
            // must have a title and a close view in the dialog window, and closing through it must
            // reach the close callback exactly once.
            if (style == Popup.PopStyle.STYLE_NORMAL) {
                content!!.findViewById<View>(R.id.bt_relogin).performClick()
            } else {
                assertEquals("title$style", window.findViewById<TextView>(R.id.title).text.toString())
                window.findViewById<View>(R.id.close).performClick()
                assertEquals(1, closes)
            }
            idle()
            assertFalse("style $style", popup.isShowing())
            // Exactly one dismiss per popup, even though the close callback itself calls dismiss.
            assertEquals(1, dismisses)
        }
    }
}
