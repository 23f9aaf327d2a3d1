package com.dalmeza.cloud.sys.utils.idcard

import java.util.Calendar

/**
 * Reads a validated 18-digit ID: the birth date is characters 7-14 (yyyyMMdd).
 */
class IDCardInfoExtractor(idCard: String) {

    /**
     * Whole years since the birth date, one less while this year's birthday is still to come.
     */
    val age: Int

    init {
        val year = idCard.substring(6, 10).toInt()
        val monthDay = idCard.substring(10, 14).toInt()
        val now = Calendar.getInstance()
        val today = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH)
        age = now.get(Calendar.YEAR) - year - if (today < monthDay) 1 else 0
    }
}
