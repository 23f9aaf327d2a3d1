/*
 * Reply holder that pairs a ret code with a nullable list of ADInfo entries.
 */
package com.dalmeza.cloud.bus.net.remote.model.ad

import com.dalmeza.cloud.bus.net.model.BaseVm

class VmAd3rd : BaseVm() {
    var ret = 0
    var adInfo: List<ADInfo>? = null
}
