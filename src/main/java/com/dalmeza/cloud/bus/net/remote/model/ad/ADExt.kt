/*
 * Holds the extended settings of one ad as the server sends them, mostly strings, URL lists and
 * integer flags. The helper methods turn those flags into booleans: showAdSource,
 * defaultAdTwiceJump, gdtDownload and iconRight count as on only when they equal 1. extendType is
 * one integer matched against 2, 3, 4 and 6, so at most one of the template, reward-video,
 * full-video and TT-native checks is true. clickId and hasClick are marked transient, so
 * serializers that honor that modifier skip them.
 */
package com.dalmeza.cloud.bus.net.remote.model.ad

import com.android.base.utils.Str
import com.dalmeza.cloud.bus.net.model.BaseVm
import kotlin.jvm.Transient

class ADExt : BaseVm() {
    var posId // api 位置id
            : String? = null
    var bakPosId // 备用位置id
            : String? = null
    var templateImgSize // 模板大图
            = 0
    var preType
            = 0
    var style // 模板样式
            = 0
    var title: String? = null
    var content: String? = null
    var clkUrl: String? = null
    var imgUrl: List<String?>? = null
    var impTrackUrl: List<String?>? = null
    var clkTrackUrl: List<String?>? = null
    var startDownloadMonitorUrls: List<String?>? = null
    var finishDownloadMonitorUrls: List<String?>? = null
    var startInstallMonitorUrls: List<String?>? = null
    var endInstallMonitorUrls: List<String?>? = null
    var appActiveMonitorUrls: List<String?>? = null
    var activationTime = 0
    var appPkgName: String? = null
    var downloadUrl: String? = null
    var appId: String? = null
    var url // 广告跳转地址
            : String? = null
    var shareImgUrl // 网页分享图地址
            : String? = null
    var shareType = 0
    var styleType: Int = 0 // 0上图下字 1左图右字
    var shareReadGold: Int = 0// 分享阅读奖励
    var shareTimes: Int = 0// 分享次数
    var detailPageShare: Boolean = false// 详情页是否分享
    
    var gdtDownload = 0 // 是否调起广点通下载
    
    @Transient
    var clickId: String? = null // 上报活动点击
    var deeplinkUrl: String? = null // deeplink链接
    var deeplinkOpenType: String? = null
    var deeplinkPkgName: String? = null
    var onlyDeeplink = 0 //1 : 是 只调起第三方
    var rewardType = 0
    var adIcon: String? = null
    var iconRight: Int = 0 // 1 右侧展示
    var adTag: String? = null // adTag 角标
    var goldCondition: Int = 0
    
    var logoUrl: String? = null
    var videoSize: String? = null
    var playNum = 0
    var showAdSource = 0
    var adSource: String? = null
    var showCtaButton // 行动按钮
            = false
    var timeReward // 是否开启时长领取奖励
            = false
    var openType // true-系统浏览器
            = false
    var newOpenType // 0 客户端 1 系统浏览器 2 webview
            = 0
    var jumpTimes // 跳转第几次领奖
            = 0
    var detail: String? = null
    var buttonDesc //跳转按钮文字
            : String? = null
    var readTime = 0
    var rewardGold = 0
    var viewId: String? = null // 上报viewId

    @Transient
    var hasClick = false
    var extendType: Int = 0 // 广告类型 2模板 3激励视频 4全屏视频 6TT原生
    var defaultAdTwiceJump // 是否开启二跳
            = 0
    var twiceJump = false // 二跳展示
    var twiceJumpTime = 0 // 二跳倒计时

    fun showAdSource(): Boolean {
        return showAdSource == 1
    }
    
    fun defaultAdTwiceJump(): Boolean {
        return defaultAdTwiceJump == 1
    }
    
    /**
     * Depends only on viewId through Str.notEmpty and ignores gdtDownload and extendType.
     */
    fun isGdtApi(): Boolean {
        return Str.notEmpty(viewId)
    }

    fun isGdtDownload(): Boolean {
        return gdtDownload == 1
    }

    fun iconRight(): Boolean {
        return 1 == iconRight
    }

    /**
     * Any extendType other than 2, 3, 4 or 6, including the default 0, makes all four checks
     * false.
     */
    val isTemplate: Boolean
        get() = 2 == extendType
    val isFullVideo: Boolean
        get() = 4 == extendType
    val isRewardVideo: Boolean
        get() = 3 == extendType
    val isTTNative: Boolean
        get() = 6 == extendType

    // default 0 大图 1 大图三图
    val isLargeTemplate: Boolean
        get() = templateImgSize == 0

    /**
     * Reward per share times share count, e.g. 10 gold × 3 shares = 30.
     */
    fun totalShareReadGold(): Int {
        return shareReadGold * shareTimes
    }
}
