/*
 * Sorts the build's channel string, AppInfoData.channel, into store and promotion groups and
 * combines these with review-state flags. Exact store checks compare the channel with the
 * strategy's appEngName() plus a fixed suffix. Prefix and suffix checks test the channel text
 * directly, most of them after lowercasing with the default locale. Composite methods such as
 * isMarketChannel and disallowAll are built only from these checks, and HParams.putDefault sends
 * disallowAll as isPassAndMarket.
 */
package com.dalmeza.cloud.bus.function.helper

import android.util.Log
import com.android.base.application.PkgModifyManager
import com.android.base.utils.Str
import com.dalmeza.cloud.bus.config.AppInfoData
import com.dalmeza.cloud.bus.config.LocalSPData
import java.util.Locale

/**
 * 渠道
 */
object HMarket {
    var TAG = "HMarket"

    /**
     * 主流应用商店渠道
     */
    fun isOv(): Boolean {
        // True when the channel equals appEngName() followed by any of six fixed suffixes; for an
        // app name abc, abc360 matches but 360 alone does not.
        return Str.equals(
            AppInfoData.channel,
            PkgModifyManager.strategy().appEngName() + "oppo"
        ) || Str.equals(AppInfoData.channel, PkgModifyManager.strategy().appEngName() + "vivo")
                || Str.equals(
            AppInfoData.channel,
            PkgModifyManager.strategy().appEngName() + "huawei"
        ) || Str.equals(AppInfoData.channel, PkgModifyManager.strategy().appEngName() + "xiaomi")
                || Str.equals(
            AppInfoData.channel,
            PkgModifyManager.strategy().appEngName() + "baidu"
        ) || Str.equals(AppInfoData.channel, PkgModifyManager.strategy().appEngName() + "360")
    }

    fun isYYB(): Boolean {
        return Str.equals(
            AppInfoData.channel,
            PkgModifyManager.strategy().appEngName() + "yingyongbao"
        )
    }

    /**
     * 放宽自己
     */
    fun isFBZY(): Boolean {
        // Matched case-sensitively, unlike the lowercased checks below; an empty channel returns
        // false before endsWith runs.
        return if (Str.empty(AppInfoData.channel)) {
            false
        } else AppInfoData.channel.endsWith("fbzy")
    }

    /**
     * 放宽中的头条渠道
     */
    fun isTTFBZY(): Boolean {
        return if (Str.empty(AppInfoData.channel)) {
            false
        } else AppInfoData.channel.lowercase(Locale.getDefault()).endsWith("ttfbzy")
    }

    fun isStartKS(): Boolean {
        return if (Str.empty(AppInfoData.channel)) {
            false
        } else AppInfoData.channel.lowercase(Locale.getDefault()).startsWith("ks")
    }


    fun isStartBD(): Boolean {
        if (Str.empty(AppInfoData.channel)) {
            return false
        } else {
            // Logs the raw and the lowercased channel at error level on every call.
            Log.e(TAG, "channel=" + AppInfoData.channel)
            Log.e(
                TAG,
                "channel.lowercase(Locale.getDefault())=" + AppInfoData.channel.lowercase(
                    Locale.getDefault()
                )
            )
            return AppInfoData.channel.lowercase(Locale.getDefault()).startsWith("bd")
        }
    }


    /**
     * vivo商店
     */
    fun isViVo(): Boolean {
        return Str.equals(
            AppInfoData.channel,
            PkgModifyManager.strategy().appEngName() + "vivo"
        )
    }

    /**
     * oppo商店
     */
    fun isOppo(): Boolean {
        return Str.equals(
            AppInfoData.channel,
            PkgModifyManager.strategy().appEngName() + "oppo"
        )
    }

    fun isHuaWei(): Boolean {
        return Str.equals(
            AppInfoData.channel,
            PkgModifyManager.strategy().appEngName() + "huawei"
        )
    }

    fun isXiaoMi(): Boolean {
        return Str.equals(
            AppInfoData.channel,
            PkgModifyManager.strategy().appEngName() + "xiaomi"
        )
    }

    fun isHonor(): Boolean {
        return Str.equals(
            AppInfoData.channel,
            PkgModifyManager.strategy().appEngName() + "honor"
        )
    }


    /**
     * OppoVivo
     */
    fun isOppoVivo(): Boolean {
        return Str.equals(
            AppInfoData.channel,
            PkgModifyManager.strategy().appEngName() + "vivo"
        ) || Str.equals(AppInfoData.channel, PkgModifyManager.strategy().appEngName() + "oppo")
    }


    /**
     * A类渠道
     */
    fun isChannelA(): Boolean {
        // Four exact store checks; the store matched by isOppo is not in this group.
        return isHuaWei() || isXiaoMi() || isViVo() || isHonor()
    }

    /**
     * 是否处于审核期
     */
    fun isChecking(): Boolean {
        // Review counts as ongoing whenever the stored checkState is false.
        return !LocalSPData.checkState
    }

    /**
     * 是否处于应用宝审核期
     */
    fun isYYBChecking(): Boolean {
        return PkgModifyManager.strategy().isYYBPushCheck()
    }

    /**
     * 是否是市场渠道包
     */
    fun isMarketChannel(): Boolean {
        return isOv() || isYYB() || isFBZY() || isStartKS() || isStartBD()
    }

    fun getSplashMarketChannel(): Boolean {
        // Same as isMarketChannel but without isFBZY.
        return isOv() || isYYB() || isStartKS() || isStartBD()
    }


    /**
     * 是否全部禁止
     */
    fun disallowAll(): Boolean {
        // True if the strategy reports the push-check state, or if the channel passes isYYB or
        // isOv while isChecking holds; an isOv channel with checkState false gives true.
        return isYYBChecking()   // 应用宝审核期
                || ((isYYB() || isOv()) && isChecking())
    }

    /** 是否飞往赚
     */
    fun feiwangzhuan(): Boolean {
        //有锁屏
        var marketFile = false
        // Only the three stores tested here can give true, and then only when AppInfoData.locked
        // is set.
        if (isHuaWei() || isXiaoMi() || isHonor()) { //是安卓目标渠道
            marketFile = AppInfoData.locked
        }
        return marketFile
    }

    /**
     * True for the isYYB channel, fbzy-suffixed channels and channels starting with bd.
     */
    val showLoginHint: Boolean
        get() = isYYB() || isFBZY() || isStartBD()
}
