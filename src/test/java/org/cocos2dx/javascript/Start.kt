/*
 * Launches the app once on the channel from app.channel and lets the looper run its full await
 * budget. It then records the screen: the activity and nav destination, any activity it started,
 * visible texts, and a showing dialog. The window is drawn to a bitmap, and any showing dialog is
 * drawn centred over a dimmed layer. The result is saved as PNG and text under target/ and also
 * printed.
 */
package org.cocos2dx.javascript

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The start command (README): the launcher on channel app.channel (default fytd), printed and drawn to target/. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class Start {
    companion object {
        /**
         * Falls back to fytd when the property is unset; both serve and the output file names use
         * this value.
         */
        val channel: String = System.getProperty("app.channel") ?: "fytd"

        @BeforeClass @JvmStatic fun serve() {
            serve(channel)
        }
    }

    /**
     * Hidden views and their subtrees are skipped and blank texts dropped. An EditText is a
     * TextView, so typed content is listed too.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        val act = launch().get()
        // A condition that never holds uses the whole 2000-poll loop, about 20 s of looper time,
        // so start-up ads and timers can run.
        await { false }
        val decor = act.window.decorView
        val shot = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(shot)
        decor.draw(canvas)
        val page = act.page()?.let { act.resources.getResourceEntryName(it) }
        // Reads the next start from the application's queue, null when nothing was started.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className
        var report = "channel $channel, server ${System.getProperty("app.host")}\nscreen ${act.javaClass.name} / $page" +
            (started?.let { ", then started $it" } ?: "") + "\n  texts ${texts(decor)}\n"
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        report += "dialog" + (dialog?.let {
            val d = it.window!!.decorView
            // A translucent black layer dims the screen before the dialog is drawn on top.
            canvas.drawColor(0x99000000.toInt())
            // Shifts the canvas so the dialog window is centred. For example, a 900 px dialog on a
            // 1080 px screen starts at x 90.
            canvas.translate((decor.width - d.width) / 2f, (decor.height - d.height) / 2f)
            d.draw(canvas)
            "\n  texts ${texts(d)}"
        } ?: " none")
        // There is one file per channel, overwritten on each run.
        val png = File("target/start-$channel.png")
        png.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        report += "\nscreenshot ${png.path}\n"
        File("target/start-$channel.txt").writeText(report)
        println(report)
    }
}
