/*
 * Holds the one navigation argument, fromHome, and converts it to and from a Bundle under the key
 * "fromHome".
 */
package com.dalmeza.cloud.bus.ui.login

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoginFragmentArgs(

    val fromHome:Boolean = false

) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("fromHome", this.fromHome)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            bundle.setClassLoader(LoginFragmentArgs::class.java.getClassLoader())
            var fromHome = false
            // A missing key leaves fromHome false, the same as the constructor default.
            if (bundle.containsKey("fromHome")) {
                fromHome = bundle.getBoolean("fromHome")
            }
            return LoginFragmentArgs(fromHome)
        }
    }
}
