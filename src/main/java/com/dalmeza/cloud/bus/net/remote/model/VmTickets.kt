/*
 * Describes a user rate, an exchange flag and a nullable list of ticket entries.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.dalmeza.cloud.bus.net.model.BaseVm

class VmTickets : BaseVm() {
    var userRate: Long = 0
    var isExchange: Boolean = false
    var ticketList: List<VmTicket>? = null

    /**
     * One ticket entry with its id and its gold, rate and ticket counts.
     */
    class VmTicket : BaseVm() {
        var ticketId: String? = null
        var goldNum: Int = 0
        var rateNum: Int = 0
        var ticketNum: Int = 0
    }
}
