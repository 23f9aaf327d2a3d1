/*
 * Holds a photo URL and nickname, both defaulting to empty strings.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.dalmeza.cloud.bus.net.model.BaseVm

class VmMasterInfo : BaseVm() {

    var photoUrl: String = ""
    var nickName: String = ""
}
