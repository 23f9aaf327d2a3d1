/*
 * Wraps Android notification building and posting behind a chained, instance-based API. A caller
 * first gets an instance from a companion init, which stores the context, the system
 * NotificationManager, a channel id and a notification id. One of the build overloads then creates
 * the NotificationCompat.Builder, registering the channel first on Android 8.0 and later, and
 * optional setters adjust it. send posts the result under the stored id. Every build and setter
 * returns the same instance so the steps can be chained, and the companion also checks whether
 * notifications are enabled and can open their system settings.
 */
package com.dalmeza.cloud.sys.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.dalmeza.cloud.R

/**
 * 说明: 通知栏通知封装
 */
class NotificationUtils {
    /**
     * Fixed notification ids for callers to pass as the id argument of init.
     */
    object IDS {
        const val LOCAL_NOTIFICATION = 0x2711 //本地服务通知
        const val SERVER_NOTIFICATION = 0x4E21 //远程服务通知
    }

    /**
     * Set only by the companion init; until then every field here stays null or 0, and the build
     * overloads dereference context and channelId with !!.
     */
    private var channelId: String? = null //渠道id
    private var notificationManager: NotificationManager? = null
    /**
     * Replaced by each build call that creates a builder; setContentText and send work on whatever
     * builder the last such call left.
     */
    private var builder: NotificationCompat.Builder? = null
    private var id = 0
    private var context: Context? = null

    /**
     * 构建带标题和内容的通知
     */
    fun build(
        title: String?,
        content: String?,
        intent: PendingIntent?
    ): NotificationUtils {
        // On 8.0 and later a channel must exist before a builder is tied to it, so initChannel
        // runs first; the older branch uses the channel-less Builder constructor and sets no large
        // icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            initChannel(channelId)
            builder = NotificationCompat.Builder(context!!, channelId!!)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        context!!.applicationContext.resources,
                        R.mipmap.ic_launcher
                    )
                )
                .setSmallIcon(R.mipmap.ic_notification_foot)
                .setContentIntent(intent)
        } else {
            builder = NotificationCompat.Builder(context!!)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_notification_foot)
                .setContentIntent(intent)
        }
        return this
    }

    /**
     * 自定义通知样式
     *
     * @param view 0:notification , 1:bigContentView
     */
    fun build(intent: PendingIntent?, vararg view: RemoteViews?): NotificationUtils {
        // On devices before 8.0 this variant also sets a single zero-length vibration pattern and
        // a null sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            initChannel(channelId)
            builder = NotificationCompat.Builder(context!!, channelId!!)
                .setSmallIcon(R.mipmap.ic_notification_foot)
                .setContentIntent(intent)
        } else {
            builder = NotificationCompat.Builder(context!!)
                .setSmallIcon(R.mipmap.ic_notification_foot)
                .setVibrate(longArrayOf(0))
                .setSound(null)
                .setContentIntent(intent)
        }
        // view[1] becomes the expanded layout and view[0] the collapsed one; a null entry leaves
        // that layout unset.
        if (view[1] != null) {
            builder!!.setCustomBigContentView(view[1])
        }
        if (view[0] != null) {
            builder!!.setCustomContentView(view[0])
        }
        return this
    }

    /**
     * Adds a determinate progress bar with a fixed maximum of 100, so progress acts as a
     * percentage: 40 shows the bar 40% full. A builder is created from title, content and intent
     * only when none exists yet; later calls keep the existing builder and only move the bar,
     * ignoring the new title and content.
     */
    fun build(
        title: String?,
        content: String?,
        intent: PendingIntent?,
        progress: Int
    ): NotificationUtils {
        if (null == builder) {
            build(title, content, intent)
        }
        builder!!.setProgress(100, progress, false)
        return this
    }

    /**
     * Needs a prior build call, because builder is dereferenced with !!.
     */
    fun setContentText(content: String?): NotificationUtils {
        builder!!.setContentText(content)
        return this
    }

    /**
     * 如果没通过build()方法创建Builder则什么都不发生
     *
     * @param foreground
     */
    fun send(foreground: Boolean) {
        // Returns silently when init or build has not run yet.
        if (null == builder || null == notificationManager) {
            return
        }
        if (foreground) {
            val notification = builder!!.build() ?: return
            // The foreground path adds flags that keep the notification ongoing and not removable
            // by a clear-all, and still posts it through notify under the stored id.
            notification.flags = notification.flags or Notification.FLAG_FOREGROUND_SERVICE or Notification.FLAG_NO_CLEAR or Notification.FLAG_ONGOING_EVENT
            notificationManager!!.notify(id, notification)
        } else {
            // The ordinary path posts the notification as built, so setAutoCancel from the titled
            // build lets a tap remove it.
            sendNotification(builder!!.build())
        }
    }

    /**
     * Android 8.0 以上需要特殊处理
     *
     * @param c
     */
    fun initChannel(c: String?) {
        // The channel name is a fixed label and its description is set to the channel id itself;
        // the id "resident_notification_id" gets lights, vibration and sound turned off so a
        // persistent notification stays quiet.
        val nc = NotificationChannel(c, "消息通知", NotificationManager.IMPORTANCE_DEFAULT);
        if (c == "resident_notification_id") {
            nc.enableLights(false);
            nc.enableVibration(false);
            nc.setSound(null, null);
        }
        nc.description = c;
        notificationManager!!.createNotificationChannel(nc);
    }

    /*发送通知*/
    private fun sendNotification(notification: Notification) {
        if (notificationManager != null) {
            notificationManager!!.notify(id, notification);
        }
    }

    /*判断是否是前台的服务并启动例行通知到前台*/
    private fun sendForegroud(notification: Notification) {
        // Hands the notification to startForeground only when the stored context is a Service; for
        // any other context nothing happens.
        if (context is Service) {
            (context as Service).startForeground(id, notification);
        }
    }

    companion object {
        /**
         * Creates a fresh instance per call; the NotificationManager comes from the application
         * context, while the given context is kept as-is for builders and the Service check.
         */
        fun init(context: Context?, channel: String?, id: Int): NotificationUtils {
            val notifyManager = NotificationUtils()
            notifyManager.notificationManager =
                context!!.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notifyManager.id = id
            notifyManager.context = context
            notifyManager.channelId = channel
            return notifyManager
        }

        /**
         * Channel-less variant for devices below 8.0; on 8.0 and later it throws, because the
         * build overloads would need a channel id there.
         */
        fun init(context: Context?, id: Int): NotificationUtils {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                throw IllegalArgumentException("please invoke the init() with channel parm")
            }
            return init(context, null, id)
        }

        /*判断通知是否打开*/
        fun isOpenNotification(context: Context?): Boolean {
            val manager = NotificationManagerCompat.from(context!!)
            return manager.areNotificationsEnabled()
        }

        /*跳转到app系统的通知设置*/
        fun openNotification(context: Context) {
            // Does nothing when notifications are already enabled. Otherwise it picks the settings
            // intent by API level: 8.0 and later pass the package through the platform extra, 5.0
            // to 7.1 pass package name and uid as plain extras, and 4.4 opens the app details page
            // through a package: URI.
            if (!isOpenNotification(context)) {
                val intent = Intent()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", context.packageName)
                    intent.putExtra("app_uid", context.applicationInfo.uid)
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.data = Uri.parse("package:" + context.packageName)
                }
                context.startActivity(intent)
            }
        }
    }
}
