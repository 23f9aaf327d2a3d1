/*
 * Strategy for channel A. It shows the permission hint on first open, then loads the check state.
 * A failed check ends in afterPermissionGranted(false). Otherwise the lock result decides between
 * applyPermission and skipping straight to onInit, and the user record is reported.
 */
package com.dalmeza.cloud.bus.page.initialize

import com.android.base.helper.Log
import com.dalmeza.cloud.bus.config.LocalSPData
import com.dalmeza.cloud.bus.net.remote.model.VmMj
import org.cocos2dx.javascript.AppViewModel

/**
 * A类渠道初始化
 */
class HXInit : AInit() {
    override fun startInit() {
        Log.meltezo(TAG, "startInit")
        if (LocalSPData.isFirstOpen) {
            iSplashView?.showPermissionHit()
        } else {
            loadUiStatus()
        }
    }

    override fun afterPermissionHint() {
        // This strategy clears the first-open flag as soon as the hint is dismissed, rather than
        // waiting for a permission result.
        LocalSPData.isFirstOpen = false
        loadUiStatus()
    }

    override fun afterPermissionGranted(isGran: Boolean) {
        Log.meltezo(TAG, "afterPermissionGranted")
        if (isGran) {
            //初始化设备信息
            initSystemInfo(isGran, false)
        }
        onInit()
    }

    private fun loadUiStatus() {
        updatePrivacyShow()
        initOAID()
        // Unlike the other strategies, this passes true as the second initSystemInfo argument.
        initSystemInfo(false, true)
        loadCheckState { vmMj: VmMj? ->
            Log.meltezo(TAG, "审核状态=$vmMj")
            vmMj?.let {
                permNew = it
                LocalSPData.checkState = it.isAndroidPass
                delayApplyPermission = it.delayApplyPermission
                // A null check-state result takes the default pass=true path, so a failed load
                // still goes through the lock check.
                managerHint(it.isAndroidPass)
            } ?: managerHint()
        }
    }


    private fun managerHint(pass: Boolean = true) {
        if (!pass) {
            afterPermissionGranted(false)
        } else {

            // Locked and not isHm2 applies permissions; locked on Hm2 skips them; unlocked applies
            // them; a null lock skips them.
            checkLock { lock ->
                if (lock != null && lock.locked) {
                    if (!AppViewModel.isHm2()) {
                        applyPermission()
                    } else {
                        afterPermissionGranted(false)
                    }
                } else if (lock != null) {
                    applyPermission()
                } else {
                    afterPermissionGranted(false)
                }
                // The record is sent with the inverse of locked, and not at all when the lock is
                // null.
                if (lock != null) iSplashView?.appUserRecord(!lock.locked)
            }
        }
    }

    override fun needLock() = false
}
