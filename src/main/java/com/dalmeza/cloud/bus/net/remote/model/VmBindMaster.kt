/*
 * Holds a bind result: an integer amount and a success flag that is false by default.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.dalmeza.cloud.bus.net.model.BaseVm

class VmBindMaster : BaseVm() {
    var amount:Int = 0
    var success:Boolean = false
}
