/*
 * String keys for the bus code: notification and cache identifiers, a notification channel id, and
 * the field names a message carries.
 */
package main.java.com.hnyz.wdjc.bus.constans

object Data {
    // 通知
    const val NOTIFICATION = "notification"

    // 通知id
    const val RESIDENT_NOTIFICATION_ID = "resident_notification_id"

    const val UI_STATUS_FOR_BUNDLE = "status_ui_for_bundle"

    const val MSG_CACHE = "msg_cache"

    // 通知通道id
    const val CHANNEL_ID = "bbd_msg"

    object Attrs {
        const val TITLE = "title"
        const val TYPE = "type"
        const val CONTENT = "content"
        const val TIMESTAMP = "timestamp"
    }
}
