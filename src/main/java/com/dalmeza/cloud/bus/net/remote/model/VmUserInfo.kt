/*
 * Holds a user profile; numeric fields and flags have private setters, and string fields are
 * read-only with empty defaults.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.dalmeza.cloud.bus.net.model.BaseVm

class VmUserInfo : BaseVm() {
    var id: Int = 0
        private set
    var createTime: Long = 0
        private set
    var updateTime: Long = 0
        private set
    var os: Int = 0
        private set
    /**
     * These are declared val, so Kotlin code cannot reassign them after construction.
     */
    val appVersion: String = ""
    val brand: String = ""
    val osVersion: String = ""
    val romVersion: String = ""
    val photoUrl: String = ""
    val nickName: String = ""
    val channel: String = ""
    val mobile: String = ""

    val deviceId: String = ""
    var state: Int = 0
        private set
    var isAnonymous: Boolean=false
        private set
    var isRestricted: Boolean=false
        private set
}
