/*
 * Reads the WebView user agent once and caches it in ua for later calls.
 */
package com.dalmeza.cloud.sys.utils

import android.webkit.WebView
import com.android.base.application.BaseApp
import com.meltezo.adsdkgroup.helper.HSystem
import com.android.base.utils.Str
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

object HWebView {

    private var ua: String = ""
    fun ua(): String {
        if (Str.empty(ua)) {
            if (HSystem.isMainThread()) {
                val webView = WebView(BaseApp.instance())
                ua = webView.settings.getUserAgentString()
            } else {
                // A WebView is created on the main thread, so off that thread the read is posted
                // there and this call returns the current cached value, which stays empty until
                // the posted read has run.
                Observable.just(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        val webView = WebView(BaseApp.instance())
                        ua = webView.settings.getUserAgentString()
                    }

            }
        }
        return ua
    }
}
