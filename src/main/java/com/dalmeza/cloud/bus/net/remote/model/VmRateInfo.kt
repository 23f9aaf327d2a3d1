/*
 * Holds a rate count and a nullable VmCreditInfo list, null until set.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.dalmeza.cloud.bus.net.model.BaseVm

class VmRateInfo : BaseVm() {
    var rateCount: Long = 0
    var rateList: List<VmCreditInfo>? = null

}
