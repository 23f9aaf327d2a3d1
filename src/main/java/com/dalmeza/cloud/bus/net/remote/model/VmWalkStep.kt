/*
 * Plain data holder for a walking-step reply: step message, bubbles with amount and state, ladder
 * entries with id, amount and step, plus ladderIndex and total steps.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.dalmeza.cloud.bus.net.model.BaseVm

class VmWalkStep : BaseVm() {
    var stepMessage: VmStepMessage? = null
    var bubbleList: List<VmBubble>? = null
    var stepLadder: List<VmStepLadder>? = null
    var ladderIndex = 0
    var stepCount = 0// 总步数


    class VmStepLadder : BaseVm() {
        var id = 0
        var amount = 0
        var step = 0
    }

    class VmBubble : BaseVm() {
        var amount = 0
        var state = 0
    }
}
