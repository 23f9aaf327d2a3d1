/*
 * Holds business settings as properties delegated to MMKVData helpers, each keyed by a string
 * equal to its property name, with a default wherever the helper gets a second argument.
 * saveConfig copies a received VmConf into these properties field by field. It does nothing on a
 * null config, and it keeps the current ad ids unless the incoming ones are non-null and
 * non-empty. toConfigString reads the properties back into one line of text.
 */
package com.dalmeza.cloud.bus.config

import com.android.base.application.PkgModifyManager
import com.dalmeza.cloud.bus.net.remote.model.VmAdId
import com.dalmeza.cloud.bus.net.remote.model.VmConf
import com.dalmeza.cloud.sys.mmkv.MMKVData

/**
 * 业务setting配置 Setting Data
 */
object BusConfData: MMKVData("BusConfData") {

    /**
     * 热启动时长(MS)
     */
    var hotTime by long("hotTime", -1L)

    /**
     * 广告加载超时时间(MS)
     */
    var splashAdTimeOut by long("splashAdTimeOut", 0L)

    /**
     * 大厅广告开关状态
     */
    var isShow by boolean("isShow")

    /**
     * 邀请页面描述
     */
    var invitePageDescription by string("invitePageDescription")
    /**
     * 实名认证描述
     */
    var realNameAuthentication by string("realNameAuthentication")

    /**
     * 扫码浏览视频限制
     */
    var scanVideoLimit by int("scanVideoLimit", 15)

    /**
     * QQ
     */
    var qq by string("qq")

    /**
     * 是否显示广告与TT马甲的广告开关
     */
    var isShowAd by int("isShowAd", 1)

    /**
     * QQ的Key
     */
    var qqAndroidKey by string("qqAndroidKey")

    /**
     * 赚钱界面中的规则图文详情
     */
    var earnPageRule by string("earnPageRule")

    /**
     * 企业信息
     */
    var company by string("company", PkgModifyManager.strategy().companyName())

    /**
     * 是否打csj标
     */
    var isTick by boolean("isTick")

    /**
     * 是否提示实名认证
     */
    var realNameHint by boolean("realNameHint")

    /**
     * 广告超限提示信息
     */
    var limitAdExposureMsg by string("limitAdExposureMsg", "观看广告次数达到上限～")

    /**
     * 广告Ids
     */
    var androidAdIds by obj("androidAdIds", VmAdId().apply {
        // These ids are the default handed to obj, kept until saveConfig receives a non-empty
        // androidAdIds.
        ttAppId = "YOUR_TT_APP_ID"
        gdtAppId = "YOUR_GDT_APP_ID"
        ksAppId = "YOUR_KS_APP_ID"
    })

    /**
     * 客服url
     */
    var kfUrl by string("kfUrl")

    /**
     * 状态栏弹出分钟
     */
    var notifyUserTime by long("notifyUserTime", 400L)

    /**
     * 数据保存
     */
    fun saveConfig(conf: VmConf?) {
        // A null config returns before any write, so every stored value stays as it was.
        conf ?: return
        // Apart from androidAdIds, the fields are assigned without any check, so an empty string
        // or a zero in conf replaces the current value.
        hotTime = conf.hotTime
        splashAdTimeOut = conf.splashAdTimeOut
        isShow = conf.isShow
        invitePageDescription = conf.invitePageDescription
        realNameAuthentication = conf.realNameAuthentication
        scanVideoLimit = conf.scanVideoLimit
        qq = conf.qq
        isShowAd = conf.isShowAd
        qqAndroidKey = conf.qqAndroidKey
        earnPageRule = conf.earnPageRule
        company = conf.company
        isTick = conf.isTick
        realNameHint = conf.realNameHint
        limitAdExposureMsg = conf.limitAdExposureMsg
        // The !! reads are reached only after the null check, and emptiness is decided by VmAdId's
        // own isEmpty. For example, a conf whose androidAdIds is null keeps the ids set above.
        if (conf.androidAdIds != null && !conf.androidAdIds!!.isEmpty()) {
            androidAdIds = conf.androidAdIds!!
        }
        // These last two writes happen whether or not the ad ids were replaced.
        kfUrl = conf.kfUrl
        notifyUserTime = conf.notifyUserTime

    }
    /**
     * 信息输出
     */
    fun toConfigString(): String {
        // Lists the saved fields except earnPageRule and notifyUserTime, reading each one's
        // current value at call time.
        return "BusConfData(" +
                "hotTime=$hotTime, " +
                "splashAdTimeOut=$splashAdTimeOut, " +
                "isShow=$isShow, " +
                "invitePageDescription='$invitePageDescription', " +
                "realNameAuthentication='$realNameAuthentication', " +
                "scanVideoLimit=$scanVideoLimit, " +
                "qq='$qq', " +
                "isShowAd=$isShowAd, " +
                "qqAndroidKey=$qqAndroidKey, " +
                "company=$company, " +
                "isTick=$isTick, " +
                "realNameHint=$realNameHint, " +
                "limitAdExposureMsg='$limitAdExposureMsg', " +
                "androidAdIds=$androidAdIds, " +
                "kfUrl=$kfUrl" +
                ")"
    }


}
