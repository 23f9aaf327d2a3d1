/*
 * Configures the application process on top of BaseApp. It supplies the identifiers and debug flag
 * that BaseApp asks for, and starts privacy-call monitoring as soon as the base context attaches.
 * It then chooses the network environment from local preferences and creates the LiftManager that
 * follows foreground and background changes. The companion object sets the default pull-to-refresh
 * header and footer when the class loads. It also offers static helpers for logout cleanup,
 * process finish and logging. getLiftManager works only after init has run, because liftManager
 * stays null until then.
 */
package com.dalmeza.cloud.bus.application

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.android.base.application.BaseApp
import com.android.base.application.PkgModifyManager
import com.android.base.helper.HAppInitTime
import com.android.base.helper.Log
import com.android.base.helper.RAMModels
import com.android.base.net.Host
import com.android.base.net.RetrofitManager
import com.android.base.utils.Str
import com.bumptech.glide.Glide
import com.bumptech.glide.MemoryCategory
import com.dalmeza.cloud.BuildConfig
import com.dalmeza.cloud.bus.config.AppInfoData
import com.dalmeza.cloud.bus.config.LocalSPData
import com.dalmeza.cloud.bus.config.UserData
import com.dalmeza.cloud.bus.function.helper.Api
import com.dalmeza.cloud.sys.component.broadcast.AppInstallReceiver
import com.dalmeza.cloud.sys.utils.ChannelUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yl.lib.sentry.hook.PrivacyResultCallBack
import com.yl.lib.sentry.hook.PrivacySentry
import com.yl.lib.sentry.hook.PrivacySentryBuilder
import io.reactivex.plugins.RxJavaPlugins
import okhttp3.logging.HttpLoggingInterceptor

class App:BaseApp(){
    override fun getApplicationId(): String = "com.dalmeza.cloud"

    override fun buglyAppId(): String = PkgModifyManager.strategy().buglyAppId()

    override fun isDebug(): Boolean = BuildConfig.DEBUG

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs after super.attachBaseContext, so the monitor is set up before the later init
        // hooks, and the base context already exists when this is passed to it.
        initPrivacyTransformComplete()
    }
    private var liftManager:LiftManager?=null

    /**
     * 隐私合规处理初始化
     */
    private fun initPrivacyTransformComplete(){
        // Result files are written only in debug builds, and the watch time is 30 * 60 * 1000 =
        // 1,800,000 ms, or 30 minutes; the result callback ignores the string it receives.
        val builder = PrivacySentryBuilder()
                .configResultFileName("buyer_privacy")
                .configVisitorModel(false)
                .enableFileResult(isDebug)
                .configWatchTime(30 * 60 * 1000L)
                .configResultCallBack(object : PrivacyResultCallBack{
                    override fun onResultCallBack(s: String) {
                    }
                })
        PrivacySentry.Privacy.init(this,builder)

    }

    override fun initCommon() {
        super.initCommon()
        // The notification channel is created after super.initCommon, so the base setup runs
        // first.
        initChannel()
    }

    override fun initCurrent() {
        val env = LocalSPData.apiEnv
        // With no saved environment, both Host and Api fall back to "debug"; otherwise both get
        // the same saved value, so they always point at one environment.
        if (Str.empty(env)) {
            Host.setCurrentEnv("debug")
            Api.setCurrentEnv("debug")
        } else {
            Host.setCurrentEnv(env)
            Api.setCurrentEnv(env)
        }

    }

    override fun init() {
        // The LiftManager constructor registers itself for activity and process lifecycle
        // callbacks, and getLiftManager returns this field.
        liftManager = LiftManager(this)
        PkgModifyManager.abt.getInstance()
        // Errors that reach RxJava's global handler are only logged, with fallback text in place
        // of a null error.
        RxJavaPlugins.setErrorHandler{ error ->
            Log.d("RxJava-ErrorHandler", if (error != null) error.message else "subscriber error")
        }

        //Glide内存占用优化
        Glide.get(this).setMemoryCategory(MemoryCategory.LOW)

        ChannelUtils.getChannel(this)
    }

    override fun tini() {

    }

    private fun initChannel(){
        // Notification channels exist only from API 26 (O), so older versions skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建一个channel
            val notificationManager: NotificationManager = App.instance()
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    
            // The id is looked up first, so later launches do not create the channel again.
            if (notificationManager.getNotificationChannel("dragon_notifycation") == null) {
                val mChannel = NotificationChannel(
                    "dragon_notifycation", "dragon_notifycation",
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationManager.createNotificationChannel(mChannel)
            }
        }
    }

    companion object{
        init {
            // Runs once, when the App class is initialised, so every SmartRefreshLayout built
            // afterwards gets these defaults.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> MaterialHeader(context) }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context).setDrawableSize(20f) }
        }

        fun instance():Context{
            return BaseApp.instance()
        }
        fun getLiftManager(): LiftManager {
            // Throws if init has not yet assigned liftManager, or if the application context is
            // not an App.
            return (instance() as App).liftManager!!
        }

        /**
         * 清理
         */
        fun logout() {
            // 清理用户数据
            UserData.end()
            // 清理位置数据
            LocalSPData.removeLbsDayOfYear()
            // Removes the stored day-of-year markers along with the user data, so the next account
            // starts without them.
            LocalSPData.removeUploadAppsDayOfYear()
            // 清理缓存
            AppInfoData.cleanDatas()
            RAMModels.getInstance().clear()
        }

        fun finish() {
            if (UserData.isNewUser) {
                UserData.isNewUser = false
            }
            // Stores the end time in HAppInitTime before the in-memory models are cleared and the
            // install receiver is released.
            HAppInitTime.appEnd = System.currentTimeMillis()
            // 清理缓存
            RAMModels.getInstance().clear()
            // 注销局部广播
            AppInstallReceiver.release()
        }

        fun setShowLog(showLog: Boolean) {
            // BODY logs full request and response bodies and NONE turns HTTP logging off, so
            // network logging follows the same switch as Log.
            Log.init(showLog)
            RetrofitManager.getInstance()
                .httpLoggingInterceptor.level =
                    if (showLog) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }
    }


}
