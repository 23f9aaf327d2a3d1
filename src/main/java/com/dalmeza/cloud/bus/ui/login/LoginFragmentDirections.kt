/*
 * Provides the only navigation action from the login screen, to the main fragment, with no
 * arguments. The private constructor keeps the class from being instantiated.
 */
package com.dalmeza.cloud.bus.ui.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalmeza.cloud.R

class LoginFragmentDirections private constructor() {
    companion object {
        fun actionLoginFragmentToMainFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_loginFragment_to_mainFragment)
    }
}
