/*
 * Holds a scratch-card index: the feed of VmLucky cards, counters, and adArr, the used values at
 * which an ad shows. Each VmLucky maps itself to one of the companion's three card types.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.android.base.utils.Str
import com.dalmeza.cloud.bus.net.model.BaseVm

class VmLuckyIndex : BaseVm() {

    var adArr: List<Int>? = null
    var amount: Int = 0
    var countDown: Long = 0
    var feed: List<VmLucky>? = null
    var scrapingCardNum: Int = 0
    var used: Int = 0

    /**
     * Needs adArr non-null or it throws; with adArr [3, 6], used 3 gives true and used 4 gives
     * false.
     */
    fun isShowAd(): Boolean {
        return this.adArr!!.contains(this.used)
    }

    class VmLucky : BaseVm() {
        var index: Int = 0
        /**
         * The backing field is JVM-transient, so serializers honoring that modifier skip it.
         */
        @Transient
        var isClickVideoBtn: Boolean = false
        private var isUnlock: Int = 0
        var limitNum: Int = 0
        var num: Int = 0
        var type: Int = 0
        var url: String? = null

        val isLock: Boolean
            get() = isUnlock > 0

        /**
         * An empty url wins, giving TYPE_TASK_CARD even when locked; otherwise isLock picks the
         * lock or normal type.
         */
        fun itemType(): Int {
            if (Str.empty(url)) return TYPE_TASK_CARD
            return if (isLock) TYPE_LOCK_CARD else TYPE_NORMAL_CARD
        }
    }

    companion object {
        /**
         * 可以刮卡状态
         */
        const val TYPE_NORMAL_CARD = 0
        /**
         * 未解锁状态
         */
        const val TYPE_LOCK_CARD = 1
        /**
         * 任务状态
         */
        const val TYPE_TASK_CARD = 2
    }
}
