/*
 * Inflates every layout file in the main resources and every generated view binding under the app
 * theme, so a layout that cannot inflate fails the test. It also checks that the launcher intent
 * opens the game activity. Layout names come from the layout folder and are resolved to ids.
 * Binding classes come from the databinding source folder and are built by reflection through
 * their static inflate(LayoutInflater).
 */
package com.dalmeza.cloud.databinding

import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.dalmeza.cloud.R
import org.cocos2dx.javascript.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The app theme is applied so themed attributes in the layouts resolve.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))

    @Test
    fun everyLayoutAndBindingInflates() {
        // activity_app holds the nav host fragment: the start tests inflate it in its activity
        val layouts = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") } - "activity_app"
        for (name in layouts) {
            val id = app.resources.getIdentifier(name, "layout", app.packageName)
            // An id of 0 means no layout resource has that name.
            assertNotEquals(name, 0, id)
            // Passing a parent with attachToRoot false builds the layout params without adding the
            // view.
            inflater.inflate(id, FrameLayout(app), false)
        }
        val bindings = File("src/main/java/com/dalmeza/cloud/databinding").list()!!.map { it.removeSuffix(".java") }
        // The count is fixed at 57, so adding or removing a binding means updating this number.
        assertEquals(57, bindings.size)
        for (name in bindings) {
            // Each binding is built through its static one-argument inflate by reflection; the
            // null receiver works because the method is static.
            val binding = Class.forName("com.dalmeza.cloud.databinding.$name")
                .getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
            assertTrue(name, binding.root.javaClass.name.isNotEmpty())
        }
    }

    @Test
    fun theLauncherIsTheGameActivity() {
        // Throws if the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(AppActivity::class.java.name, launch.component!!.className)
        assertTrue(launch.hasCategory(Intent.CATEGORY_LAUNCHER))
    }
}
