/*
 * Builds the single navigation action from the install screen to the login screen and packs the
 * canBack flag into that action's arguments.
 */
package org.cocos2dx.javascript.cash.video

import android.os.Bundle

import androidx.navigation.NavDirections

import com.dalmeza.cloud.R

class ClipInstallFragmentDirections private constructor() {
  companion object {
    fun actionClipInstallFragmentToClipLoginFragment(canBack: Boolean): NavDirections =
        ActionClipInstallFragmentToClipLoginFragment(canBack)
  }

  private data class ActionClipInstallFragmentToClipLoginFragment(val canBack: Boolean) :
      NavDirections {
    override fun getActionId(): Int = R.id.action_clipInstallFragment_to_clipLoginFragment

    override fun getArguments(): Bundle {
      // Uses the same "canBack" key that ClipLoginFragmentArgs reads back.
      val result = Bundle()
      result.putBoolean("canBack", this.canBack)
      return result
    }
  }
}
