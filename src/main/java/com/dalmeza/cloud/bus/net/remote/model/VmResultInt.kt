/*
 * Wraps a single integer result in a BaseVm, defaulting to zero.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.dalmeza.cloud.bus.net.model.BaseVm

class VmResultInt:BaseVm (){
    var result:Int = 0
}
