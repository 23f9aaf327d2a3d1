/*
 * Notifies registered IDown callbacks when the system reports that a package was installed or
 * replaced. Callers add an IDown through the companion. The first add registers one receiver on
 * the application context for ACTION_PACKAGE_ADDED and ACTION_PACKAGE_REPLACED with the package
 * scheme. onReceive takes the package name from the intent data, finds the first IDown whose
 * packageName() equals it, calls onInstalled and then drops it from the shared list, so one add
 * yields at most one callback.
 */
package com.dalmeza.cloud.sys.component.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.android.base.application.BaseApp
import com.android.base.helper.Log
import com.android.base.utils.Arr
import com.android.base.utils.Str
import com.meltezo.adsdkgroup.inter.IDown

class AppInstallReceiver : BroadcastReceiver() {

    companion object {

        /**
         * Static, so it is shared by the registered receiver instance and the companion calls;
         * onReceive both reads it and removes matched entries.
         */
        private val iDownList: MutableList<IDown> = mutableListOf()
        /**
         * Set on the first add so later adds don't register a second receiver.
         */
        private var registered = false

        /**
         * Returns true only when the IDown was absent and got added; a duplicate returns false and
         * leaves the list as it was. The apply block runs in both cases, so the log and the
         * registration check happen on every call.
         */
        fun addIDown(iDown: IDown) = (!iDownList.contains(iDown) && iDownList.add(iDown)).apply {
            Log.meltezo("##== addIDown ", iDown, " ", iDownList.size)
            // Package broadcasts reach manifest receivers only below API 26, so listen at run time.
            if (!registered) {
                registered = true
                BaseApp.instance().registerReceiver(AppInstallReceiver(), IntentFilter().apply {
                    addAction(Intent.ACTION_PACKAGE_ADDED)
                    addAction(Intent.ACTION_PACKAGE_REPLACED)
                    addDataScheme("package")
                })
            }
        }

        fun removeIDown(iDown: IDown) = iDownList.remove(iDown).apply {
            Log.meltezo("##== removeIDown ", iDown, " ", iDownList.size)
        }

        fun release() {
            iDownList.clear()
        }

    }

    /**
     * Linear scan that returns the first match; if two entries share a package name, only the
     * earlier one is served by a given broadcast.
     */
    private fun chooseIDown(packageName: String): IDown? {
        return when {
            Arr.empty(iDownList) -> null
            else -> {
                var iDown: IDown? = null
                for (down in iDownList) {
                    if (Str.equals(down.packageName(), packageName)) {
                        iDown = down
                        break
                    }
                }
                iDown
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_PACKAGE_ADDED, Intent.ACTION_PACKAGE_REPLACED -> {
                // For package broadcasts the data URI has the form package:com.example.app, so
                // schemeSpecificPart yields com.example.app.
                val packageName = intent.data!!.schemeSpecificPart
                Log.meltezo("##== ReceiverApps ", packageName, " ", this)
                val iDown = chooseIDown(packageName)
                Log.meltezo("##== chooseIDown ", iDown, " ", iDownList.size)
                if (iDown != null) {
                    Log.meltezo("##== 有包名 安装或替换 包名匹配成功：", packageName)
                    // The callback runs before removal, and each broadcast serves a single
                    // listener.
                    iDown.onInstalled()
                    removeIDown(iDown)
                }
            }
        }
    }
}
