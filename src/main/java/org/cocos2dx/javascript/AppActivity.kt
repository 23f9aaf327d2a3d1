package org.cocos2dx.javascript

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import androidx.activity.viewModels
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.config.LocalSPData
import com.dalmeza.cloud.bus.function.helper.MPermission
import com.dalmeza.cloud.sys.channel.sendTag
import com.dalmeza.cloud.sys.utils.NotificationUtils
import com.dalmeza.cloud.views.ads.BusAdView
import org.cocos2dx.javascript.bridge.PluginActivity

/**
 * Launcher: the game's view with the pages' nav host over it. Home is the start destination; the
 * splash is opened over it on create.
 */
class AppActivity : PluginActivity() {

    val viewModel: AppViewModel by viewModels()

    lateinit var busAdView: BusAdView

    // false once this start has asked for notifications, or was told not to
    private var countFlag = true

    private var loginFragment = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater.inflate(R.layout.activity_app, mFrameLayout, true)
        busAdView = findViewById(R.id.bus_ad_view)
        busAdView.adInit(this)
        viewModel.startSplash()
    }

    fun tryFinish() {
        if (!isFinishing) finish()
    }

    fun setCountFlag(flag: Boolean) {
        countFlag = flag
    }

    fun setLoginFragment(login: Boolean) {
        loginFragment = login
    }

    /**
     * Asks once a start, never over the login page nor after "don't remind me"; force asks anyway.
     */
    fun checkNotificationPermission(force: Boolean, count: Boolean) {
        if (force || (countFlag && !loginFragment && !LocalSPData.isShowNoNotify)) {
            countFlag = count
            checkNotificationPermission()
        }
    }

    fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            NotificationUtils.init(this, CHANNEL, NotificationUtils.IDS.LOCAL_NOTIFICATION).initChannel(CHANNEL)
    }

    /** The resident notification that brings the game back. */
    fun showCustomNotification() {
        val view = RemoteViews(packageName, R.layout.custom_notification)
        val intent = PendingIntent.getActivity(this, 0, intent(this), PendingIntent.FLAG_IMMUTABLE)
        NotificationUtils.init(this, CHANNEL, NotificationUtils.IDS.LOCAL_NOTIFICATION)
            .build(intent, view, view).send(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // back from the app's settings page that MPermission opened
        if (requestCode == MPermission.PERMISSION_REQUEST_INIT) sendTag("EVENT_PERMISSION_BACK")
    }

    companion object {
        private const val CHANNEL = "resident_notification_id"

        private fun intent(context: Context) = Intent(context, AppActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(intent(context))
        }
    }
}
