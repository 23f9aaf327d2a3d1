/*
 * Holds the app-version reply and runs the upgrade flow from it. renderUpgrade checks canUpgrade,
 * then shows the forced dialog at once when updateFlag is 1. Otherwise it posts the optional
 * dialog after a 2000 ms delay. Both dialogs start DownLoadManager with the same callback, which
 * uses the stored activity to show a DownloadView and push progress. A failed forced download
 * reopens the forced dialog.
 */
package com.dalmeza.cloud.bus.net.remote.model

import android.app.Activity
import android.os.Handler
import android.text.TextUtils
import com.android.base.helper.Toast
import com.android.base.helper.download.DownLoadManager
import com.android.base.helper.download.HttpDownloader
import com.dalmeza.cloud.bus.function.helper.hit.HHit
import com.dalmeza.cloud.bus.net.model.BaseVm
import com.dalmeza.cloud.bus.pop.NDialog
import com.dalmeza.cloud.views.view.DownloadView
import java.io.File
import kotlin.jvm.Transient

class VmVersion :BaseVm(){
    var desc = "";// 更新说明
    var version = ""
    var versionDot = "";// 展示用版本号
    var updateFlag = 0; //更新标志，1：强制更新  其他：建议更新
    var url: String = "" // 安装包下载地址
    
    /**
     * Needs a non-empty version whose integer value is above 100, so "109" passes and "100" fails;
     * a non-numeric version makes toInt throw, and negative flags block the upgrade.
     */
    fun canUpgrade(): Boolean {
        return !TextUtils.equals("", version) && version.toInt() > 100 && updateFlag >= 0
    }
    
    /**
     * Marked transient so the activity and handler are left out when the model is serialized; the
     * callback reads activity later when the download is ready.
     */
    @Transient
    private var activity: Activity? = null
    @Transient
    private var handler: Handler? = null
    
    fun renderUpgrade(activity: Activity?) {
        // Stored before the null check, so a null call also clears the activity the callback would
        // use.
        this.activity = activity
        if (activity == null) return;
        if (canUpgrade()) {
            if (updateFlag == 1) {
                NDialog.updateMust(activity, {
                    DownLoadManager.getInstance().upgradeApk(url, version, callback)
                    Toast.show("正在更新")
                    HHit.appClick("强制升级", "现在升级")
                }, {
                    HHit.appClick("强制升级", "退出应用")
                    activity.finish()
                })
            } else  {
                // Built once on first use and reused by later calls.
                if (handler == null) handler = Handler()
                handler!!.postDelayed(
                    {
                        renderUpgradeOverlay(activity)
                    }, 2000
                )
            }
        }
    }
    
    fun renderUpgradeOverlay(activity: Activity) {
        this.activity = activity
        NDialog.updateNormal(activity, desc, {
            DownLoadManager.getInstance().upgradeApk(url, version, callback)
            Toast.show("正在更新")
            HHit.appClick("建议升级", "现在升级")
        },{
            
        })
    }
    
    /**
     * One callback object is shared by both dialogs, so downloadView holds the view of the latest
     * download.
     */
    private val callback: HttpDownloader.DownloadCallback = object : HttpDownloader.DownloadCallback {
        private var downloadView: DownloadView? = null
        override fun onReady(totalLength: Long) {
            if (activity != null) {
                downloadView = DownloadView(activity!!)
                downloadView!!.setVersion(versionDot)
                downloadView!!.show()
            }
        }

        override fun onSuccess(file: File) {
            downloadView?.hide()
        }

        override fun onLoading(currentLength: Long, totalLength: Long) {
            if (downloadView != null) {
                if (totalLength == 0L) {
                    return
                }
                // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives
                // 51200 / 2048 = 25.
                val progress = (100 * currentLength / totalLength).toInt()
                downloadView!!.renderProgress(progress)
            }
        }

        override fun onFailure(message: String) {
            downloadView?.hide()
            downloadView = null
            Toast.show("更新失败")
            // Only forced updates retry, by showing the forced dialog again with the stored
            // activity.
            if (updateFlag == 1) renderUpgrade(activity)
        }
    }
    
    companion object {
        fun mock(): VmVersion = VmVersion().also {
            it.desc = "1.设备更稳定\n2.计步更准确\n3.更好用\n4.更新奖励"
            it.version = "109"
            it.versionDot = "v1.0.9"
            it.updateFlag = 1
            it.url = "https://downloads.example/app/latest/latest.apk"
        }
    }
}
