/*
 * Requests Android runtime permissions for phone state, fine location and storage, plus the two
 * calendar permissions, and reports the outcome through a DCall<Boolean>. applyPermission returns
 * true at once when all three basic permissions are held; otherwise it may skip asking again on a
 * day already recorded, and then hands off to finalApply. finalApply requests either all three or
 * a configured subset, and on denial checkResult either sends the user to app settings after a
 * toast or reports the phone-state grant and records today's day-of-year. applyCalendar follows a
 * similar path for calendar access. The object shares one lazily created Handler for the delayed
 * settings launches.
 */
package com.dalmeza.cloud.bus.function.helper

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.provider.Settings
import com.android.base.helper.I18nCalendar
import com.android.base.helper.Log
import com.android.base.helper.Toast
import com.android.base.permissions.RxPermissions
import com.android.base.utils.DCall
import com.dalmeza.cloud.bus.config.LocalSPData
import com.dalmeza.cloud.bus.function.strategy.FunctionSingle
import com.dalmeza.cloud.bus.net.remote.model.VmMj

object MPermission {

    /**
     * Request code given to startActivityForResult when the settings screen is opened for the
     * three basic permissions; calendar launches use the next code, so the two returns can be told
     * apart.
     */
    const val PERMISSION_REQUEST_INIT = 3000


    const val PERMISSION_REQUEST_INIT_CALENDAR = 3001

    val TAG = MPermission::class.java.simpleName

    var mmConfig: VmMj? = null

    /**
     * 如果设置为真，则需要手动权限申请
     */
    fun setConfig(delay:Boolean) {
      // Stored in LocalSPData and read back by isDelayApplyPermission; no other code in this
      // object consults it.
      LocalSPData.delayApplyPermission = delay
    }

   fun isDelayApplyPermission():Boolean {
        return LocalSPData.delayApplyPermission
    }

    private var handler: Handler? = null

    /**
     * Handler() binds to the Looper of the thread that first calls this, so every delayed settings
     * launch runs on that thread.
     */
    fun getHandler(): Handler {
        if (handler == null) {
            handler = Handler()
        }
        return handler!!
    }

    /**
     * A missing permNew is replaced with a default PermNew() so the flags below are never null.
     */
    fun applyPermission(activity: Activity?, vmMj: VmMj?, call: DCall<Boolean>) {
        var applyPermission2 = vmMj?.permNew
        if (applyPermission2 == null) {
            applyPermission2 = VmMj.PermNew()
        }
        val applyPermission = applyPermission2

        activity ?: return
        if (activity.isDestroyed) {
            return
        }
        // True unless all three flags are set. For example, location=true, phone=true and
        // storage=false gives true, which makes the daily throttle below apply.
        val onceDayApply = !(applyPermission.location && applyPermission.phone && applyPermission.storage)//onceDayApply 表示未全选
        // Compared with LocalSPData.checkPermission, which checkResult writes once a request round
        // ends without sending the user to settings.
        val todayOfYear = I18nCalendar.now().dayOfYear()
        val rxPerm = RxPermissions(activity)

        //是否有所有设置的权限
        val grantedPhone = rxPerm.isGranted(Manifest.permission.READ_PHONE_STATE)
        val grantedLocation = rxPerm.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        val grantedStorage = rxPerm.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // Already fully granted: no request is made and no day is recorded.
        if (grantedPhone && grantedLocation && grantedStorage) {
            call.back(true)

            return
        }

        // The throttle applies only when the config is not all-selected and dayApplyPermession()
        // is positive. Only the day-of-year is compared, so the year plays no part.
        val permissionDay = FunctionSingle.instance.function.dayApplyPermession()
        if (onceDayApply && permissionDay > 0) {
            val diffDay = todayOfYear - LocalSPData.checkPermission
            if (diffDay != 0) {
                finalApply(activity, call, rxPerm, vmMj)
            } else {
                // Same day as the recorded one (e.g. stored 120, today 120, diff 0): no prompt is
                // shown, and only the phone-state grant is reported.
                call.back(rxPerm.isGranted(Manifest.permission.READ_PHONE_STATE))
            }
        } else {
            finalApply(activity, call, rxPerm, vmMj)
        }

    }

    private fun finalApply(
        activity: Activity, call: DCall<Boolean>, rxPerm: RxPermissions,
        vmMj: VmMj?,
    ) {

        Log.d("申请权限==$vmMj")

        // This default has all flags false, so with no permNew, checkResult finds nothing missing
        // and goes straight to the callback and the day record.
        var finalApplyPermission = vmMj?.permNew
        if (finalApplyPermission == null) {
            finalApplyPermission = VmMj.PermNew(false, false, false)
        }
        // Chooses between a fixed request for all three permissions and a subset taken from
        // vmMj.applyPermission.
        val goConfig:Boolean = vmMj?.goOcpcConfig ?: false
        android.util.Log.e(TAG, "goConfig=$goConfig")
        if (!goConfig) {
            // RxPermissions.request emits a single boolean, which is true only when every listed
            // permission is granted.
            rxPerm
                .request(
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe { b ->
                    if (b) {
                        call.back(rxPerm.isGranted(Manifest.permission.READ_PHONE_STATE))
                    } else {
                        checkResult(activity, call, finalApplyPermission, rxPerm)
                    }
                }
        } else {
            // The flags here only decide what is requested; the flags in permNew decide what
            // checkResult treats as required.
            val applyPermissionq = vmMj?.applyPermission ?: VmMj.ApplyPermission()

            android.util.Log.e(TAG, "applyPermission------")
            // Shared by every branch below, so success always reports the phone-state grant, and
            // any denial goes through checkResult.
            val callback = { b: Boolean ->
                android.util.Log.e(TAG, "applyPermission------a=$b")
                Log.d("申请权限结果排列组合==${b}")
                if (b) {
                    call.back(rxPerm.isGranted(Manifest.permission.READ_PHONE_STATE))
                } else {
                    checkResult(activity, call, finalApplyPermission, rxPerm)
                }

            }

            android.util.Log.e(TAG, "applyPermission------b-----")
            // Larger combinations are tested first. For example, phone and location set with
            // storage unset fails this test and matches the next one.
            if (applyPermissionq.phone && applyPermissionq.location && applyPermissionq.storage) {
                rxPerm
                    .request(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .subscribe { b -> callback(b) }

            } else if (applyPermissionq.phone && applyPermissionq.location) {
                rxPerm
                    .request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe { b -> callback(b) }

            } else if (applyPermissionq.phone && applyPermissionq.storage) {
                rxPerm
                    .request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe { b -> callback(b) }

            } else if (applyPermissionq.location && applyPermissionq.storage) {
                rxPerm
                    .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe { b -> callback(b) }

            } else if (applyPermissionq.phone) {
                rxPerm.request(Manifest.permission.READ_PHONE_STATE)
                    .subscribe { b -> callback(b) }

            } else if (applyPermissionq.location) {
                rxPerm.request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe { b -> callback(b) }

            } else if (applyPermissionq.storage) {
                rxPerm.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe { b -> callback(b) }
            } else {
                // With no flag set, nothing is requested, checkResult is skipped and no day is
                // recorded.
                call.back(false)
            }
        }


    }

    private fun checkResult(
        activity: Activity,
        call: DCall<Boolean>,
        applyPermission: VmMj.PermNew,
        rxPerm: RxPermissions,
    ) {
        // Builds a hint that names each permission that is configured in permNew but not granted,
        // in the order phone, storage, location, between a fixed prefix and suffix.
        val sf = StringBuilder()

        sf.append("点击权限并打开")
        if (applyPermission.phone && !rxPerm.isGranted(Manifest.permission.READ_PHONE_STATE)) {// phone

            sf.append(" \"电话\" ")
        }
        if (applyPermission.storage && !rxPerm.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            sf.append(" \"存储\" ")
        }
        if (applyPermission.location && !rxPerm.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            sf.append(" \"位置\" ")
        }
        sf.append("权限")

        // If any configured permission is still missing, the hint is shown and settings are
        // opened; call is not invoked on this path.
        if (applyPermission.phone && !rxPerm.isGranted(Manifest.permission.READ_PHONE_STATE)) {// phone

            applyHint(activity, sf.toString())
        } else if (applyPermission.location && !rxPerm.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            applyHint(activity, sf.toString())
        } else if (applyPermission.storage && !rxPerm.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            applyHint(activity, sf.toString())
        } else {
            // Nothing configured is missing. Recording today lets applyPermission's throttle skip
            // further prompts for the rest of this day-of-year.
            call.back(rxPerm.isGranted(Manifest.permission.READ_PHONE_STATE))
            val todayOfYear = I18nCalendar.now().dayOfYear()
            LocalSPData.checkPermission = todayOfYear
        }
    }


    fun applyCalendar(activity: Activity?, call: DCall<Boolean>) {
        activity ?: return
        if (activity.isDestroyed) {
            return
        }
        val rxPerm = RxPermissions(activity)
        //是否有所有设置的权限
        val grantedPhone = rxPerm.isGranted(Manifest.permission.WRITE_CALENDAR)
        val grantedLocation = rxPerm.isGranted(Manifest.permission.READ_CALENDAR)


        if (grantedPhone && grantedLocation) {
            call.back(true)

            return
        }

        // The flag is read before it is cleared, so only the very first request falls back to a
        // plain false on denial; every later denial is checked for a rationale.
        val fistApply = LocalSPData.firstapplycanlendar
        LocalSPData.firstapplycanlendar = false
        rxPerm
            .request(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
            .subscribe { b ->
                if (b) {
                    call.back(true)
                } else {
                    if (fistApply) {
                        call.back(false)
                    } else {
                        val showRequestPermissionRationale =
                            rxPerm.shouldShowRequestPermissionRationaleImplementation(
                                activity,
                                Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR
                            )
                        // After an earlier denial, no rationale normally means the user chose not
                        // to be asked again, so settings are opened with the calendar request code
                        // and call is not invoked.
                        if (!showRequestPermissionRationale) {
                            applyHint(
                                activity,
                                "请在应用设置界面，手动打开日历权限",
                                PERMISSION_REQUEST_INIT_CALENDAR
                            )
                        } else {
                            call.back(false)
                        }

                    }
                }
            }

    }


    /**
     * 提示权限相关
     */
    fun applyHint(activity: Activity?, hint: String) {
        // The toast is shown first and settings open one second later, so the message appears
        // before the screen changes.
        Toast.showLong(hint)
        getHandler().postDelayed({
            startSettings(activity, PERMISSION_REQUEST_INIT)
        }, 1000)
    }

    /**
     * 提示权限相关
     */
    fun applyHint(activity: Activity?, hint: String, code: Int) {
        // Same as the two-argument form, but the caller chooses the request code returned to the
        // activity.
        Toast.showLong(hint)
        getHandler().postDelayed({
            startSettings(activity, code)
        }, 1000)
    }


    /**
     * A null activity does nothing. Otherwise this app's details page in system settings opens,
     * and its return arrives with the given request code.
     */
    fun startSettings(activity: Activity?, code: Int) {
        activity ?: return
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri: Uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        activity.startActivityForResult(intent, code)

    }
}
