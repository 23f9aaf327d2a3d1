/*
 * Builds the navigation action from the splash screen to the login screen, carrying one fromHome
 * flag that defaults to false and is written into the argument Bundle under the key fromHome.
 */
package com.dalmeza.cloud.bus.ui.splash

import android.os.Bundle

import androidx.navigation.NavDirections

import com.dalmeza.cloud.R

class SplashFragmentDirections private constructor() {
  private data class ActionSplashFragmentToLoginFragment(
    val fromHome: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_splashFragment_to_loginFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("fromHome", this.fromHome)
      return result
    }
  }

  companion object {
    fun actionSplashFragmentToLoginFragment(fromHome: Boolean = false): NavDirections =
        ActionSplashFragmentToLoginFragment(fromHome)
  }
}
