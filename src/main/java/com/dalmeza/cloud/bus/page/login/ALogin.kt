/*
 * Runs a WeChat-based login for a login screen. loginInit stores the view, the shared
 * CompositeDisposable and the ApiClient, registers this object with WXEntryActivity so it receives
 * the SDK's auth callbacks, and then runs the subclass's startInit. It must be called before any
 * other member, because it sets the lateinit fields. getWxCode starts the WeChat authorization,
 * and onResp passes a successful login code to afterWxLogin, which a subclass can hand to
 * apiLogin. After a successful bind, an invite code is read from the clipboard. The two request
 * flags guard against repeated taps and duplicate binds, and hideLoad resets both of them.
 */
package com.dalmeza.cloud.bus.page.login

import android.content.Intent
import android.text.TextUtils
import com.meltezo.adsdkgroup.helper.HSystem
import com.android.base.helper.HClipboard
import com.android.base.helper.Log
import com.android.base.helper.RxUtil
import com.android.base.helper.Toast
import com.dalmeza.cloud.bus.ad.BytedannceManager
import com.dalmeza.cloud.bus.function.helper.HMarket
import com.dalmeza.cloud.wxapi.WXEntryActivity
import com.dalmeza.cloud.wxapi.WXPlatform
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
- 不同登陆方式的抽象操作类
 */
abstract class ALogin : IWXAPIEventHandler {
    companion object {
        const val TAG = "【登陆抽象】="
    }

    protected var disposable: CompositeDisposable? = null
    protected lateinit var iLoginView: ILoginView
    protected lateinit var apiClient: ApiClient
    protected var cp: String? = null//邀请码
    /**
     * Set by a subclass when the login button is tapped. It is cleared by hideLoad, by onResume,
     * and by getWxCode when WeChat is not installed.
     */
    protected var isClickRequest: Boolean = false //是否正在请求登陆状态中，主要用于防抖
    /**
     * Set only in apiLogin and cleared only by hideLoad. While it is true, onResume leaves the
     * loading indicator visible.
     */
    protected var isBindingRequest: Boolean = false//是否正在绑定中

    /**
     * 初始化：注册微信回调并执行各登陆类型自己的初始化
     */
    fun loginInit(iLoginView: ILoginView, disposable: CompositeDisposable?, apiClient: ApiClient) {
        this.iLoginView = iLoginView
        this.disposable = disposable
        this.apiClient = apiClient
        // Without this registration onResp is never called for this instance. onDestroy removes it
        // again.
        WXEntryActivity.add(this)
        startInit()
    }

    protected abstract fun startInit()

    /**
     * 点击了跳过
     */
    abstract fun clickSkip()

    /**
     * 点击了微信登陆
     */
    abstract fun clickLogin()

    /**
     * 获取到WxCode之后的方法
     */
    protected abstract fun afterWxLogin(code: String?)


    //自动邀请码处理
    private fun autoInviteCode() {
        // Runs one second after a successful bind. It is skipped entirely when
        // HMarket.disallowAll() is true, and the clipboard is read on the main thread.
        Observable.just(1)
                .delay(1000, TimeUnit.MILLISECONDS)
                .filter { !HMarket.disallowAll() }//全部禁止时不处理
                .subscribeOn(RxUtil.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    try {
                        var result = HClipboard.getInviteCode()
                        Log.meltezo("剪切板==" + result)

                        // For a non-null result both checks below agree: a non-empty code is
                        // reported and submitted, and an empty one does neither. In both cases cp
                        // is still assigned.
                        if (result != null) {
                            if (!TextUtils.isEmpty(result)) {
                                apiClient.reportInvite()
                            }
                            if (result.length > 0) {
                                fillInviteCode(result)
                            }
                            cp = result

                        }
                    } catch (e: Exception) {

                    }
                }
    }

    /**
     * 微信登陆
     */
    protected fun getWxCode() {
        // If WeChat is missing, no loading indicator is shown and the click lock is released so
        // the user can tap again.
        if (HSystem.isInstalledWx()) {
            iLoginView.showLoading()
            Toast.show("正在登录中，请稍后~")
            WXPlatform.instance().wxLogin()
        } else {
            Toast.show("未安装微信")
            isClickRequest = false
        }
    }


    //微信登录接口回调的函数

    override fun onReq(baseReq: BaseReq) {}

    override fun onResp(baseResp: BaseResp) {
        // Only SendAuth responses are handled; any other response type is ignored.
        if (baseResp is SendAuth.Resp) {
            when (baseResp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    // A successful response whose state differs from STATE_LOGIN does nothing
                    // here.
                    if (WXPlatform.STATE_LOGIN == baseResp.state) {
                        afterWxLogin(baseResp.code)
                    }

                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    hideLoad()
                    Toast.show("取消登录")
                }
                else -> {
                    hideLoad()
                    Toast.show("登录失败")
                }

            }
        }
    }

    //微信登陆之后进入
    fun apiLogin(wxCode: String?) {
        // Drops a second bind while one is pending. Both callback branches end in hideLoad, which
        // clears the flag.
        if (isBindingRequest)
            return
        isBindingRequest = true
        apiClient.bindWx(wxCode) { success ->
            if (success != null && success) {
                Toast.show("登录成功，正在努力进入，请稍候~")
                // The invite handling is scheduled first, then loading is hidden, then the view
                // navigates. The clipboard is read about a second later.
                autoInviteCode()
                hideLoad()
                iLoginView.goMain()
            } else {
                hideLoad()
            }
        }
    }

    private fun fillInviteCode(inviteCode: String) {
        // Loading is hidden whatever the result. On success the accept event is reported and the
        // clipboard is cleared, so the same code is not submitted again.
        apiClient.fillInviteCode(inviteCode) { success ->
            hideLoad()
            if (success) {
                BytedannceManager.reportHttp("accept_invite", 6)
                HClipboard.clearClipboard()
            }
        }
    }

    /**
     * 生命周期回调
     */
    open fun onDestroy() {
        WXEntryActivity.remove(this)
    }

    /**
     * Releases the click lock when the screen comes back, for example after returning from WeChat,
     * but keeps loading shown if a bind is still in flight.
     */
    fun onResume() {
        isClickRequest = false
        if (!isBindingRequest)
            iLoginView.hideLoading()
    }

    /**
     * This is the single place that resets both flags after any finished or failed step.
     */
    protected fun hideLoad() {
        iLoginView.hideLoading()
        isClickRequest = false
        isBindingRequest = false
    }

    abstract fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)


}
