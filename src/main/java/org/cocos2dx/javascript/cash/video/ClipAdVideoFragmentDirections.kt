/*
 * Builds the navigation actions that leave the clip ad video screen: one to the login screen
 * carrying a required canBack flag, and one to the install screen with no arguments.
 */
package org.cocos2dx.javascript.cash.video

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dalmeza.cloud.R

class ClipAdVideoFragmentDirections private constructor() {
  companion object {
    fun actionClipAdVideoFragmentToClipLoginFragment(canBack: Boolean): NavDirections =
        ActionClipAdVideoFragmentToClipLoginFragment(canBack)

    fun actionClipAdVideoFragmentToClipInstallFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_clipAdVideoFragment_to_clipInstallFragment)
  }

  private data class ActionClipAdVideoFragmentToClipLoginFragment(val canBack: Boolean) :
      NavDirections {
    override fun getActionId(): Int = R.id.action_clipAdVideoFragment_to_clipLoginFragment

    /**
     * The "canBack" key must match the key ClipLoginFragmentArgs.fromBundle reads, otherwise the
     * login screen's arguments fail to parse.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("canBack", this.canBack)
      return result
    }
  }
}
