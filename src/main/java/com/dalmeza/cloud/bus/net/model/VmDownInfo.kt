/*
 * Gson-mapped download entry that plugs into the IDown download flow. When a download finishes,
 * entries with a taskId register with AppInstallReceiver. On install they claim the task reward
 * through LoaderTask and, on success, notify the stored IUiChange. Entries without a taskId only
 * log.
 */
package com.dalmeza.cloud.bus.net.model

import com.android.base.helper.Log
import com.android.base.utils.Str
import com.meltezo.adsdkgroup.inter.IDown
import com.meltezo.adsdkgroup.inter.IUiChange
import com.android.base.utils.Call
import com.google.gson.annotations.SerializedName
import com.dalmeza.cloud.bus.net.remote.base.ResponseObserver
import com.dalmeza.cloud.bus.net.remote.loader.LoaderTask
import com.dalmeza.cloud.bus.net.remote.model.VmResultString
import com.dalmeza.cloud.sys.component.broadcast.AppInstallReceiver

class VmDownInfo : BaseVm(), IDown {
    var download /*Download url*/: String? = null
    
    /**
     * The JSON key productBagName fills pkgName.
     */
    @SerializedName("productBagName")
    var pkgName /*productBagName*/: String? = null
    var logoPic /*图片*/: String? = null
    var productName = ""
    
    /**
     * Transient, so Gson leaves the UI callback out of parsing and toString.
     */
    @Transient
    private var iUiChange: IUiChange? = null
    
    var taskId: String? = null
    
    /**
     * download must be set before this is called, or the non-null assertion throws.
     */
    override fun downloadUrl(): String? {
        return download!!
    }

    override fun packageName(): String? {
        return pkgName!!
    }
    
    /**
     * The input is ignored, and pkgName keeps its value.
     */
    override fun setPackageName(s: String) {}
    
    override fun hasAward(): Boolean {
        return false
    }
    
    override fun source(): Int {
        return 0
    }
    
    override fun interval(): Int {
        return 0
    }
    
    override fun downloadedCall(): Call {
        return Call { }
    }
    
    override fun uiChange(iUiChange: IUiChange) {
        this.iUiChange = iUiChange
    }
    
    override fun isDownloaded(): Boolean {
        return false
    }
    
    override fun onDownload() {
        
    }
    
    override fun onDownloadFinish() {
        if (Str.notEmpty(taskId)) {
            Log.meltezo("##== 外部导流任务 加入监听安装完成广播 ", packageName())
            AppInstallReceiver.addIDown(this)
        } else {
            Log.meltezo("##== 导流任务下载完成 ", packageName())
        }
    }
    
    override fun onInstalled() {
        if (Str.notEmpty(taskId)) {
            // taskId must parse as an Int, or toInt throws before any request is made.
            LoaderTask.instance.getReward(taskId!!.toInt())
                .subscribe(object : ResponseObserver<VmResultString?>(null) {
                    // Only success is handled here, so the UI refresh waits for the reward call.
                    override fun onSuccess(vmResultString: VmResultString?) {
                        Log.meltezo("##== 任务完成", packageName())
                        if (null != iUiChange) {
                            iUiChange!!.onUiChange()
                        }
                    }
                })
        }
    }
    
    override fun onOpen() {
        
    }
    
    override fun onActivate() {
        
    }
}
