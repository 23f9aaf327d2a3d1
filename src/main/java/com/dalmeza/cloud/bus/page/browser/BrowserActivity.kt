/*
 * Shows a web page whose URL arrives in the AD_URL extra, with a progress bar and a page title in
 * the action bar. Every WebViewClient error callback, and any main-frame HTTP error, sets
 * isWebViewloadError. When progress reaches 100 with that flag set and the URL is an agreement or
 * privacy page, a local copy from HUrlApp.getLocalUrl is loaded and isLocalAgree is set, so that
 * back then closes the page instead of walking history. Downloads of .apk files go to
 * DownLoadManager, and any other download URL is handed to an ACTION_VIEW intent. The back key and
 * the action bar's up button both go through up.
 */
package com.dalmeza.cloud.bus.page.browser

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.webkit.DownloadListener
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.android.base.helper.Log
import com.android.base.helper.Toast
import com.android.base.helper.download.DownLoadManager
import com.android.base.webview.BaseWebView
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.function.helper.HUrlApp
import com.dalmeza.cloud.bus.page.base.BaseActivity
import com.dalmeza.cloud.bus.view.ActionBarView

/**
 * website, agreement, Loaded web pages
 */
class BrowserActivity : BaseActivity() {
    protected var webView: BaseWebView? = null
    protected var vProgress: ProgressBar? = null
    protected var vClose: View? = null
    private var actionBar: ActionBarView? = null
    /**
     * Empty when the intent carries no AD_URL extra.
     */
    protected var url: String = ""
    private var agreement = false
    /**
     * Set by any error callback; only the local fallback in onProgressChanged clears it.
     */
    private var isWebViewloadError = false
    /**
     * True once the local agreement copy is showing; up then finishes directly.
     */
    private var isLocalAgree = false
    override fun setLayoutResourceID()= R.layout.browser
    /**
     * Opts out of the base class's ad SDK check.
     */
    override fun doInitSdk(): Boolean {
        return false
    }

    override fun initData() {
        onInit()
    }

    fun onInit() {
        url = intent.getStringExtra(AD_URL) ?: ""
        webView = findView(R.id.browser_web)
        vProgress = findView(R.id.browser_progress)
        actionBar = findView(R.id.action_bar)
        // The layout must contain action_bar, because the !! throws otherwise.
        actionBar!!.onUp { up() }
        initWebView()
        webView?.loadUrl(url ?: "")
    }

    /**
     * Matches by file name anywhere in the URL. For example, ".../user_privacy.html" gives true
     * and ".../help.html" gives false.
     */
    private fun agreementCheck(): Boolean {
        if (url!!.contains("_agreement.html") || url!!.contains("_privacy.html")) {
            return true
        }
        return false
    }

    /**
     * The system back key follows the same rules as the action bar's up button.
     */
    override fun onBackPressed() {
        up()
    }

    override fun onDestroy() {
        // The WebView is destroyed and dropped before the base teardown runs.
        if (webView != null) {
            webView?.destroy()
            webView = null
        }
        super.onDestroy()
    }

    protected fun initWebView() {
        webView!!.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The error check runs only at 100, so a failure anywhere during the load is seen
                // before deciding on the fallback. For example, a failed remote "a_agreement.html"
                // is replaced by HUrlApp.getLocalUrl(url), with the flag reset.
                if (newProgress == 100) {
                    vProgress!!.setVisibility(View.GONE)
                    if (isWebViewloadError && agreementCheck()) {
                        webView!!.loadUrl(HUrlApp.getLocalUrl(url))
                        isWebViewloadError = false
                        isLocalAgree = true
                    }
                } else {
                    // Shows the bar again when a new load starts after an earlier one hid it.
                    if (vProgress!!.getVisibility() == View.GONE) vProgress!!.setVisibility(View.VISIBLE)
                    vProgress!!.setProgress(newProgress)
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // Titles starting with "http" are skipped so that a raw URL does not replace the
                // bar's title.
                if (actionBar != null && !title.startsWith("http")) {
                    actionBar?.setTitle(title)
                }
            }
        })
        webView!!.setWebViewClient(object : WebViewClient() {
            // Returns the default, so links load inside this WebView.
            override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                return super.shouldOverrideUrlLoading(webView, url)
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // The older callback marks any reported error as a load failure.
                isWebViewloadError = true
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                // Only main-frame HTTP errors count, so a failing image or script does not trigger
                // the local fallback.
                if (request?.isForMainFrame == true) {
                    isWebViewloadError = true
                }
            }

            @TargetApi(23)
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                // This callback sets the flag without checking whether the request is for the main
                // frame.
                isWebViewloadError = true
                Log.meltezo("加载失败了啊==1")
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // Cancelling stops the load over a failed certificate, and the page counts as a
                // load error, which is eligible for the local fallback.
                handler.cancel()
                isWebViewloadError = true
                Log.meltezo("加载失败了啊==2")
            }
        })
        webView!!.setDownloadListener(DownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            if (isDestroyed) {
                return@DownloadListener
            }
            // Here the url parameter shadows the field; it is the download link, not the page URL.
            if (url.endsWith(".apk")) {
                Toast.show("开始下载")
                DownLoadManager.getInstance()
                    .downloadAndInstallApk(url)
            } else {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
        })
    }

    /**
     * Checked in order: a local agreement copy always finishes, otherwise WebView history is used,
     * and with no history the page finishes.
     */
    private fun up() {
        if (isLocalAgree) {
            finish()
        } else if (webView!!.canGoBack()) {
            webView!!.goBack()
        } else {
            finish()
        }
    }

    companion object {
        /**
         * Intent extra key read in onInit.
         */
        val AD_URL = "AD_URL"
        fun start(activity: Activity?, url: String?) {
            // A null activity starts nothing; a null url is stored as is and becomes "" in onInit.
            if (activity == null) return
            val i = Intent(activity, BrowserActivity::class.java)
            i.putExtra(AD_URL, url)
            activity.startActivity(i)
        }
    }
}
