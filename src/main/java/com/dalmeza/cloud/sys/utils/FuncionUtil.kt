/*
 * Runs a click action once, then blocks repeats until an RxTimers countdown completes and sets
 * canClick back to true.
 */
package com.dalmeza.cloud.sys.utils

/**
 * @Description: 防止多次点击
 */
class FuncionUtil {
  private var canClick = true
  private var ins: RxTimers? = null
  /**
   * A call while blocked cancels the running countdown and starts a new one, so repeated taps keep
   * extending the block without running the callback.
   */
  fun onFunction(callBack: ClickCallBack) {
    if (canClick) {
      canClick = false
      callBack.onClick()
      if (ins == null) {
        ins = RxTimers.ins()
      }
      ins!!.downTime(1, object : RxTimers.DownTimeCallBack<Long> {
        override fun onNext(aLong: Long) {}
        override fun onComplete() {
          canClick = true
        }

        override fun onError() {}
      })
    } else {
      if (ins != null) {
        (ins as RxTimers).cancel()
      }
      ins!!.downTime(1, object : RxTimers.DownTimeCallBack<Long> {
        override fun onNext(aLong: Long) {}
        override fun onComplete() {
          canClick = true
        }

        override fun onError() {}
      })
    }
  }

  interface ClickCallBack {
    fun onClick()
  }

}
