/*
 * Wraps the login-related network calls and reports each outcome through a DCall<Boolean>
 * callback. Every call except reportInvite subscribes with a ResponseObserver given the shared
 * disposable. bindWx also writes the session to UserData and notifies other components before
 * calling back.
 */
package com.dalmeza.cloud.bus.page.login

import com.android.base.net.exception.ApiException
import com.android.base.utils.DCall
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.ad.AdManager
import com.dalmeza.cloud.bus.ad.BytedannceManager
import com.dalmeza.cloud.bus.config.LocalSPData
import com.dalmeza.cloud.bus.config.UserData
import com.dalmeza.cloud.bus.function.helper.HEventBus
import com.dalmeza.cloud.bus.net.remote.base.EmptyObserver
import com.dalmeza.cloud.bus.net.remote.base.ResponseObserver
import com.dalmeza.cloud.bus.net.remote.loader.LoaderApp
import com.dalmeza.cloud.bus.net.remote.loader.LoaderInvite
import com.dalmeza.cloud.bus.net.remote.loader.LoaderUser
import com.dalmeza.cloud.bus.net.remote.model.VmAccessKey
import com.dalmeza.cloud.bus.net.remote.model.VmBindMaster
import com.android.base.helper.Toast
import com.tencent.bugly.crashreport.CrashReport
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus

class ApiClient(var disposable: CompositeDisposable?) {


    fun reportInvite() {
        // Fire-and-forget report: EmptyObserver ignores the result.
        LoaderApp.instance.report("INNER_OLD_PULL", "com.dalmeza.cloud").subscribe(EmptyObserver())
    }


    fun bindWx(authCode: String?, dCall: DCall<Boolean>) {
        // A null code is sent as an empty string.
        LoaderUser.instance.bindWx(authCode ?: "").subscribe(object : ResponseObserver<VmAccessKey?>(disposable) {
            public override fun onSuccess(vmAccessKey: VmAccessKey?) {
                // An empty response body counts as a failed bind.
                if (vmAccessKey == null) {
                    dCall.back(false)
                    return
                }
                // A null access key is stored as "". The event string is "login_sucess#" followed
                // by the raw key.
                UserData.setAccess(vmAccessKey.accessKey ?: "")
                UserData.wxCode = if (authCode == null) "" else authCode
                UserData.isNewUser = vmAccessKey.isRegistered
                AdManager.updateUserId()
                HEventBus.postLoginSuccess()
                EventBus.getDefault().post("login_sucess#" + vmAccessKey.accessKey)
                // The callback runs before the registration report below.
                dCall.back(true)
                if (vmAccessKey.isRegistered) {
                    BytedannceManager.reportHttp("register", 3)
                }
            }

            public override fun onFailure(apiException: ApiException?) {
                super.onFailure(apiException)
                dCall.back(false)
            }
        })
    }

    fun fillInviteCode(inviteCode: String, dCall: DCall<Boolean>) {
        LoaderInvite.instance.invite(inviteCode).subscribe(object : ResponseObserver<VmBindMaster>(disposable) {
            public override fun onSuccess(b: VmBindMaster) {
                // The callback receives true even when b.success is false. Only a successful bind
                // stores the amount and shows the toast.
                if (b.success) {
                    LocalSPData.inviteAmount = b.amount
                    Toast.showOnce(R.string.invide_sucess)
                }
                dCall.back(true)
            }

            // Failure yields false, and the server message is sent to Bugly as a caught exception.
            public override fun onFailure(apiException: ApiException?) {
                dCall.back(false)
                val s = "绑定师傅失败" + apiException!!.message
                CrashReport.postCatchedException(RuntimeException(s))
            }
        })
    }
}
