/*
 * Default strategy with no first-open hint or remote check. It marks the check as passed, uses an
 * empty VmMj without delay and applies permissions at once.
 */
package com.dalmeza.cloud.bus.page.initialize

import com.android.base.helper.Log
import com.dalmeza.cloud.bus.config.LocalSPData
import com.dalmeza.cloud.bus.net.remote.model.VmMj

/**
 * 普通初始化
 *
 */
class NormalInit : AInit() {


    override fun startInit() {
        loadUiStatus()
    }

    override fun afterPermissionHint() {
        Log.meltezo(TAG, "afterPermissionHint")
        loadUiStatus()
    }

    override fun afterPermissionGranted(grant: Boolean) {
        Log.meltezo(TAG, "afterPermissionGranted")
        //初始化设备信息
        initSystemInfo(grant, false)
        onInit()
    }


    private fun loadUiStatus() {

        updatePrivacyShow()
        //初始化设备信息
        initSystemInfo(false, false)
        initOAID()
        // The check state is set locally as passing instead of being loaded with loadCheckState.
        LocalSPData.checkState = true
        permNew = VmMj()
        delayApplyPermission = false
        applyPermission()
    }


}
