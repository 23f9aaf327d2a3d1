/*
 * Works out the distribution channel of the installed package and stores it in AppInfoData.
 * Sources are tried in a fixed order, the first non-empty one wins, and a built-in default ends
 * the chain. The first channel ever found is kept in LocalSPData, so after an update oldChannel
 * keeps that first value while channel follows the current package.
 */
package com.dalmeza.cloud.sys.utils

import android.content.Context
import android.util.Log
import com.android.base.application.BaseApp
import com.android.base.application.PkgModifyManager
import com.android.base.utils.Str
import com.bytedance.hume.readapk.HumeSDK
import com.kwai.monitor.payload.TurboHelper
import com.leon.channel.reader.ChannelReader
import com.dalmeza.cloud.bus.config.AppInfoData
import com.dalmeza.cloud.bus.config.LocalSPData
import com.meituan.android.walle.WalleChannelReader
import java.io.File

object ChannelUtils {

    var TAG = "ChannelUtils"

    /**
     * 更新市场后，应该塞如正确的之前的市场
     */
    fun getChannel(context: Context?): String {

        // Order matters: TurboHelper, then the channel written into the APK file, then HumeSDK,
        // then Walle; each later source is read only if all earlier ones gave an empty string.
        var channel: String = TurboHelper.getChannel(BaseApp.instance()) ?: ""
        if (Str.empty(channel)) {
            channel = getGDTChannel(BaseApp.instance())
            if (Str.empty(channel)) {
                channel = HumeSDK.getChannel(BaseApp.instance()) ?: ""
                if (Str.empty(channel)) {
                    channel = WalleChannelReader.getChannel(BaseApp.instance()) ?: ""
                }

            }
        }

        // Fallback when no source gives a channel: the strategy's appEngName() followed by
        // "honor".
        if (Str.empty(channel)) channel = PkgModifyManager.strategy().appEngName()+"honor"

        val oldChannel: String = LocalSPData.beforeUpdateMarket
        // An empty stored value means no earlier run saved one, so the current channel becomes
        // both channel and oldChannel and is saved; otherwise the saved value is kept as
        // oldChannel.
        if (Str.empty(oldChannel)) {
            Log.e(TAG, "beforeUpdateMarket channel=$channel")
            AppInfoData.channel = channel
            AppInfoData.oldChannel = channel
            LocalSPData.beforeUpdateMarket = channel
        } else {
            Log.e(TAG, "channel=$channel")
            AppInfoData.channel = channel
            AppInfoData.oldChannel = oldChannel
        }

        return channel
    }


    /*-------------------GDT-----------------------**/

    /**
     * 获取广点通渠道信息
     */
    private fun getGDTChannel(context: Context): String{
        return getChannel(getApkPath(context))
    }


    fun getChannel(apkPath: String?): String {
        if (Str.empty(apkPath)) return ""
        return getChannel(File(apkPath!!))
    }


    private fun getChannel(apkFile: File): String{
        // Tries the V2 read first and falls back to V1; if both find nothing, the result is an
        // empty string rather than null.
        var channel = ChannelReader.getChannelByV2(apkFile)
        if (channel == null) {
            channel = ChannelReader.getChannelByV1(apkFile)
        }
        if (channel == null) {
            channel = ""
        }
        return channel
    }


    /**
     * 获取apk包存储路径
     */
    private fun getApkPath(context: Context): String? {
        var path: String? = null
        try {
            // A missing applicationInfo or sourceDir returns null at once; a thrown error is
            // printed and also leaves the result null.
            path = context.applicationInfo?.sourceDir?:return null
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return path
    }

    /*-------------------GDT-----------------------**/

}
