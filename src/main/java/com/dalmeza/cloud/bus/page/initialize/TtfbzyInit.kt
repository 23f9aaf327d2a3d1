/*
 * Regional strategy that never requests permissions. After the hint and the check-state load it
 * always calls afterPermissionGranted(false). Device info is initialised only when
 * HMarket.disallowAll is false, and OAID is always initialised.
 */
package com.dalmeza.cloud.bus.page.initialize

import com.android.base.helper.Log
import com.dalmeza.cloud.bus.config.LocalSPData
import com.dalmeza.cloud.bus.function.helper.HMarket
import com.dalmeza.cloud.bus.net.remote.model.VmMj

/**
 * 地方策略
 *
 */
class TtfbzyInit : AInit() {

    override fun startInit() {
        Log.meltezo(TAG, "startInit")
        if (LocalSPData.isFirstOpen) {
            iSplashView?.showPermissionHit()
        } else {
            loadUiStatus()
        }
    }

    override fun afterPermissionHint() {
        Log.meltezo(TAG, "afterPermissionHint")
        loadUiStatus()
    }

    override fun afterPermissionGranted(isGran: Boolean) {
        Log.meltezo(TAG, "afterPermissionGranted")

        // The isGran argument reaching here is false on every path shown in this class.
        if (!HMarket.disallowAll()) {
            //初始化设备信息
            initSystemInfo(isGran, false)
        }
        initOAID()
        onInit()
    }

    private fun loadUiStatus() {

        updatePrivacyShow()

        loadCheckState { vmMj: VmMj? ->

            Log.meltezo(TAG, "loadCheckState=$vmMj")
            // Both branches end in managerHint; a non-null result only also records checkState and
            // clears the delay flag.
            vmMj?.let {
                delayApplyPermission = false
                LocalSPData.checkState = it.isAndroidPass
                managerHint()
            } ?: managerHint()
        }
    }


    private fun managerHint() {
        afterPermissionGranted(false)
    }


}
