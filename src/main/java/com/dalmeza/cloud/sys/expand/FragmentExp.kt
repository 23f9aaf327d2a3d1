/*
 * Returns a fragment's NavController only when the fragment is added and the controller's current
 * destination id equals id. Otherwise it returns null, so callers can skip navigation from a
 * screen that is no longer current.
 */
package com.dalmeza.cloud.sys.expand

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import com.dalmeza.cloud.sys.noreplace.NoReplaceNavHostFragment

object FragmentExp {
    const val TAG = "【FragmentExp】="


    fun Fragment.findNavControllerSafely(id: Int): NavController? {
        return if (isAdded) {
            val navC = NoReplaceNavHostFragment.findNavController(this)
            navC.currentDestination?.id?.let {
                if (it == id) navC else null
            }
        } else {
            null
        }
    }

    /**
     * The distinct JVM name lets Java callers pass the fragment explicitly.
     */
    @JvmName("findNavControllerOf") fun findNavControllerSafely(fragment: Fragment, id: Int) = fragment.findNavControllerSafely(id)

}
