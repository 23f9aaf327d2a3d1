/*
 * Produces a request signature by RSA-encrypting a string of user id, current time in
 * milliseconds, app id and an ecpm value with an embedded public key, then Base64-encoding the
 * bytes.
 */
package com.dalmeza.cloud.sys.utils

import android.util.Base64

import com.android.base.application.PkgModifyManager
import com.android.base.remote.encrypt.RSAUtils
import com.dalmeza.cloud.bus.config.UserData

object SignUtils {
    /**
     * 获取签名
     */
    fun getCommonSign(ecpm : Int): String {
        // Fields are joined with underscores, so user 42, time T, app id 7 and ecpm 15 give
        // 42_T_7_15; the millisecond timestamp makes successive signatures differ.
        val pathUrl =
            UserData.userId + "_" + System.currentTimeMillis() + "_" + PkgModifyManager.strategy().appId() + "_" +ecpm
        // Any exception during encryption or encoding leaves the literal four-character string
        // "null" as the return value.
        var sign = "null"
        try {
            val toBeRsa : ByteArray

            run {
                val ecp = pathUrl
                toBeRsa = ecp.toByteArray()
            }
            // URL_SAFE swaps + and / for URL-friendly characters and NO_WRAP omits line breaks, so
            // the result fits in a URL parameter.
            sign = Base64.encodeToString(
                RSAUtils.encryptByPublicKey(toBeRsa, RSA_PUBLIC_KEY_ECPM),
                Base64.URL_SAFE or Base64.NO_WRAP
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sign
    }

    const val RSA_PUBLIC_KEY_COCOS =
        "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAK1kNCsvE47ky0YMTaHjyFEt1rcqmffEU+rnJg3QGjxL8jqauAY6oYJ/W97UELLiybvpd/MgDKf34repHDJ6MVcCAwEAAQ=="
    const val RSA_PUBLIC_KEY_ECPM =
        "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJdnTpz18fvcwL/7hPQVQKnM1T/BXmejKjFlPo/Nbc7rKmSugAC3RaytVNoFzuo+inaU3udc/CleV/BLK88fG/cCAwEAAQ=="

}
