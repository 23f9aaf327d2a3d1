/*
 * Builds NavDirections objects for the navigation actions that leave the main fragment, so callers
 * hand a NavController a typed object instead of a raw action id and a hand-built Bundle. Actions
 * without arguments use ActionOnlyNavDirections. The two actions that take a Boolean use private
 * data classes that put the value into a Bundle under a fixed key. The private constructor blocks
 * instantiation, so only the companion factory functions are used.
 */
package com.dalmeza.cloud.bus.ui.main

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dalmeza.cloud.R

class MainFragmentDirections private constructor() {
  /**
   * Because fromHome defaults to false, a caller that omits it still sends an explicit false under
   * the "fromHome" key.
   */
  private data class ActionMainFragmentToLoginFragment(
    public val fromHome: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_mainFragment_to_loginFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("fromHome", this.fromHome)
        return result
      }
  }

  private data class ActionMainFragmentToClipLoginFragment(
    public val canBack: Boolean
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_mainFragment_to_clipLoginFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The key must match the argument name declared for the destination, because the
        // Navigation library reads arguments back by that name.
        result.putBoolean("canBack", this.canBack)
        return result
      }
  }

  public companion object {
    public fun actionMainFragmentToSplashFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_splashFragment)

    public fun actionMainFragmentToLoginFragment(fromHome: Boolean = false): NavDirections =
        ActionMainFragmentToLoginFragment(fromHome)

    public fun actionMainFragmentToInviteFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_inviteFragment2)

    public fun actionMainFragmentToZhuXiaoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_zhuXiaoFragment)

    public fun actionMainFragmentToClipAdVideoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_clipAdVideoFragment)

    public fun actionMainFragmentToClipLoginFragment(canBack: Boolean): NavDirections =
        ActionMainFragmentToClipLoginFragment(canBack)

    public fun actionMainFragmentToDramaFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_dramaFragment)
  }
}
