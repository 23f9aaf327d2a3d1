/*
 * Describes one ad slot returned by a request: its id, numeric type, name and channel. The
 * companion holds shared constants for channel codes and slot name keys.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.dalmeza.cloud.bus.net.model.BaseVm

/**
 * 广告请求结果的实体类
 */
class VmAdInfo : BaseVm() {

    //广告位id
    var posId: String? = null
    //广告位类型
    var type: Int = 0
    //广告位名称
    var posName: String? = null
    /**
     * Channel code to compare against the CHANNEL_ constants below; the default of 0 matches none
     * of them.
     */
    var channel: Int = 0

    /**
     * Returns the numeric type as decimal text; for example, a type of 2 gives "2".
     */
    fun type(): String {
        return type.toString()
    }

    /**
     * The channel codes run from 1 to 4. The PN_ values are slot name keys, matched as plain
     * strings.
     */
    companion object {
        //头条渠道
        const val CHANNEL_TT = 1

        //广点通渠道
        const val CHANNEL_GDT = 2

        //百度渠道
        const val CHANNEL_BAIDU = 3

        /**
         * 接口数据
         */
        const val CHANNEL_API = 4

        //刮刮卡广告
        const val PN_VIDEO_LUCKY = "scratchCard"
        const val PN_VIDEO_LUCKY2 = "scratchCard2"

        //开屏广告
        const val PN_SPLASH = "splash"

        //兑换页广告
        const val PN_EXCHANGE = "exchange"

        //弹窗广告
        const val PN_POPUP = "popup"

        //任务页广告
        const val PN_VIDEO_TASK = "videoTask"

        const val PN_DOUBLE = "double"

        const val PN_FIXED = "fixed"

        //默认图片广告位
        const val PN_DEFAULT_IMAGE = "defaultImage"
        //默认视频广告位
        const val PN_DEFAULT_VIDEO = "defaultVideo"
        //默认开屏广告位
        const val PN_DEFAULT_SPLASH = "defaultSplash"
        const val PN_DEFAULT_SPLASH2 = "defaultSplash2"
    }
}
