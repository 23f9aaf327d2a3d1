/*
 * Holds three independent Boolean flags for an ID card check, each false by default.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.dalmeza.cloud.bus.net.model.BaseVm

class VmIdCardCheck : BaseVm() {
    var isShow:Boolean = false
    var isLockShow:Boolean = false
    var isReal:Boolean = false
}
