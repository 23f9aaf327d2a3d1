package com.dalmeza.cloud.bus.page

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.widget.FrameLayout
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.ad.AdManager
import com.dalmeza.cloud.bus.ad.base.AdSplash
import com.dalmeza.cloud.bus.ad.interfaces.ISplashEvent
import com.dalmeza.cloud.bus.ad.utils.Pos
import com.dalmeza.cloud.bus.config.BusConfData
import com.dalmeza.cloud.bus.function.helper.hit.HHit
import com.dalmeza.cloud.bus.page.base.BaseActivity

/**
 * 热启动广告页
 */
class SplashHotActivity : BaseActivity() {
    private var mContainer: FrameLayout? = null
    private var timer: ToHomeTimer? = null

    override fun setLayoutResourceID(): Int {
        return R.layout.layout_splash
    }

    override fun initData() {
        mContainer = findView(R.id.layout_splash_container)
        loadAd()
        initToHomeTimer()
        HHit.appPageView(hitPage())
    }

    private fun loadAd() {
        AdManager.ensureAdSdkIsValid()
        AdSplash.with(this, hitPage(), 0, mContainer, Pos.SPLASH, object : ISplashEvent() {
            override fun click() {
                close()
            }

            override fun dismiss() {
                close()
            }

        }).successCall {
            tryCloseTimer()
        }.errorCall {
            close()
        }.load()
    }

    override fun onDestroy() {
        tryCloseTimer()
        super.onDestroy()
    }

    private fun initToHomeTimer() {
        try {
            if (timer == null) {
                timer = ToHomeTimer(BusConfData.splashAdTimeOut.toLong(), 1000)
                timer?.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class ToHomeTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(l: Long) {

        }

        override fun onFinish() {
            //进入首页
            close()
            timer = null
        }

    }

    private fun tryCloseTimer() {
        timer?.apply {
            cancel()
            timer = null
        }
    }

    private fun close() {
        if (!isDestroyed) {
            finish()
        }
    }

    companion object {
        operator fun invoke(activity: Activity?) {
            activity?.apply {
                val intent = Intent(activity, SplashHotActivity::class.java)
                startActivity(intent)
            }
        }
    }

    private fun hitPage(): String {
        return "hotSplash"
    }
}
