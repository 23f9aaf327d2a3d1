/*
 * Response row holding a nickname, friend count and money string.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.dalmeza.cloud.bus.net.model.BaseVm

class VmCarousel : BaseVm() {
    var nickName: String? = null
    var friendNum: Int = 0
    var money: String? = null
}
