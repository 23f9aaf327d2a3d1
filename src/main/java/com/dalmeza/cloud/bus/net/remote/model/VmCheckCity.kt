/*
 * Holds a city check result; both flags are nullable, so null means unset, and the city defaults
 * to empty.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.dalmeza.cloud.bus.net.model.BaseVm

class VmCheckCity : BaseVm() {
    var ocpc:Boolean? = null
    //是否是限制城区，"是"为限制城区
    var limitArea:Boolean? = null
    //当前区市
    var city:String = ""
}
