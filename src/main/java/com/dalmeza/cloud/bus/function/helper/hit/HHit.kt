/*
 * Builds and sends analytics events through SensorHit. Each helper starts a SensorHit with an
 * event name from E, adds properties under keys from K or under raw "extendN" keys, and then calls
 * send(). send() queues the tracking on the sensor-hit thread. The nested constant objects hold
 * event names, property keys and the label strings that callers pass in as values, such as ad
 * pages, ad actions, push labels and page and element names. appClickNeedSend is the only helper
 * that returns the builder unsent, so the caller can add more properties and must call send()
 * itself.
 */
package com.dalmeza.cloud.bus.function.helper.hit

import com.dalmeza.cloud.bus.config.AppInfoData
import com.dalmeza.cloud.bus.function.helper.hit.SensorHit.Companion.hit

object HHit {
    /**
     * The standard Android ABI name for 64-bit ARM, kept here as a shared string constant.
     */
    const val CPU64 = "arm64-v8a"

    /**
     * The code goes under the raw key "extend1" rather than a K key, and the Int overload of put
     * stores it as a JSON number.
     */
    fun eruser(code: Int) {
        hit(E.ERUSER)
            .put("extend1", code)
            .send()
    }

    //启动事件
    fun startup() {
        // extend1 takes the value of AppInfoData.locked at the moment startup() is called, and
        // extend2 is a fixed literal; the default properties are read later, on the hit thread.
        hit(E.Startup)
            .put("extend1", AppInfoData.locked)
            .put("extend2", "4.2.9")
            .send()
    }

    /**
     * Member extension, so it can only be called where HHit is the receiver in scope. Each element
     * is followed by a comma, so ["a","b"] gives "a,b," and an empty array gives "".
     */
    fun Array<String>.toStr() : String {
        val str = StringBuilder()
        for (str1 in this) {
            str.append(str1)
            str.append(",")
        }

        return str.toString()
    }

    /**
     * Sends the same AppPageView event as appPageView, but the name goes under "extend1" instead
     * of page_name, so the two calls fill different properties.
     */
    fun appInstalls(pageName : String) {
        hit(E.AppPageView).put("extend1", pageName).send()
    }

    //app页面浏览
    fun appPageView(pageName: String?) {
        // A null pageName drops page_name from the event, because JSONObject.put with a null value
        // removes the key.
        hit(E.AppPageView).put(K.pageName, pageName).send()
    }

    //app游戏页面浏览
    fun appPageViewGame(pageName: String?, elementUri: String?) {
        // Same as appPageView, plus element_uri.
        hit(E.AppPageView).put(K.pageName, pageName).put(K.elementUri, elementUri)
            .send()
    }

    //app点击
    fun appClick(elementPage: String?, elementName: String?) {
        // The event carries only element_page and element_name; a null argument leaves that key
        // out.
        hit(E.AppClick).put(K.elementPage, elementPage).put(K.elementName, elementName).send()
    }

    //app游戏点击
    fun appClickGame(elementPage: String?, elementName: String?, elementUri: String?) {
        // Produces exactly the same event and keys as appClickWithUri.
        hit(E.AppClick).put(K.elementPage, elementPage).put(K.elementName, elementName)
            .put(K.elementUri, elementUri).send()
    }

    //app点击，由调用方发送
    fun appClickNeedSend(elementPage: String?, elementName: String?): SensorHit {
        // Nothing is tracked until the caller calls send() on the returned SensorHit; extra put
        // calls can be chained first.
        return hit(E.AppClick).put(K.elementPage, elementPage)
            .put(K.elementName, elementName)
    }

    //app通知推送状态
    fun appPush(action: String?, category: String?, reason: String?) {
        // The three arguments map one-to-one onto the action, category and reason keys.
        hit(E.AppPush).put(K.action, action).put(K.category, category)
            .put(K.reason, reason)
            .send()
    }

    //app状态
    fun appStatus(page: String?, value: String?) {
        // Reuses the click keys: page goes under element_page and value under element_name, but
        // the event name is AppStatus.
        hit(E.AppStatus).put(K.elementPage, page).put(K.elementName, value).send()
    }

    //看看页面点击
    fun appClickVideo(elementName: String?) {
        // The fixed page string equals Page.LOOK.
        hit(E.AppClick).put(K.elementPage, "看看").put(K.elementName, elementName).send()
    }

    //app点击，带URI
    fun appClickWithUri(elementPage: String?, elementName: String?, elementUri: String?) {
        hit(E.AppClick).put(K.elementPage, elementPage)
            .put(K.elementName, elementName).put(K.elementUri, elementUri).send()
    }

    //广告
    fun adData(adPage: String?, adId: String?, adType: String?, adAction: String?) {
        // The order of put calls differs from the argument order, which does not matter because
        // JSON properties are keyed by name.
        hit(E.AdData).put(K.adId, adId).put(K.adPage, adPage)
            .put(K.adType, adType).put(K.adAction, adAction).send()
    }

    //广告
    fun adData(adPage: String?, adId: String?, adType: String?, adAction: String?, reason: String?) {
        // Same as the four-argument adData, plus a reason property.
        hit(E.AdData).put(K.adId, adId).put(K.adPage, adPage)
            .put(K.adType, adType).put(K.adAction, adAction)
            .put(K.reason, reason).send()
    }

    //应用时长
    fun appUse(start: Long, end: Long, diff: Long) {
        // All three are sent as Long values exactly as given; nothing here checks that diff equals
        // end minus start.
        hit(E.AppUse).put(K.beginTime, start).put(K.endTime, end).put(K.minus, diff).send()
    }

    //神策事件
    object E {
        /**
         * Event names: each is passed to SensorHit.hit and becomes the event name handed to track.
         */
        const val ERUSER: String = "eruser"

        //启动事件
        const val Startup: String = "Startup"

        //app页面浏览
        const val AppPageView: String = "AppPageView"

        //app页面点击
        const val AppClick: String = "AppClick"

        //app通知推送状态
        const val AppPush: String = "AppPush"

        //app状态
        const val AppStatus: String = "AppStatus"

        //app应用时长
        const val AppUse: String = "AppUse"

        //广告
        const val AdData: String = "AdData"
    }

    //神策参数
    object K {
        //事件id
        const val taskId: String = "task_id"

        //事件分类
        const val category: String = "category"

        /**
         * Property keys. This one holds appPush's action argument.
         */
        const val action: String = "action"

        //页面
        const val pageName: String = "page_name"

        //页面位置
        const val elementPage: String = "element_page"

        //元素名称
        const val elementName: String = "element_name"

        //元素URI
        const val elementUri: String = "element_uri"

        //原因
        const val reason: String = "reason"

        /**
         * beginTime, endTime and minus carry appUse's start, end and diff.
         */
        const val beginTime: String = "begin_time"

        const val endTime: String = "end_time"

        const val minus: String = "minus"

        //标题
        const val title: String = "title"

        //广告id
        const val adId: String = "ad_id"
        /**
         * These keys hold the four adData arguments.
         */
        const val adPage: String = "ad_page"
        const val adType: String = "ad_type"
        const val adAction: String = "ad_action"
    }

    /**
     * Values a caller can pass as adData's adPage; the strings are sent verbatim.
     */
    object AdPage {
        const val splash: String = "Splash"
        const val hotSplash: String = "hotSplash"
    }

    /**
     * Values for adData's adAction. continue_ has a trailing underscore because continue is a
     * Kotlin keyword, but the value sent is "continue".
     */
    object AdAction {
        const val request: String = "request"
        const val timeout: String = "timeout"
        const val timeover: String = "timeover"
        const val error: String = "error"
        const val loaded: String = "loaded"
        const val click: String = "click"
        const val continue_: String = "continue"
        const val exposure: String = "exposure"
        const val skip: String = "skip"
        const val close: String = "close"
        const val download: String = "download"
        const val download_finish: String = "download_finish"
        const val download_failed: String = "download_failed"
        const val install: String = "install"
        const val install_finish: String = "install_finish"
        const val start: String = "start"
        const val video_pause: String = "video_pause"
        const val video_error: String = "video_error"
        const val complete: String = "complete"
        const val pause: String = "pause"
    }

    /**
     * Chinese labels sent verbatim as property values; nothing in this file passes them itself, so
     * the caller decides which property each one fills.
     */
    object PUSH {
        //本地
        const val LOCAL_PUSH: String = "本地推送"

        //远程
        const val SERVER_PUSH: String = "远程推送"

        //静默
        const val SILENT_PUSH: String = "静默推送"

        //常驻通知
        const val RESIDENT_NOTIFICATION: String = "常驻通知"

        //到达
        const val ARRIVED: String = "到达"

        //唤起
        const val WAKE: String = "唤起"

        //发出
        const val SEND: String = "发出"

        //点击
        const val CLICK: String = "点击"

        //步数奖励
        const val STEP_REWARD: String = "步数奖励"

        //随机奖励
        const val RANDOM_REWARD: String = "随机奖励"

        //神秘奖励
        const val MYSTERY_REWARD: String = "神秘奖励"

        //阶段奖励
        const val STAGE_REWARD: String = "阶段奖励"
    }

    /**
     * Page labels sent verbatim as property values, for example as page_name or element_page.
     */
    object Page {
        //自定义神策callbackpage
        const val LOGIN = "登录"
        const val INVITE_CODE = "填写邀请码"
        const val GAME_WITHDRAW: String = "游戏提现页面"
        const val GAME: String = "首页"
        const val TASK: String = "福利"
        const val INCOME: String = "邀请"
        const val LUCKY: String = "好运"
        const val LOOK = "看看"
        const val MINE: String = "我的"
        const val CHECK_APP_TASK: String = "查看应用使用任务弹窗"
        const val WITHDRAW_OVERLAY: String = "提现引导"
        const val EXCHANGE_POP: String = "兑换弹窗"
        const val LUCKY_GUIDE_OVERLAY: String = "刮卡引导弹窗"
        const val NEW_USER_REWARD_OVERLAY: String = "新人红包"
        const val NOTIFICATION_GUIDE_DIALOG: String = "通知权限引导弹窗"
        const val NOTIFICATION_GUIDE_DIALOG_IN_TASK: String = "任务大厅通知权限引导弹窗"
        const val QUICK_GET_DRAGON_POP: String = "快速获得如意果"
        const val UPDATE_OVERLAY: String = "建议升级"
        const val UPDATE_MUST_OVERLAY: String = "强制升级"
        const val FIRSTOPEN: String = "首次打开提示"
        const val INCOME_DETAIL: String = "收入明细"
        const val BONUS_PAGE: String = "分红详情页"
        const val COMPUTE_ABILITY: String = "我的能量值"
        const val Settings: String = "设置"
        const val NOTIFICATION: String = "通知栏"
        const val LUCKY_CARD: String = "刮卡详情"
        const val HIT: String = "打卡"

    }

    /**
     * Element labels sent verbatim, for example as element_name in appClick.
     */
    object Name {
        const val DONT_TIP: String = "不再提示"
        const val CANCEL: String = "取消"
        const val CONFIRM: String = "确定"
        const val EXCHANGE: String = "兑换"
        const val GET_IMMEDIATE: String = "立即领取"
        const val GET_MULTIPLE: String = "奖励翻倍"
        const val EXIT_APP: String = "退出应用"
        const val UPDATE_NOW: String = "现在升级"
        const val GOTO_OPEN: String = "去开启"
        const val CARD_GOLD: String = "金币卡"
        const val CARD_DIAMOND: String = "钻石卡"
        const val CARD_LOCK: String = "加锁卡"
        const val CARD_LOCK_OPEN: String = "解锁卡"
        const val CARD_TASK: String = "任务卡"
        const val WITHDRAW: String = "立即提现"
        const val COIN: String = "金币"
        const val COIN_DETAIL: String = "金币明细"
        const val CASH_DETAIL: String = "现金明细"
        const val WITHDRAW_DETAIL: String = "提现记录"
        const val BUTTON: String = "按钮"
        const val LOGIN: String = "登录"
        const val WX_LOGIN: String = "微信登录"
        const val SETTINGS: String = "设置"
        const val HELP: String = "帮助"
        const val LIST: String = "列表"
        const val RECOMMEND: String = "推荐"
        const val CLOSE: String = "关闭"
        const val OPEN: String = "拆开"
        const val INVITE_FRIEND: String = "邀请好友"
        const val INVITE_TICKET: String = "邀请券获得"
        const val MY_INCOME: String = "收益明细"
        const val MY_TEAM: String = "邀请记录"
        const val WATCH_VIDEO: String = "看视频"

    }

    /**
     * Further element labels, sent verbatim by whichever helper the caller picks.
     */
    object ELEMENT {
        const val NOTIFICATION_OPEN: String = "通知开关"
        const val NOTIFICATION_STATUS: String = "通知开启状态"
    }

}
