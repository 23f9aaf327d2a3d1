/*
 * Pairs a nullable list of VmCreditInfo entries with a separate Long count of entries.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.dalmeza.cloud.bus.net.model.BaseVm

class VmDecInfo : BaseVm() {
    //dec 列表
    var decList: MutableList<VmCreditInfo>? = null

    //dec 总条目
    var decCount: Long = 0
}
