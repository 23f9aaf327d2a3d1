/*
 * Holds lockKey, the locked and ocpc flags, and two untyped Any? fields that default to null.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.dalmeza.cloud.bus.net.model.BaseVm

class VmLock : BaseVm() {
    var lockKey: String? = null
    var gdIpRsp: Any? = null
    var installedPkgList: Any? = null
    var locked: Boolean = false
    var ocpc: Boolean = false
}
