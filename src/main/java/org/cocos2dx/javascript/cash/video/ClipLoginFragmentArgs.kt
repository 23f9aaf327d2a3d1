/*
 * Carries the login screen's one argument, canBack, to and from a Bundle; toBundle and fromBundle
 * share the "canBack" key, so a round trip gives an equal object.
 */
package org.cocos2dx.javascript.cash.video

import android.os.Bundle

import androidx.navigation.NavArgs

data class ClipLoginFragmentArgs(
  val canBack: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("canBack", this.canBack)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ClipLoginFragmentArgs {
      bundle.setClassLoader(ClipLoginFragmentArgs::class.java.classLoader)
      val __canBack : Boolean
      // The key is checked first because getBoolean returns false for a missing key; when the key
      // is absent, the call throws IllegalArgumentException instead.
      if (bundle.containsKey("canBack")) {
        __canBack = bundle.getBoolean("canBack")
      } else {
        throw IllegalArgumentException("Required argument \"canBack\" is missing and does not have an android:defaultValue")
      }
      return ClipLoginFragmentArgs(__canBack)
    }
  }
}
