/*
 * Trims an ad type code longer than four digits to its first four digits.
 */
package com.dalmeza.cloud.bus.ad.type.ad

object AdUtils {

    /**
     * For example, 100215 becomes "1002" and then 1002, while 1002 itself is returned unchanged.
     */
    fun getAdType(adType: Int): Int {
        var adType = adType
        val num = adType.toString()
        if (num.length > 4) {
            val s = num.substring(0, 4)
            adType = s.toInt()
        }
        return adType
    }

}
