/*
 * Holds an access key, null until set, and a registration flag that defaults to false.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.dalmeza.cloud.bus.net.model.BaseVm

class VmAccessKey : BaseVm() {
    //access_key
    var accessKey: String? = null

    //是否为注册至今
    var isRegistered: Boolean = false
}
