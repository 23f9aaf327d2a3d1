/*
 * Wraps PrivacySentry's privacy switches: privacy is marked as shown at most once, visitor mode
 * opens only when the function strategy's useLocalInfo() is true, and closing or querying it goes
 * straight to the library.
 */
package com.dalmeza.cloud.sys.proxy

import com.dalmeza.cloud.bus.function.strategy.FunctionSingle
import com.yl.lib.sentry.hook.PrivacySentry

object PrivacyManage {
    fun updatePrivacyShow() {
        // The check makes later calls a no-op once hasShowPrivacy() reports true.
        if (!PrivacySentry.Privacy.hasShowPrivacy()) {
            PrivacySentry.Privacy.updatePrivacyShow()
        }
    }

    /**
     * 使用本地信息时，打开游客模式
     */
    fun openVistorModel() {
        // When useLocalInfo() is false, the current visitor state is left unchanged.
        if (FunctionSingle.instance.function.useLocalInfo()) {
            PrivacySentry.Privacy.openVisitorModel()
        }
    }

    /**
     * 关闭游客模式
     */
    fun closeVistorModel() {
        PrivacySentry.Privacy.closeVisitorModel()
    }

    /**
     * 是否处于游客模式
     */
    val isVistorModel: Boolean
        get() = PrivacySentry.Privacy.getBuilder()?.isVisitorModel() ?: false

}
