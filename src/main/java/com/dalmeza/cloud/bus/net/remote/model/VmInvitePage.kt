/*
 * Holds invite-page figures, with rates as Long, counts as Int and an optional Master.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.dalmeza.cloud.bus.net.model.BaseVm

class VmInvitePage : BaseVm() {
    var myMaster : Master? = null
    var discipleRate: Long = 0
    var friendCount: Int = 0
    var prenticeRate: Long = 0
    var userRate: Long = 0
    var validDiscipleNum: Int = 0
    var validPrenticeNum: Int = 0


    /**
     * As an inner class, Master keeps a reference to its enclosing VmInvitePage and can only be
     * created through one.
     */
    inner class Master : BaseVm() {
        var currentGrade: Int = 0
        var masterImg: String? = null
        var masterName: String? = null
        var yesterdayGold: Int = 0
    }
}
