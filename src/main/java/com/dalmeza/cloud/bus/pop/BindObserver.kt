/*
 * Handles the server reply to an invite-binding request. On success it stores the returned amount
 * in LocalSPData, dismisses both popups and shows a success toast. It then runs the optional
 * callback and reports an accept_invite event.
 */
package com.dalmeza.cloud.bus.pop

import com.android.base.helper.Toast
import com.android.base.net.exception.ApiException
import com.android.base.utils.Call
import com.dalmeza.cloud.bus.ad.BytedannceManager
import com.dalmeza.cloud.bus.config.LocalSPData
import com.dalmeza.cloud.bus.net.remote.base.ResponseObserver
import com.dalmeza.cloud.bus.net.remote.model.VmBindMaster
import com.dalmeza.cloud.views.dialogfragment.Popup
import io.reactivex.disposables.CompositeDisposable

class BindObserver(
        disposable: CompositeDisposable,
        private val o1: Popup,
        private val o2: Popup,
        private val call: Call?
) : ResponseObserver<VmBindMaster>(disposable) {
    override fun onSuccess(model: VmBindMaster) {
        // A reply that arrives with success false is treated as an invalid invite code, not as an
        // error. Only the toast asking for a valid code is shown, and both popups stay open.
        if (model.success) {
            LocalSPData.inviteAmount = model.amount
            o1.dismiss()
            o2.dismiss()
            Toast.show("绑定邀请人成功~")
            call?.back()
            BytedannceManager.reportHttp("accept_invite", 6)
        } else {
            Toast.show("请输入有效的邀请码~")
        }
    }

    /**
     * Failures go straight to the base observer's handling, and nothing here changes.
     */
    override fun onFailure(e: ApiException?) {
        super.onFailure(e)
    }
}
