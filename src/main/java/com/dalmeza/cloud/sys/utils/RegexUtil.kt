/*
 * Three precompiled patterns test whether a string contains a CJK ideograph in the range U+4E00 to
 * U+9FA5, or consists only of ASCII letters, or only of ASCII digits.
 */
package com.dalmeza.cloud.sys.utils

import java.util.regex.Pattern

/**
 * 说明: 正则表达式
 */
 object RegexUtil {

    private val isChineseWord = Pattern.compile("[\u4e00-\u9fa5]")
    private val isEnglishWord = Pattern.compile("""^[A-Za-z]+$""")
    private val isNumber = Pattern.compile("""^[0-9]+$""")


    /**
    * 是否包含汉字
    * */
    fun isChineseWord(inputStr : String?) : Boolean {
        // Unanchored find, so one matching character anywhere is enough: "abc中" returns true.
        return isChineseWord.matcher(inputStr).find()
    }

    fun isEnglistWord(inputStr : String?) : Boolean{
        // The ^ and $ anchors make find act as a whole-string match, and + rejects the empty
        // string.
        return isEnglishWord.matcher(inputStr).find()
    }

    fun isNumber(inputStr : String?) : Boolean{
        return isNumber.matcher(inputStr).find()
    }

}
