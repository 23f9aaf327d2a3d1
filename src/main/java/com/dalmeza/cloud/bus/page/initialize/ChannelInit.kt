/*
 * Channel-specific startup strategy. On first open it asks the splash view for the permission hint
 * and resumes in afterPermissionHint; on later opens it goes straight to loadUiStatus.
 * loadUiStatus fetches the check state. A passing VmMj goes through checkLock into
 * managePermission, which sets permNew.goOcpcConfig and delayApplyPermission before calling
 * applyPermission. A failing VmMj goes to afterPermissionGranted(false) and so to onInit.
 */
package com.dalmeza.cloud.bus.page.initialize

import com.android.base.helper.Log
import com.dalmeza.cloud.bus.config.LocalSPData
import com.dalmeza.cloud.bus.function.helper.HMarket
import com.dalmeza.cloud.bus.function.helper.MPermission
import com.dalmeza.cloud.bus.net.remote.model.VmLock
import com.dalmeza.cloud.bus.net.remote.model.VmMj

/**
 *
 * 渠道初始化
 */

class ChannelInit : AInit() {

    override fun startInit() {
        Log.meltezo("${TAG}ChannelInit")
        // The first-open flag is cleared in ConfigContext.afterPermissionGranted, not here, so the
        // hint shows again until a permission result arrives.
        if (LocalSPData.isFirstOpen) {
            iSplashView?.showPermissionHit()
        } else {
            loadUiStatus()
        }
    }

    override fun afterPermissionHint() {
        loadUiStatus()
    }

    override fun afterPermissionGranted(isGran: Boolean) {
        Log.d("${TAG}afterPermissionGranted")
        if (isGran) {
            //初始化设备信息
            initSystemInfo(isGran, false)
        }
        // onInit runs whether or not permissions were granted; device info is only re-initialised
        // on a grant.
        onInit()
    }

    override fun needLock() = false

    private fun loadUiStatus() {
        updatePrivacyShow()
        //初始化设备信息
        initSystemInfo(false, false)
        initOAID()
        // A null result falls back to managerHint with a default VmMj, and that object's
        // isAndroidPass decides the branch.
        loadCheckState { vmMj ->
            Log.d("${TAG}审核状态=$vmMj")
            vmMj?.let {
                permNew = vmMj
                LocalSPData.checkState = it.isAndroidPass
                managerHint(it)
            } ?: managerHint()
        }
    }

    private fun managerHint(vmMj: VmMj = VmMj()) {

        Log.e(TAG, "vmMj.isAndroidPass=" + vmMj.isAndroidPass)
        if (vmMj.isAndroidPass) {

            // appUserRecord(true) runs after managePermission has already called applyPermission.
            checkLock { lock ->
                managePermission(lock, vmMj)
                iSplashView?.appUserRecord(true)
            }
        } else {
            afterPermissionGranted(false)
        }
    }

    private fun managePermission(locked: VmLock?, vmMj: VmMj) {
        Log.d("处理配置: $locked")
        val applyPermission = vmMj.applyPermission
        var ocpcConfig = false

        // When location, phone and storage are all true, ocpcConfig stays false.
        if (applyPermission.location && applyPermission.phone && applyPermission.storage) {

        } else {
            val deOcpc = applyPermission.deOcpc
            android.util.Log.e(TAG, "deOcpc=" + deOcpc)
            if (deOcpc) {
                // A null lock gives false here, because null == false is false; only a lock whose
                // ocpc is exactly false yields true.
                ocpcConfig = locked?.ocpc == false
            } else
                ocpcConfig = true
        }




        permNew?.let {
            it.goOcpcConfig = ocpcConfig
        };Log.e(TAG, "permNew?.goOcpcConfig=" + permNew?.goOcpcConfig)
        // Delay is true only if the config allows applying, the lock is locked or KS/BD start
        // holds, and vmMj.delayApplyPermission is true. Example: locked=true and delay=true gives
        // true and stores vmMj in MPermission.mmConfig.
        delayApplyPermission = if (vmMj.noApplyPermission()) false else {

            if((locked?.locked==true)||HMarket.isStartKS()||HMarket.isStartBD()){
                android.util.Log.e(TAG, "locked?.locked=" + locked?.locked)
                val delay = vmMj.delayApplyPermission
                if (delay) {
                    MPermission.mmConfig = vmMj
                }
                delay

            }else{
                false
            }

        }
        Log.e(TAG, "delayApplyPermission=" + delayApplyPermission)
        applyPermission()
    }
}
