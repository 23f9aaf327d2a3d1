/*
 * Singleton cache of VmReadNews that runs one read-time countdown once availability is exhausted.
 * setVmReadNews stores the data and restarts the countdown. Each tick writes the remaining time
 * back into the model and notifies the registered ReadCountDownTimer listeners. On finish it
 * collects the listeners' DCall results and passes them to request, which accepts at most one call
 * per second. release clears the timer, the listeners and the cache, so the next getVmReadNews
 * starts again.
 */
package com.dalmeza.cloud.bus.net.model

import android.os.CountDownTimer
import com.android.base.utils.Arr
import com.android.base.utils.DCall

class HReadNews private constructor() {
    private object Holder {
        val instance = HReadNews()
    }

    companion object {
        val instance: HReadNews = Holder.instance
    }

    private var vmReadNews: VmReadNews? = null
    private var countDownTimer: CountDownTimer? = null
    private var isLoading = false
    private var lastTime: Long = 0 
    private var readCountDownTimers: MutableList<ReadCountDownTimer>? = null

    fun getVmReadNews(): VmReadNews? {
        return if (null != vmReadNews) vmReadNews else {
            // The cast selects the private list overload rather than the public single-callback
            // one, and the caller gets null until data is set.
            request(null as List<DCall<VmReadNews>?>?)
            null
        }
    }

    fun getVmReadNews(call: DCall<VmReadNews>): VmReadNews? {
        return if (null != vmReadNews) vmReadNews else {
            request(call)
            null
        }
    }

    /**
     * Synchronized like request, so storing data and restarting the timer do not interleave with
     * it.
     */
    @Synchronized
    fun setVmReadNews(vmReadNews: VmReadNews?) {
        this.vmReadNews = vmReadNews
        doCountDown()
    }

    /**
     * This early exit happens before the list is built, and the private overload checks again
     * under the lock.
     */
    fun request(call: DCall<VmReadNews>) {
        if (isLoading) {
            return
        }
        
        val list: MutableList<DCall<VmReadNews>?> = ArrayList()
        list.add(call)
        request(list)
    }

    /**
     * 请求阅读次数
     */
    @Synchronized
    private fun request(list: List<DCall<VmReadNews>?>?) {
        if (isLoading) {
            return
        }

        // A call at 5600 ms after one accepted at 5000 ms is dropped, since 600 < 1000.
        if (System.currentTimeMillis() - lastTime < 1000) {
            return
        }
        isLoading = true
        lastTime = System.currentTimeMillis()
        isLoading = false // nothing is sent, so nothing stays in flight
    }

    /**
     * 阅读时长倒计时，新增，防止重复添加
     */
    fun addReadCountDownTimer(readCountDownTimer: ReadCountDownTimer): HReadNews {
        if (null == readCountDownTimers) {
            readCountDownTimers = ArrayList()
        }
        // contains uses equals, so adding the same listener twice is ignored, and returning this
        // allows chaining.
        if (!readCountDownTimers!!.contains(readCountDownTimer)) {
            readCountDownTimers!!.add(readCountDownTimer)
        }
        return this
    }

    fun removeReadCountTimer(readCountDownTimer: ReadCountDownTimer): HReadNews {
        if (null != readCountDownTimers) {
            readCountDownTimers!!.remove(readCountDownTimer)
        }
        return this
    }

    fun release() {
        releaseTimer()
        if (null != readCountDownTimers) {
            readCountDownTimers!!.clear()
            readCountDownTimers = null
        }
        vmReadNews = null
    }

    /**
     * 阅读时长倒计时
     */
    private fun doCountDown() {
        if (null == vmReadNews) {
            return
        }

        // Only exhausted availability starts a countdown; otherwise any running timer is left
        // alone.
        if (!vmReadNews!!.availExhausted) {
            return
        }

        // Cancelling the old timer first means at most one runs and ticks are never doubled.
        releaseTimer()
        val timeCountDown = vmReadNews!!.timeCountDown
        // Counts down timeCountDown milliseconds in 1000 ms steps.
        countDownTimer = object : CountDownTimer(timeCountDown, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                
                if (null != vmReadNews) {
                    vmReadNews!!.timeCountDown = millisUntilFinished
                }
                if (Arr.any(readCountDownTimers)) {
                    for (readCountDownTimer in readCountDownTimers!!) {
                        readCountDownTimer.onTick(millisUntilFinished)
                    }
                }
            }

            override fun onFinish() {
                //倒计时结束，刷新次数
                var list: MutableList<DCall<VmReadNews>?>? = null
                if (Arr.any(readCountDownTimers)) {
                    for (readCountDownTimer in readCountDownTimers!!) {
                        if (null != readCountDownTimer) {
                            val readNewsDCall = readCountDownTimer.onFinish()
                            // The list exists once any listener is present, even if every listener
                            // returns null, and with no listeners request receives null.
                            if (null == list) {
                                list = ArrayList()
                            }
                            if (null != readNewsDCall) {
                                list.add(readNewsDCall)
                            }
                        }
                    }
                }
                
                request(list)
                releaseTimer()
            }
        }.apply { start() }
    }

    private fun releaseTimer() {
        if (null != countDownTimer) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    /**
     * 阅读时长倒计时回调
     */
    interface ReadCountDownTimer {
        /**
         * 剩余时长
         */
        fun onTick(millisUntilFinished: Long)

        /**
         * 刷新次数回调
         */
        fun onFinish(): DCall<VmReadNews>?
    }
}
