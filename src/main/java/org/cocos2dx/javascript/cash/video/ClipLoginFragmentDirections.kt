/*
 * Offers the one navigation action out of the login screen, which goes to the main screen with no
 * arguments attached.
 */
package org.cocos2dx.javascript.cash.video

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dalmeza.cloud.R

class ClipLoginFragmentDirections private constructor() {
  companion object {
    fun actionClipLoginFragmentToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_clipLoginFragment_to_mainFragment)
  }
}
