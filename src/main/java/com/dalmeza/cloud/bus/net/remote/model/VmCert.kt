/*
 * Holds one certificate string, which stays null until a value is assigned.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.dalmeza.cloud.bus.net.model.BaseVm

class VmCert : BaseVm() {
    //证书
    var cert:String? = null
}
