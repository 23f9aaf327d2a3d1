/*
 * Read-count data model whose timeCountDown HReadNews counts down and overwrites on each tick.
 */
package com.dalmeza.cloud.bus.net.model

/**
 * 阅读次数
 */
class VmReadNews : BaseVm() {
    var amount = 0
    var totalTimes = 0
    var totalTimesLeft = 0
    var totalTimesGot = 0
    var availExhausted = false
    var timeCountDown: Long = 0
    var readTime = 0
    
    /**
     * 当前看视频还有多久
     */
    var videoTime = 0

    /**
     * 当前看小视频还有多久
     */
    var smallVideoTime = 0

    /**
     * Negative values are clamped: -1 becomes 0, while 3 stays 3.
     */
    fun totalTimesLeft(): Int {
        return if (totalTimesLeft <= -1) 0 else totalTimesLeft
    }
    
    companion object {
        @Transient
        var hasShowTip = false
    }
    
}
