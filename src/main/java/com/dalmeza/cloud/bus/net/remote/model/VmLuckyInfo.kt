/*
 * Holds an amount and a lucky flag, defaulting to zero and false.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.dalmeza.cloud.bus.net.model.BaseVm

class VmLuckyInfo : BaseVm() {
    var amount: Int = 0
    var lucky: Boolean = false
}
