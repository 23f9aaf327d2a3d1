/*
 * Holds an optional task list and a VmTaskConf whose position defaults to zero.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.dalmeza.cloud.bus.net.model.BaseVm

class VmLuckyTaskList : BaseVm() {
    var list: List<VmLuckyTask>? = null
    var taskConf: VmTaskConf? = null
    class VmTaskConf : BaseVm() {
        var position: Int = 0
    }
}
