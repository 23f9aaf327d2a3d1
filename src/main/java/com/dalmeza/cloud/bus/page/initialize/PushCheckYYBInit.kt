/*
 * Review strategy that always shows the permission hint, then continues through its own onInit
 * without requesting permissions. Device info and OAID are not initialised here.
 */
package com.dalmeza.cloud.bus.page.initialize

import com.android.base.helper.HAppInitTime
import com.android.base.helper.Log

/**
 *
 * 审核
 */

class PushCheckYYBInit : AInit() {

    override fun startInit() {
        Log.meltezo(TAG, "startInit")
        iSplashView?.showPermissionHit()
    }


    override fun afterPermissionHint() {
        Log.meltezo(TAG, "afterPermissionHint")
        onInit()
    }



    /**
     * Intentionally empty; this flow never applies for permissions, so no result is expected.
     */
    override fun afterPermissionGranted(ga: Boolean) {
        Log.meltezo(TAG, "afterPermissionHint")
    }

    /**
     * Replaces the base onInit: records the start time and continues with goON.
     */
    override fun onInit() {

        updatePrivacyShow()
        HAppInitTime.actStart = System.currentTimeMillis()
        goON()
    }


    override fun destory() {
        Log.meltezo(TAG, "destory")
    }

}
