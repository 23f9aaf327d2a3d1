/*
 * Holds account figures as Long counts that default to zero, nullable profile strings and a nested
 * progress object.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.dalmeza.cloud.bus.net.model.BaseVm

class VmAccount : BaseVm() {

    //多少个算力
    var hashRate: Long = 0
    //昵称
    var nickName: String? = null
    //头像
    var photoUrl: String? = null
    //user_id
    var userId: String? = null
    //今日金额
    var todayAmount: Long = 0
    //总金额
    var amount3: Long = 0
    //现金
    var dec:Long = 0
    //金币
    var goldAmount:Long = 0
    //用户的打龙进度
    var bonusDragonVo:BonusDragonVo? = null

    /**
     * Nested holder for a single float progress value, which starts at 0 until it is set.
     */
    class BonusDragonVo : BaseVm() {
        //打龙进度
        var schedule = 0f
    }
}
