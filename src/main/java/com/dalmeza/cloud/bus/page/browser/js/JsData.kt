/*
 * Collects the action-name strings a web page puts into JsBridgeData.func, which
 * JsBridgeData.action matches against these values. Only some names have a branch there, so a page
 * sending, say, "webReload" gets no handling and no callback from that method. Matching is exact
 * string equality, so case and separators matter: "open-web" matches, but "openWeb" does not.
 */
package com.dalmeza.cloud.bus.page.browser.js

import com.android.base.proguard.Keep

/**
 * JsData holds no state of its own and only groups JsActionNames and JsPlaceholder under the Keep
 * type.
 */
class JsData : Keep {
    /**
     * js调Android的具体函数名称
     */
    object JsActionNames {
        ///============================================================
        /// H5使用的方法名

        //微信登录
        val WECHAT_LOGIN = "wechatlogin"

        /**
         * 调web页面
         */
        val OPEN_WEB = "open-web"

        /**
         * 调web页面  没有导航栏
         */
        val OPEN_WEB_NO_ACTIONBAR = "open-web-no-actionbar"

        /**
         * 签到页面
         */
        val OPEN_SIGN = "open-sign"

        /**
         * 分享到其他平台
         */
        val CALL_SHARE = "callShareChannel"

        /**
         * 原生loading   点击立即签到
         */
        val NATIVE_SIGN = "nativeSign"

        /**
         * 点击奖励
         */
        val CLICKSECOD = "clickSecond"

        /**
         * 首页弹窗完成
         */
        val TASK_OVERLAY_COMPLETE = "taskOverlayComplete"

        /**
         * 看视频广告成功回调方法名
         */
        val VIDEO_AD_CALLBACK = "videoAdCallback"

        /**
         * 看视频广告成功回调方法名
         */
        val VIDEO_AD = "videoAd"

        /**
         * 关闭
         */
        val closeCurPage = "closeCurPage"

        /**
         * 吉星高照
         */
        val ADD_BLESS_OVERLAY = "add_bless_overlay"

        /**
         * 刷新web页面
         */
        val webReload = "webReload"

        /**
         * 退出页面
         */
        val webLeave = "webLeave"

        /**
         * 弹窗广告
         */
        val popAdNoCD = "popAdNoCD"

        /**
         * 判断包名是否已安装
         */
        val HAS_IMPROVE_INSTALL = "hasImproveInstall"

        /**
         * 打开兑换页面介绍
         */
        val OPEN_EXCHANGE = "openExchange"

        /**
         * 获取web设备指纹
         */
        val GET_BLACK_BOX = "getBlackBox"

        /**
         * 在页面插入影藏块，用来下载文件用
         */
        val downloadStream = "downloadStream"

        /**
         * 应用是否安装
         */
        val appsIsInstalled = "appsIsInstalled"
        /**
         * action answers this name with "success" or "error" after the screen ad loads or fails.
         */
        val SCREEN_ADS_CALLBACK = "screenAdsCallBack"//屏显广告回调

    }

    /**
     * Declares no members.
     */
    class JsPlaceholder
}
