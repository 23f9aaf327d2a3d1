package com.dalmeza.cloud.sys.noreplace

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment

/**
 * Nav host whose pages are added and hidden rather than replaced, so a page left behind stays alive
 * and hears onHiddenChanged; back removes the top page and shows the one below.
 */
class NoReplaceNavHostFragment : NavHostFragment() {

    @Suppress("OVERRIDE_DEPRECATION")
    override fun createFragmentNavigator(): Navigator<out FragmentNavigator.Destination> =
        NoReplaceNavigator(requireContext(), childFragmentManager,
            if (id != 0 && id != View.NO_ID) id else androidx.navigation.fragment.R.id.nav_host_fragment_container)

    @Navigator.Name("fragment")
    class NoReplaceNavigator(
        private val context: Context,
        private val manager: FragmentManager,
        private val containerId: Int
    ) : FragmentNavigator(context, manager, containerId) {
        private val backStack = ArrayDeque<Int>()

        override fun navigate(destination: Destination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?): NavDestination? {
            if (manager.isStateSaved) return null
            val fragment = manager.fragmentFactory.instantiate(context.classLoader, destination.className)
            fragment.arguments = args
            val name = "${backStack.size + 1}-${destination.id}"
            val ft = manager.beginTransaction()
            top()?.let { ft.hide(it) }
            ft.add(containerId, fragment, name).setPrimaryNavigationFragment(fragment).setReorderingAllowed(true)
            // The first page is the root: only later pages go on the back stack, and popping one
            // reverses its transaction (remove it, show the page it hid).
            if (backStack.isNotEmpty()) ft.addToBackStack(name)
            ft.commit()
            backStack.addLast(destination.id)
            return destination
        }

        override fun popBackStack(): Boolean {
            if (backStack.isEmpty() || manager.isStateSaved) return false
            if (backStack.size == 1) top()?.let { manager.beginTransaction().remove(it).commit() }
            else manager.popBackStack("${backStack.size}-${backStack.last()}", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            backStack.removeLast()
            return true
        }

        /**
         * The page on top once pending pops have run; each page's tag is its back stack entry name.
         */
        private fun top() = backStack.lastOrNull()?.let { manager.findFragmentByTag("${backStack.size}-$it") }

        override fun onSaveState(): Bundle = Bundle().apply { putIntArray(KEY_IDS, backStack.toIntArray()) }

        override fun onRestoreState(savedState: Bundle) {
            savedState.getIntArray(KEY_IDS)?.let { backStack.clear(); backStack.addAll(it.toList()) }
        }
    }

    companion object {
        private const val KEY_IDS = "noReplaceBackStackIds"

        fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
    }
}
