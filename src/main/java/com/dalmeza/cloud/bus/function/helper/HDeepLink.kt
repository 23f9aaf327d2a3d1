package com.dalmeza.cloud.bus.function.helper

import android.app.Activity
import android.os.Build
import android.os.Bundle
import com.android.base.utils.Str
import com.dalmeza.cloud.bus.page.BrowserManorActvity
import com.dalmeza.cloud.bus.pop.NDialog
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import org.cocos2dx.javascript.AppActivity

/**
 * 跳转辅助类
 */
object HDeepLink {
    //跳转到个人中心
    const val OPEN_ME = "ne://profile"

    //打开奖励视频
    const val REWARD_VIDEO = "ne://reward_video"

    //任务 tab
    const val TAB_TASK = "ne://tab_task"

    //幸运 tab
    const val TAB_LUCKY = "ne://tab_lucky"

    //个人中心 tab
    const val TAB_ME = "ne://tab_me"

    //邀请页
    const val INVITE_PAGE = "ne://invite-page"

    //邀请收益页
    const val INVITE_INCOME = "ne://invite_income"

    //邀请好友页
    const val INVITE_FRIEND = "ne://invite_friend"

    //跳转回主页
    const val OPEN_WALK = "ne://go-home"

    //需要传递链接
    const val OPEN_WEB = "ne://open-web"
    /**
     * Takes the same url parameter as OPEN_WEB, but starts the browser with an extra false
     * argument.
     */
    const val OPEN_WEB_NO_ACTIONBAR = "ne://open-web-no-actionbar"

    //跳转登录
    const val LOGIN = "ne://login"

    const val OPEN_IMPROVE_INSTALL = "ne://openImproveInstall"

    //跳转提现或者金币页面
    const val OPEN_BONUS = "ne://openBonus"

    /**
     * jump has no branch for this controller, so it returns false and jumpNativeOrBrowser opens
     * the link in the browser instead.
     */
    const val OPEN_KEFU = "ne://go_kefu"

    //打开隐私协议
    const val OPEN_PRIVACY = "ne://privacy"

    //邀请码
    const val INVITE_CODE = "ne://invite-code"

    //跳转到计算能力页面
    const val COMPUTE_ABILITY = "ne://my-calculature"

    //跳转到用户协议
    const val OPEN_AGREEMENT = "ne://agreement"

    //交叉引流专用跳转
    const val NOVEL_TASK = "ne://novel-task"

    //免费短剧专用跳转
    const val OPEN_DRAMA = "ne://open_drama"

    //检测APP跳转
    const val CHECK_APP_TASK = "ne://check_app_task"

    //跳转到登录页面
    const val Login_PAGE = "ne://login_page"

    //电池优化指引
    const val BATTERY_TASK = "ne://battery_task"

    //阅读跳转
    const val READ_TASK = "ne://read_task"

    //新用户红包
    const val NEW_USER_BAG = "ne://new-user-bag"

    //跳转到切片中
    const val CLIP_VIDEO = "ne://clip_video"

    //通知栏自启奖励
    const val NOTIFICATION_TASK = "ne://notification_task"

    //微信分享配置
    const val WX_SHARE = "ne://wx-share"
    const val WX_TIMELINE_SHARE = "ne://wx-timeline-share"

    //加QQ群
    const val joinQQGroup = "ne://joinQQGroup"

    //跳转60s视频任务列表
    const val OPEN_60_TASKS = "ne://open60sTasks"

    //去写在，自定义
    const val WRITE_OFF = "ne://write_off"

    //跳转磁页面白名单
    const val SETTING_WHITELIST = "ne://setting-whitelist"

    /**
     * @param fragment
     * @param schema
     * @param fromTab  当前页面是否是主页的tab
     * @return
     */
    fun jump(fragment: Activity?, schema: String, fromTab: Boolean): Boolean {
        // Returns false on an empty schema or a null activity, before any parsing.
        if (Str.empty(schema) || fragment == null) return false
        // Filled in by parse; a pair without "=" adds nothing, and a repeated key keeps its last
        // value.
        val params = HashMap<String, String>()
        val controller = parse(schema, params)
        when (controller) {
            OPEN_60_TASKS -> {
                val url = params["url"]
                return true
            }
            LOGIN -> {
                return true
            }

            REWARD_VIDEO -> {
                return true
            }

            READ_TASK -> {
                val url = params["url"]
                val inner = params["inner"]
                val time = params["time"]
                val taskId = params["taskId"]
                val gold = params["gold"]
                val type = params["type"]
                val skip = params["skip"]
                // taskId, inner, time and url must all be non-empty, while gold, type and skip are
                // optional; missing any required one returns false, so jumpNativeOrBrowser falls
                // back to the browser.
                val b = taskId == null || taskId.isEmpty() || inner == null || inner.isEmpty() || time == null || time.isEmpty() || url == null || url.isEmpty()
                if (b) return false
                var finalUrl = url
                try {
                    // parse already decoded the value once, so this is a second decode, e.g. a raw
                    // "http%253A" becomes "http%3A" in parse and "http:" here.
                    finalUrl = URLDecoder.decode(url, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                if ("1" == inner) {
                    //跳内层
                    val skip2 = if (Str.notEmpty(skip)) skip!!.toInt() else 0
                    val bundle = Bundle()
                    bundle.putString("url", finalUrl)
                    bundle.putInt("time", time!!.toInt())
                    bundle.putInt("taskId", taskId!!.toInt())
                    if (Str.notEmpty(gold)) bundle.putInt("gold", gold!!.toInt())
                    bundle.putString("rewardType", type)
                    bundle.putInt("skip", skip2)
                } else if ("0" == inner) {
                    //跳外层
                }
                return true
            }

            NOVEL_TASK -> {
                return true
            }

            OPEN_WEB -> {
                // A missing url returns false, so the browser fallback opens the whole scheme
                // instead; the value is decoded once more before completion.
                val url = params["url"] ?: return false
                BrowserManorActvity.start(fragment, getCompleteUrl(URLDecoder.decode(url)))
                return true
            }

            OPEN_WEB_NO_ACTIONBAR -> {
                val url = params["url"] ?: return false
                BrowserManorActvity.start(fragment, getCompleteUrl(URLDecoder.decode(url)), false)
                return true
            }

            //电池优化指引
            BATTERY_TASK -> {
                // Runs the battery guide only above API 23 (M); older devices still get true.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    HBattary.isOpenBatteryPermisstion(fragment)
                }
                return true
            }

            CHECK_APP_TASK -> {
                val taskId = params["taskId"]
                taskId?.toIntOrNull()
                return true
            }

            OPEN_IMPROVE_INSTALL -> {
                return true
            }

            COMPUTE_ABILITY -> {
                return true
            }

            INVITE_CODE -> {
                NDialog.showInsertInviteCode(fragment, null)
                return true
            }

            TAB_TASK -> {
                return true
            }

            TAB_LUCKY -> {
                // Finishes the calling activity and then posts openLucky; TAB_ME and OPEN_ME only
                // post, without finishing.
                fragment.finish()
                HEventBus.postOpenLucky()
                return true
            }

            TAB_ME, OPEN_ME -> {
                HEventBus.postOpenMe()
                return true
            }

            OPEN_BONUS -> {
                return true
            }

            OPEN_WALK -> {
                // Starts AppActivity first, then posts "openExchange#type" only when a non-empty
                // type parameter is present.
                AppActivity.start(fragment)
                val type = params["type"]
                //这里只跳转商城的兑换页
                if (Str.notEmpty(type)) {
                    HEventBus.postOpenFruits(type)
                }
                return true
            }

            NEW_USER_BAG -> {
                return true
            }

            else -> return false
        }
    }

    fun jumpNativeOrBrowser(fragment: Activity, scheme: String, fromTab: Boolean) {
        if (fragment.isFinishing) return
        if (!jump(fragment, scheme, fromTab)) {
            BrowserManorActvity.start(fragment, getCompleteUrl(scheme))
        }
    }

    //获取一个完整的链接
    private fun getCompleteUrl(url: String): String? {
        // Uses the case-insensitive isHttp check to choose the HUrlApp helper.
        return if (isHttp(url)) {
            //加参
            HUrlApp.withDefault(url)
        } else HUrlApp.withDefaultForShort(url)
    }

    fun isHttp(url: String?): Boolean {
        return if (Str.notEmpty(url)) {
            val s = url!!.lowercase()
            s.startsWith("http://") || s.startsWith("https://")
        } else false
    }

    fun isNe(url: String?): Boolean {
        return if (url != null) {
            url.startsWith("ne://")
        } else false
    }

    //解析拉起协议
    fun parse(schema: String, params: HashMap<String, String>): String {
        var controller: String
        if (schema.contains("?")) {
            // 处理掉标准的跳转及带参数的跳转
            controller = schema.substring(0, schema.indexOf("?"))
            val paramsString = schema.substring(schema.indexOf("?") + 1)
            if (paramsString.contains("&")) {
                //多个参数
                val kvPairs = paramsString.split("&").toTypedArray()
                for (kvPairStr in kvPairs) {
                    parseParam(kvPairStr, params)
                }
            } else {
                parseParam(paramsString, params)
            }
        } else {
            controller = schema
        }
        return controller
    }

    //type=8&ext=defaultImportant
    private fun parseParam(kvPairStr: String, params: HashMap<String, String>) {
        // Splits at every "=" but uses only the first two pieces, so "a=b=c" stores a→"b"; a piece
        // without "=" is dropped.
        val kvPair = kvPairStr.split("=").toTypedArray()
        try {
            if (kvPair.size > 1) {
                // The one-argument decode throws IllegalArgumentException on malformed escapes
                // such as "50%off".
                params[kvPair[0]] = URLDecoder.decode(kvPair[1])
            }
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                //如果遇到异常，url中存在非法字符，需要进行转义
                params[kvPair[0]] = URLDecoder.decode(kvPair[1].replace("%(?![0-9a-fA-F]{2})".toRegex(), "%25"))
            } catch (r: Exception) {
                r.printStackTrace()
            }
        }
    }
}
