/*
 * Keeps device-local flags, counters and day stamps in one MMKV-backed object, where each var is a
 * delegate bound to a storage key, so reading or assigning it goes through the store. The remove
 * helpers zero a value and then drop its key. Note that isOpenNotify is stored under the key
 * isShowNotify, not under its own name.
 */
package com.dalmeza.cloud.bus.config

import android.annotation.SuppressLint
import com.dalmeza.cloud.BuildConfig
import com.dalmeza.cloud.sys.mmkv.MMKVData

object LocalSPData : MMKVData("LocalSPData") {
  var checkState by boolean("checkState")

  //接口环境：生产 or 测试
  var apiEnv by string("apiEnv")

  //上次请求lbs的日期
  var lbsDayOfYear by int("lbsDayOfYear")

  //上次上传安装应用的日期
  var uploadAppsDayOfYear by int("uploadAppsDayOfYear")

  /**
   * Unlike lbsDayOfYear and uploadAppsDayOfYear, this has no remove helper below, so it changes
   * only when it is assigned.
   */
  var notifyAppsDayYear by int("notifyAppsDayYear")

  var showSplashTimes by int("showSplashTimes")
  var delayApplyPermission by boolean("delayApplyPermission")
  var checkPermission by int("checkPermission")

  // false-已请求过日历权限，true-未请求过日历权限
  var firstapplycanlendar by boolean("firstapplycanlendar",true)

  //邀请的数量
  var inviteAmount by int("inviteAmount")

  var beforeUpdateMarket by string("beforeUpdateMarket")

  //第一次打开应用，默认是true
  var isFirstOpen by boolean("isFirstOpen", true)

  //是否实名认证了
  var realIdCard by boolean("realIdCard")

  //appicon显示数据
  var isShowIcon by boolean("isShowIcon", true)

  //最近一条通知消息的时间
  var notifyUserTime by long("notifyUserTime", 5L * 60 * 1000)

  //是否不在显示没权限
  var isShowNoNotify by boolean("isShowNoNotify")

  //是否在app的浮窗权限切换到通知使用权限
  var isOpenNotify by boolean("isShowNotify")

  @SuppressLint("ApplySharedPref")
  fun removeInviteAmount() {
    // Each remove helper writes 0 through the property and then deletes the key by a literal name,
    // so that literal must stay equal to the key given to the delegate.
    inviteAmount = 0
    removeKey("inviteAmount")
  }

  @SuppressLint("ApplySharedPref")
  fun removeLbsDayOfYear() {
    lbsDayOfYear = 0
    removeKey("lbsDayOfYear")
  }

  @SuppressLint("ApplySharedPref")
  fun removeUploadAppsDayOfYear() {
    uploadAppsDayOfYear = 0
    removeKey("uploadAppsDayOfYear")
  }

  // 打开广告log
  var isShowAdLog: Boolean by boolean("isShowAdLog", BuildConfig.DEBUG)

  // 打开app log
  var isShowAppLog: Boolean by boolean("isShowAppLog", BuildConfig.DEBUG)

  /**
   * Prints only part of the state: realIdCard, isShowIcon, notifyUserTime, isShowNoNotify,
   * isOpenNotify and notifyAppsDayYear are left out.
   */
  override fun toString(): String {
    return "LocalSPData:" +
        "\ncheckState:$checkState" +
        "\nisShowAdLog:$isShowAdLog" +
        "\nisShowAppLog:$isShowAppLog" +
        "\napiEnv:$apiEnv" +
        "\nlbsDayOfYear:$lbsDayOfYear" +
        "\nuploadAppsDayOfYear:$uploadAppsDayOfYear" +
        "\nshowSplashTimes:$showSplashTimes" +
        "\ndelayApplyPermission:$delayApplyPermission" +
        "\ncheckPermission:$checkPermission" +
        "\nfirstapplycanlendar:$firstapplycanlendar" +
        "\ninviteAmount:$inviteAmount" +
        "\nbeforeUpdateMarket:$beforeUpdateMarket" +
        "\nisFirstOpen:$isFirstOpen"

  }
}
