/*
 * Holds a nullable, mutable list of Share entries inside a BaseVm response.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.dalmeza.cloud.bus.net.model.BaseVm

class InviteMode : BaseVm() {
    var invite:MutableList<Share>? = null
}
