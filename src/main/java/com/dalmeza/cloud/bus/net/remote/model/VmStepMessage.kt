/*
 * Holds step statistics as plain integers and formats distance, calories and step time into
 * Chinese display strings.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.android.base.helper.I18nCalendar
import com.dalmeza.cloud.bus.net.model.BaseVm

import java.text.DecimalFormat

class VmStepMessage : BaseVm() {
    var userId : String? = null
    var stepCount : Int = 0
    var stepReward : Int = 0
    var distance : Int = 0
    var calorie : Int = 0
    var stepTime : Int = 0

    /**
     * distance counts tenths of a kilometre, so 123 becomes 12.3 and shows as "12.3公里"; trailing
     * zeros are dropped.
     */
    fun getDistanceText() : String {
        val myformat = DecimalFormat("#.##公里")
        return myformat.format((distance*1.0f/10).toDouble())
    }

    /**
     * Uses the same tenths scaling as distance, with a 千卡 suffix.
     */
    fun getCalorieText() : String {
        val myformat = DecimalFormat("#.##千卡")
        return myformat.format((calorie*1.0f/10).toDouble())
    }

    /**
     * stepTime counts minutes: 125 gives hour 2 and min 5, each passed through
     * I18nCalendar.append0Incase.
     */
    fun getStepTimeText() : String {
        var hour = stepTime / 60;
        var min = stepTime % 60;
        return I18nCalendar.append0Incase(hour)+"时"+I18nCalendar.append0Incase(min)+"分";
    }

}
