/*
 * Carries permission and config flags as BaseVm data classes; nested PermNew and ApplyPermission
 * default every permission to true, while outer flags and deOcpc default to false.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.dalmeza.cloud.bus.net.model.BaseVm

data class VmMj(
    val isAndroidPass: Boolean = false,
    var delayApplyPermission: Boolean = false,
    var permNew: PermNew = PermNew(),
    var applyPermission: ApplyPermission = ApplyPermission(),
    var goOcpcConfig: Boolean = false,

    ) : BaseVm() {

    /**
     * Returns true only when phone, location and storage in applyPermission are all false; deOcpc
     * is ignored, so defaults give false.
     */
    fun noApplyPermission(): Boolean {
        return !applyPermission.run { phone || location || storage }
    }

    data class PermNew(
        val location: Boolean = true,
        val phone: Boolean = true,
        val storage: Boolean = true,
    ) : BaseVm()

    data class ApplyPermission(
        val deOcpc: Boolean = false,
        val phone: Boolean = true,// 是否需要申请电话权限
        val location: Boolean = true,// 是否需要申请定位
        val storage: Boolean = true
    ) : BaseVm()

}
