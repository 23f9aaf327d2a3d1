/*
 * Holds configuration values with working defaults, so any field that is never assigned keeps
 * them: ads are on, the scan video limit is 15, the notify time is 400 and the hot time is -1. The
 * ad ids and the shenHe object stay null until supplied, so callers must check them before use.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.alibaba.fastjson.JSONObject
import com.dalmeza.cloud.bus.net.model.BaseVm

class VmConf : BaseVm() {

    //Android端广告ID
    var androidAdIds: VmAdId? = null

    //开屏广告时间限制
    var splashAdTimeOut: Long = 0

    //热补丁文件更新时间
    var hotTime: Long = -1

    //通知用户更新时间
    var notifyUserTime: Long = 400

    //邀请页说明
    var invitePageDescription: String = ""

    //实名认证说明
    var realNameAuthentication: String = ""

    //扫描视频限制次数
    var scanVideoLimit: Int = 15

    //提现页联系qq
    var qq: String = "123456789"

    //是否开启广告 0 不开启广告 1 开启广告
    var isShowAd: Int = 1

    //qq的key
    var qqAndroidKey: String = ""

    //赚钱说明
    var earnPageRule = ""

    //运营公司信息
    var company: String = ""

    //审核状态
    var shenHe: JSONObject? = null

    //是否开始审核状态
    var isTick: Boolean = false

    //是否处于审核状态
    var isShow: Boolean = false

    //观看广告次数达到上限提示
    var limitAdExposureMsg = "观看广告次数达到上限～"

    var realNameHint: Boolean = false

    var kfUrl:String = ""
}
