// Stands in for PrivacySentry's result callback interface.
package com.yl.lib.sentry.hook

interface PrivacyResultCallBack {
    fun onResultCallBack(s: String)
}
