/*
 * Checks that NoReplaceNavHostFragment keeps earlier pages alive. Navigating hides the previous
 * fragment instead of removing it. Popping removes the top page and shows the previous one again.
 * The graph is built in code from two destinations of the same Page class, which counts
 * onHiddenChanged calls.
 */
package com.dalmeza.cloud.sys.noreplace

import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoReplaceNavHostFragmentTest {

    class Page : Fragment() {
        /**
         * Counts hide and show calls, so the test can tell hiding from recreation.
         */
        var hiddenCalls = 0
        override fun onHiddenChanged(hidden: Boolean) {
            hiddenCalls++
        }
    }

    @Test
    fun navigateHidesThePreviousPageAndBackShowsIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NoReplaceNavHostFragment()
        // commitNow attaches the host immediately, so its navController is ready on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val nav = host.navController
        val provider = nav.navigatorProvider
        // Destinations come from the host's own fragment navigator, so navigation goes through it.
        val fragments = provider.getNavigator<FragmentNavigator>("fragment")
        val graph = NavGraph(provider.getNavigator(NavGraphNavigator::class.java))
        for (destId in 1..2) graph.addDestination(fragments.createDestination().apply { id = destId; className = Page::class.java.name })
        graph.startDestination = 1
        nav.graph = graph
        // Idling adds the start destination's fragment before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val first = host.childFragmentManager.primaryNavigationFragment as Page

        nav.navigate(2)
        shadowOf(Looper.getMainLooper()).idle()
        val second = host.childFragmentManager.primaryNavigationFragment as Page
        // One hide call shows that the first page was hidden and kept, not destroyed and rebuilt.
        assertTrue(first.isAdded && first.isHidden && first.hiddenCalls == 1)

        assertTrue(nav.popBackStack())
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(second.isAdded)
        assertSame(first, host.childFragmentManager.primaryNavigationFragment)
        // A second call, for being shown again, while the same instance is back on top.
        assertTrue(!first.isHidden && first.hiddenCalls == 2)

        // popUpTo 1 inclusive clears the start page on the way to 2, so the hidden page is removed
        // as well.
        nav.navigate(2, null, NavOptions.Builder().setPopUpTo(1, true).build())
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(first.isAdded)
    }
}
