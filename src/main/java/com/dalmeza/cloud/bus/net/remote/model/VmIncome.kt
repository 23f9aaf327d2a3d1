/*
 * Holds an income summary as mutable properties that default to null or zero, with nested types
 * for day counts, client settings, today's figures and friend records; every type here extends
 * BaseVm.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.dalmeza.cloud.bus.net.model.BaseVm

class VmIncome : BaseVm() {
    var countDay: CountDay? = null
    var countFriend: Int = 0
    var friendGold: String? = null
    var fixedAmount: List<Int>? = null
    var master: VmAccount? = null
    /**
     * Reuses CountDay, so the master's figures carry the same four counters as countDay.
     */
    var masterCount: CountDay? = null
    var masterValidPrentice: Int = 0
    var myContribute: String? = null
    var clientConf: ClientConf? = null
    var friendList: List<VmApprenticeIndex>? = null
    var validFriendNum: Int= 0
    var invalidFriendNum: Int= 0
    var today: Today? = null
    /**
     * A Long, while the other income amounts here are Int.
     */
    var yearIncome: Long = 0

    class ClientConf : BaseVm() {
        var friendIncome: Int = 0
        var riskDesc: String? = null
    }

    class CountDay : BaseVm() {
        var discipleCount: Int = 0
        /**
         * A String, unlike the Int counters beside it.
         */
        var fakerPrenticeCount: String? = null
        var prenticeCount: Int = 0
        var total: Int = 0
    }

    class Friend : BaseVm() {
        var createTime: Long = 0
        var currentGrade: Int = 0
        var masterId: Int = 0
        var prenticeId: Int = 0
        var status: Int = 0
        var updateTime: Long = 0
        var yesterdayGold: Int = 0
    }

    class Today : BaseVm() {
        var discipleMoney: Int = 0
        var fakerTotal: String? = null
        var prenticeMoney: Int = 0
        var total: Int = 0
    }

}
