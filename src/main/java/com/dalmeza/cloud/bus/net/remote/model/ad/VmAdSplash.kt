/*
 * Mutable BaseVm holder for splash ad fields, all starting as null, false or zero.
 */
package com.dalmeza.cloud.bus.net.remote.model.ad

import com.dalmeza.cloud.bus.net.model.BaseVm

class VmAdSplash : BaseVm() {

    var adId: String? = null
    var imgUrl: String? = null
    var clkUrl: String? = null
    var showJump: Boolean = false
    var countdownTime: Long = 0
}
