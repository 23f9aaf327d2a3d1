// Stands in for PrivacySentry's configuration builder: only visitor mode has an effect here.
package com.yl.lib.sentry.hook

class PrivacySentryBuilder {
    private var visitorModel = false

    fun configResultFileName(name: String) = this
    fun configVisitorModel(visitorModel: Boolean) = apply { this.visitorModel = visitorModel }
    fun enableFileResult(enable: Boolean) = this
    fun configWatchTime(time: Long) = this
    fun configResultCallBack(callBack: PrivacyResultCallBack) = this
    fun isVisitorModel() = visitorModel
}
