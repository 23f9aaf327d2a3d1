/*
 * Pairs a nullable task id with a gold amount defaulting to zero.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.dalmeza.cloud.bus.net.model.BaseVm

class VmTask : BaseVm() {
    var taskId: String? = null
    var gold: Int = 0
}
