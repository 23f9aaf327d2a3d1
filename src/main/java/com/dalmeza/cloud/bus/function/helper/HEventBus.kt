/*
 * Wraps greenrobot's default EventBus. The register and unregister helpers act only when the
 * object's current registration state allows it. Every post method sends a plain String from
 * EventBusKey as the event, so subscribers take String events and tell them apart by value.
 * postOpenFruits sends the exchange key followed by "#" and a type.
 */
package com.dalmeza.cloud.bus.function.helper

import org.greenrobot.eventbus.EventBus

object HEventBus {
    /**
     * Event payloads themselves; subscribers compare incoming Strings against these values.
     */
    object EventBusKey {
        const val HTTP_TIME_OUT = "http_time_out"

        /****************************** 浏览器专用 */
        const val CALLBACK_BROWSER = "CALLBACK_BROWSER"
        const val FINISH_BROWSER = "FINISH_BROWSER"

        /****************************** 重要数据修改通知 */
        const val RESTRICT_CHANGE = "RESTRICT_CHANGE"
        const val OTHER_DEVICE_LOGIN = "OTHER_DEVICE_LOGIN"
        const val LOGIN_SUCCESS = "LOGIN_SUCCESS"

        /****************************** 主动开启 Activity 关闭 App 页面 */
        const val OPEN_HOME = "openHome"
        const val OPEN_EXCHANGE = "openExchange"
        const val OPEN_TASK = "openTask"
        const val OPEN_LUCKY = "openLucky"
        const val OPEN_ME = "openMe"
    }

    /**
     * 注册事件
     * @param object
     */
    fun register(`object`: Any?) {
        // The check avoids the EventBusException that EventBus throws when an object registers
        // twice.
        if (!EventBus.getDefault().isRegistered(`object`)) {
            EventBus.getDefault().register(`object`)
        }
    }

    /**
     * 注销事件
     * @param object
     */
    fun unRegister(`object`: Any?) {
        // Unregisters only an object that is currently registered.
        if (EventBus.getDefault().isRegistered(`object`)) {
            EventBus.getDefault().unregister(`object`)
        }
    }

    fun postHttpError() {
        postStringEventBus(EventBusKey.HTTP_TIME_OUT)
    }

    fun postBackBrowser() {
        postStringEventBus(EventBusKey.CALLBACK_BROWSER)
    }

    fun postOpenHome() {
        postStringEventBus(EventBusKey.OPEN_HOME)
    }

    fun postOpenTaskHall() {
        postStringEventBus(EventBusKey.OPEN_TASK)
    }

    fun postOpenLucky() {
        postStringEventBus(EventBusKey.OPEN_LUCKY)
    }

    fun postOpenMe() {
        postStringEventBus(EventBusKey.OPEN_ME)
    }

    fun postLoginSuccess() {
        postStringEventBus(EventBusKey.LOGIN_SUCCESS)
    }

    fun postRestrictChange() {
        postStringEventBus(EventBusKey.RESTRICT_CHANGE)
    }

    fun postFinishBrowser() {
        postStringEventBus(EventBusKey.FINISH_BROWSER)
    }

    fun postOpenFruits(type: String?) {
        // E.g. type "3" posts "openExchange#3"; a null type posts "openExchange#null".
        postStringEventBus(EventBusKey.OPEN_EXCHANGE + "#" + type)
    }

    fun postStringEventBus(event: String) {
        // Posts to the default bus, so only subscribers whose handler takes a String receive it.
        EventBus.getDefault().post(event)
    }
}
