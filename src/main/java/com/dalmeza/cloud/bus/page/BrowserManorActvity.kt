/*
 * Hosts a JS-bridge WebView that loads a URL taken from the launch intent, shows load progress,
 * and routes page links, downloads, file-picker requests and bridge messages. initData reads the
 * extras, then runs initType, initWebView and initLoadUrl in that order, so the clients and bridge
 * handler are attached before the first load. It then registers for bus events. The WebView
 * callbacks share flags: isWebViewloadError is set by the error callbacks and read when progress
 * reaches 100 to swap an agreement or privacy page for a local copy. isLoginLoadUrlAgain is set by
 * the login reload and cleared in onPageFinished. File-chooser callbacks wait in fields until
 * onActivityResult answers them.
 */
package com.dalmeza.cloud.bus.page

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import com.android.base.helper.Log
import com.android.base.helper.Network
import com.android.base.helper.Toast
import com.android.base.helper.Ui
import com.android.base.helper.download.DownLoadManager
import com.android.base.jsbridge.BridgeWebView
import com.android.base.jsbridge.BridgeWebViewClient
import com.android.base.permissions.RxPermissions
import com.android.base.utils.Str
import com.gyf.immersionbar.ImmersionBar
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.config.UserData
import com.dalmeza.cloud.bus.function.helper.HDeepLink
import com.dalmeza.cloud.bus.function.helper.HEventBus
import com.dalmeza.cloud.bus.function.helper.HUrl
import com.dalmeza.cloud.bus.function.helper.HUrlApp
import com.dalmeza.cloud.bus.page.base.BaseActivity
import com.dalmeza.cloud.bus.page.browser.js.JsBridgeData
import com.dalmeza.cloud.bus.view.ActionBarView
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 1.接收jsData
 * 2.注册事件
 * 3.webview 和 进度条 控制类
 */
open class BrowserManorActvity : BaseActivity() {

    /**
     * Set to null in onDestroy; initLoadUrl and loginToChangeUrlReload check for null, while the
     * other users assume initData has run and onDestroy has not.
     */
    protected var vWeb: BridgeWebView? = null
    var actionbar: ActionBarView? = null
    private var vProgress: ProgressBar? = null
    private var title: String? = null
    protected var url: String = ""

    /**
     * Set once the local fallback page is loaded, which makes up() close the screen instead of
     * stepping back through WebView history.
     */
    private var isLocalAgree = false//是否只是一个本地协议界面
    /**
     * Raised by any main-load error callback and consumed by onProgressChanged at 100%.
     */
    private var isWebViewloadError = false//是否加载出错
    private var hasBar: Boolean = false//是否显示标题栏
    private var browserType: Int = 0//浏览器类型
   private var toFEData:JsBridgeData?=null

    /**
     * Only set for the customer-service browser type.
     */
    private var startTime = 0L
    private var isLoginLoadUrlAgain = false//是否是登入加载url刷新界面
    protected var isHomeTab: Boolean = false

    /**
     * Pending file-chooser answers: the single-Uri form for the legacy openFileChooser path, the
     * array form for onShowFileChooser; each is cleared after being answered once.
     */
    private var mUploadMessage: ValueCallback<Uri>? = null
    private var mUploadMessage5: ValueCallback<Array<Uri>>? = null

    protected var vClose: View? = null


    protected var sharable: Boolean = false//是否支持分享

    override fun setLayoutResourceID(): Int {
        return R.layout.bridge_browser
    }

    /**
     * The extras are read before initType and initLoadUrl, because both depend on browserType and
     * url.
     */
    override fun initData() {
        actionbar = findView<ActionBarView>(R.id.actionbar)
        actionbar!!.onUp{ this.up()}

        vWeb = findView(R.id.browser_js_web)
        vProgress = findView(R.id.browser_js_progress)//进度条控制
        // Defaults to true, so the start overloads that omit hasBar keep the action bar visible.
        hasBar = intent.getBooleanExtra("hasBar", true);
        if (!hasBar) {
            actionbar!!.visibility = View.GONE
        }

        val getUrl = intent.getStringExtra("url")
        browserType=intent.getIntExtra("browserType",0)
        // Without a "url" extra, url stays "" and that empty string is what gets loaded.
        if (getUrl!=null ) {
            url=getUrl
        }
        initType()
        initWebView()
        initLoadUrl()
        HEventBus.register(this)
        netWorkUseful()//网络监听

        //键盘监听
        ImmersionBar.with(this).setOnKeyboardListener { b, i ->
            changeHeight(b,i)
        }
    }//initData


    private fun agreementCheck(): Boolean{
        if(url.contains("_agreement.html") || url.contains("_privacy.html")){
            return true
        }
        return false
    }

private fun changeHeight(b:Boolean,i:Int){
    Log.meltezo("键盘监听=="+b+"=="+i)
}


    //类型配置
    private fun initType() {
        // Type 3 (TYPE_KEFU) records the start time, asks for storage permission and fixes the
        // title; other types change nothing here.
        if (browserType == BrowserType.TYPE_KEFU) {
            startTime = System.currentTimeMillis()
            inintPermission()
            actionbar!!.setTitle("在线客服")
        }
    }

    private fun inintPermission(){
        val rxPermissions = RxPermissions(this)
        // 判断权限是否开启
        val storage = rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The permission result is subscribed to but ignored, so the page loads either way.
        if (!storage) {
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe { }
        }
    }//inintPermission

    //加载页面url等..
    protected fun initLoadUrl() {
        if(vWeb!=null) vWeb!!.loadUrl(url)
    } //initLoadUrl

    /*
     * 初始化 网络是否可以用功能
     */
    private fun netWorkUseful() {
        // The offline overlay is shown only if the network is down at startup and the page is not
        // an agreement page, which has its own local fallback.
        if (!Network.with(this).isUnavailable() || agreementCheck()) return
        val vNetworkNone = findView<View>(R.id.network_none) ?: return
        Ui.show(vNetworkNone)
        vNetworkNone.setOnClickListener{
            // A tap does nothing while the network is still down; otherwise it hides the overlay
            // and retries the same url.
            if (Network.with(this).isUnavailable()) return@setOnClickListener
            Ui.hide(vNetworkNone)
            vWeb!!.loadUrl(url)
        }
    }//netWorkUseful

    override fun finish() {
        // Every close path, including up() and back, posts the finish event before the activity
        // actually finishes.
        HEventBus.postFinishBrowser()


        super.finish()
    }//finish

    private fun initWebView() {
        vWeb!!.webChromeClient =object : WebChromeClient(){
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // At 100 the bar hides; below 100 it is re-shown and updated, so a second load
                // brings it back.
                if (newProgress == 100) {
                    vProgress!!.visibility=View.GONE
                    // Example: "…/x_privacy.html" fails to load, then at 100%
                    // HUrlApp.getLocalUrl(url) is loaded once and the error flag is cleared, so
                    // the local load does not loop.
                    if (isWebViewloadError && agreementCheck()){
                        vWeb!!.loadUrl(HUrlApp.getLocalUrl(url))
                        isWebViewloadError = false
                        isLocalAgree = true
                    }
                } else {
                    if (vProgress!!.visibility ==  View.GONE) vProgress!!.visibility = View.VISIBLE
                    vProgress!!.progress = newProgress
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // The page title is used only when the title field is empty and the page title
                // does not start with "http", which skips a page reporting its URL as title.
                if(Str.empty(this@BrowserManorActvity.title) &&actionbar!=null && !title.startsWith("http")){
                    actionbar!!.setTitle(title)
                }
            }

            fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String = "*/*") {
                openFileChooser(uploadMsg, acceptType, null)
            }

            override fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
                mUploadMessage = uploadMsg
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "*/*"
                startActivityForResult(
                        Intent.createChooser(i, "File Browser"),
                        FILECHOOSER_RESULTCODE)
            }

            //处理h5选择本地的模式
            override fun onShowFileChooser(mWebView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                Log.meltezo("打开相册==")
                // An earlier pending request is answered with null before being replaced, so the
                // page is not left waiting on it.
                if (mUploadMessage5 != null) {
                    mUploadMessage5!!.onReceiveValue(null)
                    mUploadMessage5 = null
                }
                mUploadMessage5 = filePathCallback
                var intent: Intent? = null
                if (fileChooserParams != null) {
                    intent = fileChooserParams!!.createIntent()
                }
                try {
                    startActivityForResult(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5)
                } catch (e: ActivityNotFoundException) {
                    Log.meltezo("打开相册失败了=="+e.localizedMessage)
                    mUploadMessage5 = null
                    return false
                }

                return true
            }

        }

        vWeb!!.webViewClient = object : BridgeWebViewClient(vWeb) {
            override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                if(HDeepLink.jump(this@BrowserManorActvity,url,isHomeTab)) return true
                if (!BrowserManorActvity.isHttp(url) && !url.startsWith("ne://")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    return true
                }
                return super.shouldOverrideUrlLoading(webView, url)
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                isWebViewloadError = true
            }

            // Only HTTP errors on the main frame count; a failing sub-resource such as an image
            // does not trigger the fallback.
            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
                if (request?.isForMainFrame == true) {
                    isWebViewloadError = true
                }
            }

            override fun onReceivedError(webView: WebView, webResourceRequest: WebResourceRequest, webResourceError: WebResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError)
                isWebViewloadError = true

            }

            // The load is cancelled and marked as an error, so an agreement page over a bad
            // certificate also falls back to its local copy.
            override fun onReceivedSslError(webView: WebView, sslErrorHandler: SslErrorHandler, sslError: SslError) {
                //证书错误时中止加载
                sslErrorHandler.cancel()
                isWebViewloadError = true

            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // After a login reload, history is cleared once that exact URL finishes, so back
                // does not return to the logged-out page.
                if (isLoginLoadUrlAgain && Str.equals(url, this@BrowserManorActvity.url)) {
                    vWeb!!.clearHistory()
                    isLoginLoadUrlAgain = false
                }

                // Subclasses hook page completion through the open onPageFinished below.
                this@BrowserManorActvity.onPageFinished(view, url)
            }
        }

        vWeb!!.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            if (url.endsWith(".apk")) {
                Toast.show("开始下载")
                DownLoadManager.getInstance().downloadAndInstallApk(url)
            } else {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
        }//webview下载apk

        // Each bridge message is parsed into JsBridgeData and executed with this activity, the JS
        // callback and toFEData.
        vWeb!!.registerHandler { data, function ->
            run {
                Log.meltezo("h5页面===", data, function)
                val bridgeData = JsBridgeData.toModel(data)
                bridgeData.action(this@BrowserManorActvity, function, toFEData)
            }
        }


    }//initWebView

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) {
                return
            }
            // A cancelled or failed pick sends null, so the page's upload call still completes.
            val result = if (resultCode == Activity.RESULT_OK) intent?.getData() else null
            mUploadMessage!!.onReceiveValue(result)
            mUploadMessage = null
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessage5) return
            // parseResult turns the result code and intent into the Uri array the array-form
            // callback expects.
            mUploadMessage5!!.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent))
            mUploadMessage5 = null
        }
    }



    open fun onPageFinished(view: WebView, url: String?) {

    }
    override fun onDestroy() {
        super.onDestroy()
        // Unregisters before destroying the WebView, so a late "CALLBACK_BROWSER" event cannot
        // reach a destroyed view.
        HEventBus.unRegister(this)
        if (vWeb != null) {
            vWeb!!.destroy()
            vWeb = null
        }
    }//onDestroy


    /**
     * Returns this so it can be chained; the flag is passed to HDeepLink.jump on every link.
     */
    fun setIsHomeTab(homeTab: Boolean): BrowserManorActvity {
        this.isHomeTab = homeTab
        return this
    }

    fun loginToChangeUrlReload() {
        if (vWeb == null || !Str.notEmpty(url)) return
        // Rewrites the userId and accessKey query parameters with the current UserData values and
        // keeps the old url if toUrl() gives null, e.g. "…?userId=1&accessKey=a" becomes the same
        // URL carrying the new user's values.
        url = HUrl.with(url)!!.replaceParam("userId", UserData.userId).replaceParam("accessKey", UserData.accessKey).toUrl() ?: url
        isLoginLoadUrlAgain = true
        vWeb!!.loadUrl(url)
    }



    override fun onBackPressed() {
        up()
    }

    protected open fun up() {
        // A local fallback page has no useful history, so back closes the screen.
        if(isLocalAgree){
            finish()
            return
        }

        if (vWeb!!.canGoBack()) {
            vWeb!!.goBack()
        } else {
            finish()
        }

    }


    /**
     * Runs on the main thread; only the string "CALLBACK_BROWSER" triggers the login reload, and
     * other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventArrive(code: String) {
       when(code){
           "CALLBACK_BROWSER"->{
               loginToChangeUrlReload()
           }
       }
    }

    companion object{
        /**
         * Distinct request codes let onActivityResult tell which of the two pending callbacks to
         * answer.
         */
        val FILECHOOSER_RESULTCODE = 5173
        val FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 5174

        /**
         * Overloads that omit extras rely on initData's defaults: hasBar true and browserType 0.
         */
        fun start(context: Context, url: String?) {
            val starter = Intent(context, BrowserManorActvity::class.java)
            starter.putExtra("url", url)
            Log.meltezo(url)
            context.startActivity(starter)
        }

        fun start(context: Context, url: String?, hasBar: Boolean, type: Int) {
            val starter = Intent(context, BrowserManorActvity::class.java)
            starter.putExtra("url", url)
            starter.putExtra("browserType", type)
            starter.putExtra("hasBar", hasBar)
            Log.meltezo(url)
            context.startActivity(starter)
        }

        fun start(context: Context, url: String?, hasBar: Boolean) {
            val starter = Intent(context, BrowserManorActvity::class.java)
            starter.putExtra("url", url)
            starter.putExtra("hasBar", hasBar)
            Log.meltezo(url)
            context.startActivity(starter)
        }

        fun isHttp(url: String): Boolean {
            if (Str.notEmpty(url)) {
                val temp = url.lowercase()
                return if (temp.startsWith("http://") || temp.startsWith("https://")) {
                    true
                } else false
            } else {
                return false
            }
        }

    }

    /**
     * Source-retained, so it only groups the type constants; browserType itself is compared as a
     * plain Int.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class BrowserType {
        companion object {
            //处理普通 的或者打开的
            const val TYPE_NORMAL = 0
            //客服模式
            const val TYPE_KEFU = 3
        }
    }//BrowserType

    protected fun openShare() {

    }

}
