package com.dalmeza.cloud.bus.function.helper

import com.android.base.net.Host

/**
 * The server environment the app's own requests are signed for, kept beside Host's.
 */
object Api {
    var env = Host.ENV_DEBUG
        private set

    fun setCurrentEnv(env: String) {
        this.env = env
    }
}
