/*
 * Response holding a success flag and nullable message besides BaseVm.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.dalmeza.cloud.bus.net.model.BaseVm

class VmPushCardResult : BaseVm() {
    var success: Boolean = false
    var message: String? = null
}
