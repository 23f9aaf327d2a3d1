package com.dalmeza.cloud.bus.function.helper

import android.util.Base64
import com.android.base.remote.encrypt.RSAUtils
import com.dalmeza.cloud.sys.utils.SignUtils

object HApi {
    /**
     * Sign of the game's version check: "rnd_version_env" under the game's RSA key, Base64 URL-safe.
     */
    fun sign(rnd: String, version: String): String = Base64.encodeToString(
        RSAUtils.encryptByPublicKey("${rnd}_${version}_${Api.env}".toByteArray(), SignUtils.RSA_PUBLIC_KEY_COCOS),
        Base64.URL_SAFE or Base64.NO_WRAP
    )
}
