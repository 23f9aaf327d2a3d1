/*
 * Holds one apprentice row: profile text, contribution and grade numbers, and a creation time. The
 * status label defaults to the not-activated text, and the display contribution defaults to an
 * empty string.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.dalmeza.cloud.bus.net.model.BaseVm

class VmApprenticeIndex : BaseVm() {
    //徒弟头像
    var prenticeImg: String? = null
    //徒弟名字
    var prenticeName: String? = null
    //贡献
    var prenticeMoney: Long = 0
    //师徒等级
    var currentGrade:Int = 0
    //是否已经激活
    var status:Int = 0
    //任务完成金额
    var fixedAmount:Int = 0
    //创建时间
    var createTime:Long = 0

    //状态标签
    var tag:String = "未激活"
    //贡献值
    var fakerPrenticeMoney:String = ""
    var type:Int = 0
}
