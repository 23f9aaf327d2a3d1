/*
 * Holds two nullable share URL strings, both null until assigned.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.dalmeza.cloud.bus.net.model.BaseVm

class VmShareUrl : BaseVm() {
    var shareUrl: String? = null
    var shareUrl2: String? = null
}
