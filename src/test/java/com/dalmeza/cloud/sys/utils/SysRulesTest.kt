/*
 * Unit checks, without Android, for rules used across the app: 18-digit ID card validation, age
 * taken from the birth date inside an ID, the all-digits test applied to invite codes, and
 * string-to-timestamp conversion with its zero result on bad input.
 */
package com.dalmeza.cloud.sys.utils

import com.dalmeza.cloud.sys.utils.idcard.IDCardInfoExtractor
import com.dalmeza.cloud.sys.utils.idcard.IDCardValidator
import java.text.SimpleDateFormat
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SysRulesTest {

    @Test
    fun idCardValidatorChecksLengthBirthDateAndCheckDigit() {
        val validator = IDCardValidator()
        assertTrue(validator.isValidate18IdCard("110105199003070025"))
        assertFalse(validator.isValidate18IdCard("110105199003070024"))
        assertFalse(validator.isValidate18IdCard("11010519900307002"))
        // right check digit, but born on the 45th of the 13th month
        assertFalse(validator.isValidate18IdCard("110108198813453217"))
    }

    @Test
    fun ageTurnsOnTheBirthday() {
        // Subtracting 18 years and adding one day puts the 18th birthday on the next day, so the
        // age must still read 17; the ID is 6 + 8 + 4 = 18 characters with the birth date in the
        // middle.
        val birth = Calendar.getInstance().apply { add(Calendar.YEAR, -18); add(Calendar.DAY_OF_MONTH, 1) }
        val id = "110105" + SimpleDateFormat("yyyyMMdd").format(birth.time) + "0000"
        assertEquals(17, IDCardInfoExtractor(id).age)
    }

    @Test
    fun inviteCodeMustBeAllDigits() {
        assertTrue(RegexUtil.isNumber("20240"))
        assertFalse(RegexUtil.isNumber("2024a"))
        assertFalse(RegexUtil.isNumber(""))
    }

    @Test
    fun timeStampsRoundTripAndBadInputGivesZero() {
        val stamp = TimeUtils.getStampByPattarn("2024-03-05 10:20", TimeUtils.yyyyMMddHHmm)
        assertEquals("10:20", TimeUtils.getDateStringByStamp(stamp, TimeUtils.HHmm))
        assertEquals(0L, TimeUtils.getStampByPattarn("not a date", TimeUtils.yyyyMMdd))
    }
}
