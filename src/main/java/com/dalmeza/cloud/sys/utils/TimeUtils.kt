/*
 * Converts between formatted date strings and millisecond timestamps with SimpleDateFormat in the
 * default time zone and locale, and derives the same minute one day ahead.
 */
package com.dalmeza.cloud.sys.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 说明: 时间管理集合
 */
object TimeUtils {

    const val yyyyMMdd = "yyyy-MM-dd"
    const val HHmm = "HH:mm"
    const val yyyyMMddHHmm = "yyyy-MM-dd HH:mm"
    /**
     * 1000 × 60 × 60 × 24 = 86,400,000 ms.
     */
    const val dayTimeMillis = 1000L * 60 * 60 * 24

    /**
     * 获取当前系统时间
     * */
    fun getCurrentTime(format: String?): String {
        val sDateFormat = SimpleDateFormat(format)
        return sDateFormat.format(Date())
    }

    /**
     * 获取明天此时时间
     * */
    fun getTommorowTime(format: String?): String {
        // Formats now to minute precision and parses it back, which drops the seconds, then adds
        // exactly 86,400,000 ms: at 14:05:37 the result is the next day at 14:05 in the requested
        // format.
        val stamp = getStampByPattarn(
            getCurrentTime(yyyyMMddHHmm),
            yyyyMMddHHmm
        ) + dayTimeMillis
        return getDateStringByStamp(stamp, format)
    }

    /**
     * 时间字符串转时间戳（毫秒），解析失败返回0
     *
     * @param time    字符串
     * @param pattarn 字符串格式
     * @return
     */
    fun getStampByPattarn(time: String?, pattarn: String?): Long {
        // A new SimpleDateFormat per call, so no formatter instance is shared between threads.
        val format = SimpleDateFormat(pattarn)
        var stamp: Long = 0L
        try {
            // On a parse failure the stamp stays 0 instead of an exception reaching the caller.
            stamp = format.parse(time).time
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return stamp
    }

    /**
     * 根据时间戳获取指定格式的时间字符串
     *
     * @param time
     * @param pattarn
     *
     * @return eg: 15:20 03-22
     */
    fun getDateStringByStamp(time: Long, pattarn: String?): String {
        val sDateFormat = SimpleDateFormat(pattarn)
        return sDateFormat.format(time)
    }
}
