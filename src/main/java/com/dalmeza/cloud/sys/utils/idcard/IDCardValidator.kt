package com.dalmeza.cloud.sys.utils.idcard

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 18-digit resident ID (GB 11643): 17 digits whose 7th to 14th are a real birth date (yyyyMMdd),
 * and a check character from the weighted sum mod 11.
 */
class IDCardValidator {

    fun isValidate18IdCard(idCard: String?): Boolean {
        if (idCard == null || idCard.length != 18 || !idCard.substring(0, 17).all { it in '0'..'9' }) return false
        val birth = SimpleDateFormat("yyyyMMdd", Locale.US).apply { isLenient = false }
        if (birth.parse(idCard.substring(6, 14), ParsePosition(0)) == null) return false
        val sum = (0 until 17).sumOf { (idCard[it] - '0') * WEIGHTS[it] }
        return CHECK_CODES[sum % 11] == idCard[17].uppercaseChar()
    }

    companion object {
        private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        private const val CHECK_CODES = "10X98765432"
    }
}
