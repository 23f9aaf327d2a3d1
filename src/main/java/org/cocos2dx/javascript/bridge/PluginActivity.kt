/*
 * Base Cocos activity that ties a JS bridge plugin and the shared activity container to the
 * activity's lifetime. It also checks whether notifications are blocked and can send the user to
 * the system notification settings. The plugin is registered after super.onCreate and released
 * after super.onDestroy.
 */
package org.cocos2dx.javascript.bridge

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log

import com.dalmeza.cloud.bus.config.LocalSPData
import com.dalmeza.cloud.bus.pop.NDialog
import com.dalmeza.cloud.sys.utils.ActivityContainer

import org.cocos2dx.lib.Cocos2dxActivity

abstract class PluginActivity : Cocos2dxActivity(), MainFunction {
    private val plugin: Plugin = JSFunction()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes this activity the target for Plugin.callJsFunction until onDestroy runs.
        plugin.initPlugin(this)
        ActivityContainer.getInstance().addActivity(this)
    }

    protected override fun onDestroy() {
        super.onDestroy()
        ActivityContainer.getInstance().removeActivity(this)
        // Runs after the container removal. Plugin.destroy only clears the shared activity if it
        // still points at this one.
        plugin.destroy()
    }

    fun checkNotificationPermission() {
        // Below API 26 nothing is checked and no dialog is shown.
        if (Build.VERSION.SDK_INT >= 26) {
            val notificationManager = getSystemService(NotificationManager::class.java)
            // A value of IMPORTANCE_NONE means the user has blocked this app's notifications.
            val importance = notificationManager.importance
            if (importance == NotificationManager.IMPORTANCE_NONE) {
                LocalSPData.isOpenNotify=true
                NDialog.showDownTimeMoney(this) { position ->
                    Log.e(NDialog.TAG, "onClickCall.back(0)=" + position)
                    // Buttons 0 and 1 both open the settings, and only 0 also sets isShowNoNotify.
                    // Button 3 only sets that flag. Any other position, such as 2, does nothing.
                    when (position) {
                        0 -> {
                            LocalSPData.isShowNoNotify=true
                            //跳转
                            openNotificationSettingsMain()
                        }

                        1 -> {
                            //跳转
                            openNotificationSettingsMain()
                        }

                        3 -> {
                            LocalSPData.isShowNoNotify=true
                        }
                    }
                }
            }
        }
    }
    /**
     * 跳转到通知权限管理
     */
    fun openNotificationSettingsMain() {
        val intent = Intent()
        // Each branch targets the settings screen its API range accepts. API 26 and above use the
        // official package extra, 21 to 25 use app_package and app_uid, and older versions fall
        // back to the app details page.
        if (Build.VERSION.SDK_INT >= 26) {
            // android 8.0引导
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra(
                "android.provider.extra.APP_PACKAGE",
                packageName
            )
        } else if (Build.VERSION.SDK_INT >= 21) {
            // android 5.0-7.0
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
        } else {
            // 其他
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.addCategory("android.intent.category.DEFAULT")
            intent.data = Uri.parse("package:$packageName")
        }
        startActivity(intent)
    }

    companion object {
        private const val TAG = "[PluginActivity]"
    }
}
