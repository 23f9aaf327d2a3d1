/*
 * Supplies replacement implementations for Android calls that read device IDs, the subscriber ID,
 * Android ID, Wi-Fi SSID/BSSID and installed package or application lists, each taking the
 * original receiver as its first parameter. Every method first asks PrivacySentry's builder
 * whether visitor mode is on; if so it returns an AppInfoData value, an empty string or an empty
 * list without calling the system API. Otherwise telephony IDs are read from the manager once per
 * cache key under a lock and then served from PrivacyProxyUtil's static-parameter cache. Android
 * ID, Wi-Fi and package calls reach the system on every non-visitor call.
 */
package com.dalmeza.cloud.sys.proxy

import android.content.ContentResolver
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.wifi.WifiInfo
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager

import com.android.base.application.BaseApp
import com.android.base.helper.Log
import com.dalmeza.cloud.bus.config.AppInfoData
import com.yl.lib.sentry.hook.PrivacySentry
import com.yl.lib.sentry.hook.util.PrivacyProxyUtil

import kotlin.jvm.JvmStatic

/**
 * Holds no state itself; all entry points live in the nested Proxy object.
 */
open class PrivacyProxyCall {
    object Proxy {
        val TAG = "【PrivacyProxyCall】=="
        var objectImsiLock = Any()
        var objectImeiLock = Any()
        /**
         * The lock objects are used as follows: both getDeviceId overloads share
         * objectDeviceIdLock, getSubscriberId uses objectImsiLock and getImei uses objectImeiLock.
         */
        var objectDeviceIdLock = Any()

        @JvmStatic
        fun getDeviceId(manager: TelephonyManager): String {
            val uid = "TelephonyManager-getDeviceId"
            // 游客模式
            if ((PrivacySentry.Privacy.getBuilder()?.isVisitorModel()) == true) {
                Log.meltezo(TAG, "获取了" + uid)
                return AppInfoData.deviceId
            }
            // Below API 23 the manager is never queried and nothing is cached, so each such call
            // returns "".
            if (Build.VERSION.SDK_INT < 23) {
                return ""
            }
            // The lock makes the check-then-read-then-cache sequence atomic, so concurrent first
            // calls query the manager only once.
            synchronized(objectDeviceIdLock) {
                if (!PrivacyProxyUtil.Util.hasReadStaticParam(uid)) {// 首次调用，读取后写入缓存
                    PrivacyProxyUtil.Util.doFilePrinter(uid, "IMEI-getDeviceId()")
                    var result = ""
                    try {
                        // A null ID becomes "". If the call throws, the finally block still caches
                        // "", the exception propagates, and later calls get "" from the cache.
                        result = manager.deviceId ?: ""
                    } finally {
                        PrivacyProxyUtil.Util.putCacheStaticParam(result, uid)
                    }
                    return result
                } else {
                    //如果存在直接从缓存去取即可
                    PrivacyProxyUtil.Util.doFilePrinter(uid, "IMEI-getDeviceId()", bCache = true)
                    return PrivacyProxyUtil.Util.getCacheStaticParam("", uid)
                }
            }
        }


        @JvmStatic
        fun getDeviceId(manager: TelephonyManager, index: Int): String {
            // The slot index is part of the key, so index 1 caches under
            // "TelephonyManager-getDeviceId-1", apart from the no-argument overload and other
            // slots.
            val uid = "TelephonyManager-getDeviceId-$index"
            // 游客模式
            if ((PrivacySentry.Privacy.getBuilder()?.isVisitorModel()) == true) {
                Log.meltezo(TAG, "获取了" + uid)
                return AppInfoData.deviceId
            }
            if (Build.VERSION.SDK_INT < 23) {
                return ""
            }
            synchronized(objectDeviceIdLock) {
                if (!PrivacyProxyUtil.Util.hasReadStaticParam(uid)) {// 首次调用，读取后写入缓存
                    PrivacyProxyUtil.Util.doFilePrinter(uid, "IMEI-getDeviceId()")
                    var result = ""
                    try {
                        result = manager.getDeviceId(index) ?: ""
                    } finally {
                        PrivacyProxyUtil.Util.putCacheStaticParam(result, uid)
                    }
                    return result
                } else {
                    //如果存在直接从缓存去取即可
                    PrivacyProxyUtil.Util.doFilePrinter(uid, "IMEI-getDeviceId()", bCache = true)
                    return PrivacyProxyUtil.Util.getCacheStaticParam("", uid)
                }
            }

        }

        @JvmStatic
        fun getString(resolver: ContentResolver?, name: String?): String {// android_id
            // Names other than ANDROID_ID pass through unchanged, with a null resolver replaced by
            // the application's resolver.
            if (name != Settings.Secure.ANDROID_ID) {
                return Settings.Secure.getString(resolver ?: BaseApp.instance().contentResolver, name) ?: ""
            }
            val builder = PrivacySentry.Privacy.getBuilder()
            if (builder != null && builder.isVisitorModel()) {
                Log.meltezo(TAG, "获取了ANDROID_ID==" + AppInfoData.androidId)
                return AppInfoData.androidId
            }
            PrivacyProxyUtil.Util.doFilePrinter("ANDROID_ID", "获取了ANDROID_ID", "", false, false)
            // The ANDROID_ID path always reads through BaseApp's resolver, ignoring the resolver
            // argument, and is not cached.
            return Settings.Secure.getString(BaseApp.instance().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        }

        @JvmStatic
        fun getSubscriberId(manager: TelephonyManager): String {// imsi
            val uid = "TelephonyManager-getSubscriberId"
            // 游客模式
            if ((PrivacySentry.Privacy.getBuilder()?.isVisitorModel()) == true) {
                Log.meltezo(TAG, "获取了" + uid)
                // Unlike the device-ID methods, visitor mode yields an empty string here rather
                // than an AppInfoData value.
                return ""
            }
            if (Build.VERSION.SDK_INT < 23) {
                return ""
            }
            synchronized(objectImsiLock) {
                if (!PrivacyProxyUtil.Util.hasReadStaticParam(uid)) {// 首次调用，读取后写入缓存
                    PrivacyProxyUtil.Util.doFilePrinter(uid, "IMSI-getSubscriberId(I)")
                    var result = ""
                    try {
                        result = manager.subscriberId ?: ""
                    } finally {
                        PrivacyProxyUtil.Util.putCacheStaticParam(result, uid)
                    }
                    return result
                } else {
                    //如果存在直接从缓存去取即可
                    PrivacyProxyUtil.Util.doFilePrinter(uid, "IMSI-getSubscriberId(I)", bCache = true)
                    return PrivacyProxyUtil.Util.getCacheStaticParam("", uid)
                }
            }
        }

        @JvmStatic
        fun getSubscriberId(manager: TelephonyManager, index: Int): String {// imsi
            // The index is ignored, so every slot shares the "TelephonyManager-getSubscriberId"
            // cache entry and returns the same value.
            return getSubscriberId(manager)
        }

        @JvmStatic
        fun getSSID(manager: WifiInfo): String? {// wifi ssid
            // PrivacyManage.isVistorModel performs the same builder check, with a missing builder
            // counting as false. doFilePrinter is called in both branches.
            return if (PrivacyManage.isVistorModel) {
                PrivacyProxyUtil.Util.doFilePrinter("getSSID", "SSID")
                AppInfoData.ssid
            } else {
                PrivacyProxyUtil.Util.doFilePrinter("getSSID", "SSID")
                manager.ssid
            }
        }

        @JvmStatic
        fun getBSSID(manager: WifiInfo): String? {// wifi bssid
            // In visitor mode the BSSID is always an empty string.
            return if (PrivacyManage.isVistorModel) {
                PrivacyProxyUtil.Util.doFilePrinter("getBSSID", "getBSSID")
                ""
            } else {
                PrivacyProxyUtil.Util.doFilePrinter("getBSSID", "getBSSID")
                manager.bssid
            }
        }


        @JvmStatic
        fun getImei(manager: TelephonyManager): String {// imei
            val uid = "TelephonyManager-getImei"
            // 游客模式
            if ((PrivacySentry.Privacy.getBuilder()?.isVisitorModel()) == true) {
                Log.meltezo(TAG, "获取了" + uid)
                return AppInfoData.deviceId
            }
            // The IMEI needs API 26, a higher floor than the other telephony reads. Below it, ""
            // is returned without caching.
            if (Build.VERSION.SDK_INT < 26) {
                return ""
            }
            synchronized(objectImeiLock) {
                if (!PrivacyProxyUtil.Util.hasReadStaticParam(uid)) {// 首次调用，读取后写入缓存
                    PrivacyProxyUtil.Util.doFilePrinter(uid, "IMEI-getImei()")
                    var result = ""
                    try {
                        result = manager.imei ?: ""
                    } finally {
                        PrivacyProxyUtil.Util.putCacheStaticParam(result, uid)
                    }
                    return result
                } else {
                    //如果存在直接从缓存去取即可
                    PrivacyProxyUtil.Util.doFilePrinter(uid, "IMEI-getImei()", bCache = true)
                    return PrivacyProxyUtil.Util.getCacheStaticParam("", uid)
                }
            }
        }

        @JvmStatic
        fun getInstalledPackages(manager: PackageManager, flags: Int): List<PackageInfo> {
            // This call is made before the visitor check, so the access is recorded in both modes.
            PrivacyProxyUtil.Util.doFilePrinter("getInstalledPackages", "安装包-getInstalledPackages")
            if (PrivacySentry.Privacy.getBuilder()?.isVisitorModel() == true) {
                Log.meltezo(TAG, "获取了安装包")
                return emptyList()
            }
            return manager.getInstalledPackages(flags)
        }

        @JvmStatic
        fun getInstalledPackagesAsUser(manager: PackageManager, flags: Int, userId: Int): List<PackageInfo> {
            PrivacyProxyUtil.Util.doFilePrinter("getInstalledPackagesAsUser", "安装包-getInstalledPackagesAsUser")
            // userId is ignored and the call delegates to getInstalledPackages, which calls
            // doFilePrinter a second time under its own label.
            return getInstalledPackages(manager, flags)
        }

        @JvmStatic
        fun getInstalledApplications(manager: PackageManager, flags: Int): List<ApplicationInfo> {
            PrivacyProxyUtil.Util.doFilePrinter("getInstalledApplications", "安装包-getInstalledApplications")
            // Visitor mode returns an empty list, so callers see no applications rather than an
            // error.
            if (PrivacySentry.Privacy.getBuilder()?.isVisitorModel() == true) {
                Log.meltezo(TAG, "安装包-getInstalledApplications")
                return emptyList()
            }
            return manager.getInstalledApplications(flags)
        }

        @JvmStatic
        fun getInstalledApplicationsAsUser(manager: PackageManager, flags: Int, userId: Int):
                List<ApplicationInfo> {
            PrivacyProxyUtil.Util.doFilePrinter("getInstalledApplicationsAsUser", "安装包-getInstalledApplicationsAsUser")
            // userId is ignored, and the visitor check and system call happen in
            // getInstalledApplications.
            return getInstalledApplications(manager, flags)
        }
    }
}
