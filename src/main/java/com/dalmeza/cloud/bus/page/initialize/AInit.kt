/*
 * Drives app start-up from the splash screen: a subclass's startInit runs the start-up steps, and
 * the shared onInit path then moves to registration, config and navigation. goON first registers
 * for an access key if none is stored (retrying once), then fetches the common config. Both the
 * success and the failure path of the config request start the ad SDK and choose splash, login or
 * the main screen through ISplashView. A separate background lock check sets AppInfoData.locked
 * and ocpc, and HHit.startup waits for it unless needLock is overridden to false. startup must
 * come first, because it supplies the view and the CompositeDisposable that every later request
 * and callback uses.
 */
package com.dalmeza.cloud.bus.page.initialize

import com.alibaba.fastjson.JSONObject
import com.android.base.application.BaseApp
import com.android.base.application.PkgModifyManager
import com.android.base.config.AppInfo
import com.android.base.helper.Executable
import com.android.base.helper.HAppInitTime
import com.android.base.helper.Log
import com.android.base.helper.ThreadUtils
import com.android.base.net.exception.ApiException
import com.android.base.utils.DCall
import com.android.base.utils.Str
import com.meltezo.adsdkgroup.AdSDK
import com.meltezo.adsdkgroup.mid.MidService
import com.meltezo.adsdkgroup.mid.itf.MidCallBack
import com.meltezo.adsdkgroup.mid.req.AndroidLokReq
import com.meltezo.adsdkgroup.mid.rsp.MidKeyRst
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.IGetter
import com.dalmeza.cloud.bus.ad.AdManager
import com.dalmeza.cloud.bus.application.App
import com.dalmeza.cloud.bus.config.AppInfoData
import com.dalmeza.cloud.bus.config.AppInit
import com.dalmeza.cloud.bus.config.BusConfData
import com.dalmeza.cloud.bus.config.LocalSPData
import com.dalmeza.cloud.bus.config.UserData
import com.dalmeza.cloud.bus.function.helper.HLocation
import com.dalmeza.cloud.bus.function.helper.HMarket
import com.dalmeza.cloud.bus.function.helper.MPermission
import com.dalmeza.cloud.bus.function.helper.hit.HHit
import com.dalmeza.cloud.bus.function.strategy.FunctionSingle
import com.dalmeza.cloud.bus.net.remote.base.ResponseObserver
import com.dalmeza.cloud.bus.net.remote.loader.LoaderApp
import com.dalmeza.cloud.bus.net.remote.loader.LoaderGold
import com.dalmeza.cloud.bus.net.remote.loader.LoaderUser
import com.dalmeza.cloud.bus.net.remote.model.VmAccessKey
import com.dalmeza.cloud.bus.net.remote.model.VmConf
import com.dalmeza.cloud.bus.net.remote.model.VmLock
import com.dalmeza.cloud.bus.net.remote.model.VmMj
import com.dalmeza.cloud.sys.proxy.PrivacyManage
import com.dalmeza.cloud.sys.utils.BuglyUtils
import com.dalmeza.cloud.sys.utils.HWebView

import io.reactivex.disposables.CompositeDisposable

abstract class AInit : HLocation.OnGetLocationListener {
    /**
     * Uses the runtime subclass name, so every log line shows which concrete initializer is
     * running.
     */
    protected val TAG = "【" + javaClass.simpleName + "】="

    protected var iSplashView: ISplashView? = null

    protected var permNew : VmMj? = null

    protected var disposable: CompositeDisposable? = null


    /**
     * Each assignment is also pushed to MPermission.setConfig, so the flag there and the one read
     * by applyPermission stay in step.
     */
    protected var delayApplyPermission = false
        set(value) {
            field = value
            MPermission.setConfig(value)
        }

    /**
     * Stores the view and disposable before startInit, because later requests and view calls read
     * these fields and would quietly do nothing with a null view.
     */
    fun startup(iSplashView: ISplashView, disposable: CompositeDisposable?) {
        this.iSplashView = iSplashView
        this.disposable = disposable
        startInit()
    }

    /**
     * deviceId and androidId are read from AppInfo only after setTelephony and setNetwork have
     * run; needMac false leaves any earlier AppInfoData.mac in place.
     */
    protected fun initSystemInfo(isGran: Boolean,needMac: Boolean = true) {
        Log.meltezo(TAG, "initSystemInfo")
        if (needMac) AppInfoData.mac = AppInfo.getMacAddress()
        AppInfo.setTelephony(BaseApp.instance(), isGran)//读取信息，有权限的情况
        AppInfo.setNetwork(BaseApp.instance())
        AppInfoData.deviceId = AppInfo.imei
        AppInfoData.androidId = AppInfo.androidId
    }

    /**
     * 初始化 MAC 地址
     */
    protected fun initMac() {
        AppInfoData.mac = AppInfo.getMacAddress()
    }

    /**
     * 是否是投放环境
     */
    fun getTouFangCheck(map: JSONObject?): Boolean {
        // Looks up map[pkgId]["1.0.0c"][oldChannel], or map[pkgId]["1.0.0"] only when the "1.0.0c"
        // key is absent; any missing level, null value or thrown exception leaves false. Example
        // with pkgId 12: {"12":{"1.0.0c":{"ch1":true}}} gives true for channel ch1 and false for
        // ch2; {"12":{"1.0.0":true}} gives true.
        var check = false
        try {
            if (map != null) {
                Log.meltezo("配置详情1=$map")
                val pkgId = PkgModifyManager.strategy().pkgId()
                if (map.containsKey("$pkgId")) {
                    val pkg = map.getJSONObject("$pkgId")
                    if (pkg != null) {
                        Log.meltezo("配置详情3=$pkg")
                        val mVersionKey = "1.0.0c"
                        if (pkg.containsKey(mVersionKey)) {
                            val vr = pkg.getJSONObject(mVersionKey)
                            if (vr != null) {
                                Log.meltezo("配置详情4=$vr")
                                val channel = AppInfoData.oldChannel
                                if (vr.containsKey(channel)) {
                                    val aBoolean = vr.getBoolean(channel)
                                    if (aBoolean != null) {
                                        Log.meltezo("配置详情5=$aBoolean")
                                        check = aBoolean
                                    }
                                }
                            }
                        } else {
                            if (pkg.containsKey("1.0.0")) {
                                val aBoolean = pkg.getBoolean("1.0.0")
                                if (aBoolean != null) {
                                    Log.meltezo("配置详情7=$aBoolean")
                                    check = aBoolean
                                }
                            }
                        }
                    }
                }
                Log.meltezo("配置详情8=$check")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return check
    }

    /**
     * 权限申请
     */
    protected fun applyPermission() {
        // In delayed mode no permission UI is shown and the subclass is told permission was not
        // granted; otherwise the view receives permNew, which may still be null.
        if (delayApplyPermission) {
            //模拟授权成功
            afterPermissionGranted(false)
        } else {
            Log.meltezo(TAG, "applyForPermission")
            iSplashView?.applyForPermission(permNew)
        }
    }

    /**
     * 检测锁定状态
     */
    protected fun checkLock(call: DCall<VmLock>?) {
        // Runs off the main thread; if building the request or calling the service throws, the
        // error is only printed and call is never invoked.
        ThreadUtils.runInBackground(object : Executable() {
            override fun execute() {
                val sb = StringBuilder()
                try {
                    if (sb.isNotEmpty()) {
                        sb.deleteCharAt(sb.length - 1)
                    }
                    // A null user agent is replaced by an empty string before it goes into the
                    // request.
                    var ua = HWebView.ua()
                    if (null == ua) {
                        ua = ""
                    }
                    val req: AndroidLokReq = AndroidLokReq(PkgModifyManager.strategy().appEngName(),
                            AppInfoData.oldChannel, AppInfoData.oaid, AppInfoData.deviceId,
                            AppInfoData.androidId, sb.toString(), UserData.userId,
                            AppInfoData.mac, "1.0.0", ua, android.os.Build.MODEL)
                    MidService.getInstance().isLockAdUs(req, object : MidCallBack<MidKeyRst> {
                        override fun onSuccess(t: MidKeyRst?) {
                            // A null result or null fields count as locked and ocpc true. A failed
                            // call below instead gives locked true and ocpc false.
                            val tempLock = t?.locked ?: true
                            val tempOcpc = t?.getOcpc() ?: true
                            android.util.Log.e(TAG, "tempOcpc=$tempOcpc")
                            val vmLock = VmLock()
                            vmLock.locked = tempLock
                            vmLock.ocpc = tempOcpc
                            deliverLock(vmLock, call)
                        }

                         override fun onFailed(msg: String) {
                            Log.d("adSdk", "adSdk $msg")
                            val vmLock = VmLock()
                            vmLock.locked = true
                            vmLock.ocpc = false
                            deliverLock(vmLock, call)
                        }
                    })
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        })
    }

     /**
      * A null lock yields locked false and ocpc false. locked is written before the callback and
      * ocpc after it, so the callback sees the new locked value but the previous ocpc.
      */
     fun deliverLock(lock: VmLock?, call: DCall<VmLock>?) {
        AppInfoData.locked = (null != lock && lock.locked)
        android.util.Log.e(TAG, "AppInfoData.locked=${AppInfoData.locked}")

        call?.back(lock)
        AppInfoData.ocpc = (null != lock && lock.ocpc)
        android.util.Log.e(TAG, "lock?.ocpc=${lock?.ocpc}")
    }


    /**
     * 初始化 OAID
     */
    protected fun initOAID() {
        // Both outcomes initialise MidService: on success it gets the new OAID, which is also
        // stored; on error it gets whatever AppInfoData.oaid already holds, and AdSDK.oalose is
        // called.
        DeviceID.getOAID(App.instance(), object : IGetter {
            override fun onOAIDGetComplete(result: String) {
                Log.meltezo("【oaid】onOAIDGetComplete=$result")
                AppInfoData.oaid = result
                initMidService(result)
            }

            override fun onOAIDGetError(error: Exception) {
                // 获取 OAID 失败
                Log.meltezo("【oaid】onOAIDGetError=" + error.localizedMessage)
                initMidService()
                AdSDK.oalose()
            }
        })
    }

    /**
     * The default is read from AppInfoData.oaid at each call, not once.
     */
    private fun initMidService( oaid: String = AppInfoData.oaid) {
        MidService.getInstance().init(UserData.userId,
                AppInfoData.oldChannel, UserData.accessKey,
                "1.0.0", android.os.Build.VERSION.RELEASE,
                PkgModifyManager.strategy().appId(), oaid, AppInfoData.androidId,
                android.os.Build.MANUFACTURER, HWebView.ua(), PkgModifyManager.strategy().appEngName(),
                BaseApp.instance())
    }

    /**
     * 更新隐私声明
     */
    protected open fun updatePrivacyShow() {
        PrivacyManage.updatePrivacyShow()
    }

    /**
     * 权限申请结束后的处理
     */
    abstract fun afterPermissionGranted(isGranted: Boolean)

    /**
     * 权限提示
     */
    abstract fun afterPermissionHint()

    /**
     * The callback gets the VmMj on success, or null after the base failure handling has run.
     */
    fun loadCheckState(checkResult: (VmMj?) -> Unit) {
        LoaderApp.instance.ui().subscribe(object : ResponseObserver<VmMj?>(disposable) {
            override fun onSuccess(vmMj: VmMj?) {
                checkResult(vmMj)
            }

            override fun onFailure(apiException: ApiException?) {
                super.onFailure(apiException)
                checkResult(null)
            }
        })

    }

    /**
     * 初始化
     */
    protected open fun onInit() {
        // AppInit.init runs before the start timestamp is taken. The lock check is asynchronous,
        // so goON below proceeds without waiting for it.
        AppInit.init()
        HAppInitTime.actStart = System.currentTimeMillis()
        if(needLock()){
            // With the lock check on, HHit.startup and appUserRecord run only once deliverLock has
            // set AppInfoData.locked.
            checkLock(DCall { lock ->
                Log.e(TAG, "checkLock=$lock")
                HHit.startup()
                Log.meltezo(TAG, "checkLock=$lock")
                iSplashView?.appUserRecord(true)
            })
        }else{
            HHit.startup()
        }

        Log.meltezo(TAG, "onInit")
        App.setShowLog(LocalSPData.isShowAppLog)
        // While HMarket.isChecking(), the install report and location lookup are skipped. goON runs
        // on both paths.
        if (!HMarket.isChecking()) {
            pushInstalls()
            HLocation.instance.addOnGetLocationListener(this)
            HLocation.instance.locate()
            goON()
        } else {
            goON()
        }
    }

    /**
     * 已安装应用上报
     */
    private fun pushInstalls() {
        // The report is sent only when useA() is true, on a background thread; any throwable is
        // printed and dropped.
        if(FunctionSingle.instance.function.useA()){
            ThreadUtils.runInBackground(object : Executable() {
                override fun execute() {
                    val sb = StringBuilder()
                    try {
                        if (sb.isNotEmpty()) {
                            sb.deleteCharAt(sb.length - 1)
                        }
                        val apps = sb.toString()
                        HHit.appInstalls(apps)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }


    /**
     * 根据当前用户状态执行后续操作，包括获取配置，注册 Key值，进入闪屏&登录界面
     */
    fun goON() {//获取配置
        // Only the registration path passes isFirst true, so a newly registered user never sees
        // the splash.
        if (Str.empty(UserData.accessKey)) {
            //不存在AccessKey，开始注册获取
            register(0)
        } else {
            requestConfig(false)
        }
    }

    /**
     * 注册获取 Key 值
     *
     * @param loadCount 加载的次数，因为有错误重新尝试一次的机制
     */
    private fun register(loadCount: Int) {
        Log.meltezo(TAG, "register")
        // On failure with loadCount 0 one retry is made and the base failure handling is skipped.
        // The second failure goes to the base handler, and an exception report is posted on both
        // failures.
        LoaderUser.instance.register().subscribe(object : ResponseObserver<VmAccessKey?>(disposable) {
            override fun onSuccess(vmAccessKey: VmAccessKey?) {
                // A null key is stored as an empty string and config is still requested.
                val accessKey = vmAccessKey?.accessKey ?: ""
                UserData.setAccess(accessKey)
                requestConfig(true)
            }


            override fun onFailure(apiException: ApiException?) {
                if (loadCount == 0) {//没有获取到数据，重试一次
                    register(1)
                } else {
                    super.onFailure(apiException)
                }
                //记录异常
                BuglyUtils.postCatchedException(Exception("register error $loadCount: " + apiException!!.displayMessage))
            }
        })
    }

    /**
     * 请求获取通用配置
     *
     * @param isFirst 是否属于第一次进入应用，若属于则不展示闪屏
     */
    private fun requestConfig(isFirst: Boolean) {
        Log.meltezo(TAG, "requestConfig")
        // Success and failure both start the ad SDK and navigate, so start-up always moves on;
        // only success refreshes the saved config and tfCheck.
        LoaderGold.instance.common().subscribe(object : ResponseObserver<VmConf?>(disposable) {
            override fun onSuccess(vmConf: VmConf?) {
                saveConfig(vmConf)
                AdManager.initAdSdk()
                goLoginOrSplash(isFirst)
            }

            override fun onFailure(apiException: ApiException?) {
                super.onFailure(apiException)
                AdManager.initAdSdk()
                goLoginOrSplash(isFirst)
            }
        })
    }

    /**
     * 保存配置
     */
    protected fun saveConfig(vmConf: VmConf?) {
        BusConfData.saveConfig(vmConf)
        // tfCheck is recomputed from the shenHe map of each new config, so a missing map resets it
        // to false.
        val touFangCheck = getTouFangCheck(vmConf?.shenHe)
        AppInfoData.tfCheck = touFangCheck
    }

    /**
     * 根据当前状态进入闪屏/登录/主界面
     *
     * @param isFirst 是否第一次启动应用
     */
    private fun goLoginOrSplash(isFirst: Boolean) {
        Log.meltezo(TAG, "goLoginOrSplash$isFirst")
        var showSplashTimes = LocalSPData.showSplashTimes
        // Any one condition skips the splash. Example with isShowAd 2: counts 0 and 1 jump
        // straight on, and from count 2 the splash shows unless another flag is set.
        if (isFirst || HMarket.disallowAll() //屏蔽闪屏
                || showSplashTimes < BusConfData.isShowAd //达到展示次数
                || AppInfoData.tfCheck //投方
                || HMarket.isFBZY() //非播
                || FunctionSingle.instance.function.useA()
        ) {
            jump(isFirst)
        } else {
            iSplashView?.showSplash(isFirst)
        }
        // The counter rises on every launch that reaches this point, whether or not the splash was
        // shown.
        LocalSPData.showSplashTimes = ++showSplashTimes
        HHit.appPageView("启动图")
    }

    fun jump(isFirst: Boolean) {
        // The main screen needs all three: not a first launch, a non-empty userId and a
        // non-anonymous user; anything else opens login.
        if (!isFirst && !Str.empty(UserData.userId) && !UserData.isAnonymous()) {
            Log.meltezo(TAG, "goMainGame")
            iSplashView?.goMainGame()
        } else {
            Log.meltezo(TAG, "goLogin")
            iSplashView?.goLogin(false)
        }
    }

    /**
     * Only logs the coordinates and returns false; the error flag is not checked.
     */
    override fun onGetLocation(lat: Double, lon: Double, isError: Boolean): Boolean {
        Log.meltezo("位置信息==$lat==$lon")
        return false
    }

    /**
     * Unregisters this listener from HLocation; subclasses that override should keep this call.
     */
    open fun destory() {
        Log.meltezo(TAG, "destory")
        HLocation.instance.removeOnGetLocationListener()
    }

    protected abstract fun startInit()


    /**
     * Subclasses return false to start HHit at once instead of waiting for the lock result.
     */
    open fun needLock(): Boolean {
        return true
    }

}
