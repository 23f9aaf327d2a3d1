/*
 * Handles the server's lookup of an invite code's owner. A null result, or one whose nickname and
 * photo URL are both empty, produces an invalid-code toast. Otherwise the info, code, popup and
 * callback go to NDialog.showMasterInfo.
 */
package com.dalmeza.cloud.bus.pop

import android.app.Activity
import com.android.base.helper.Toast
import com.android.base.utils.Call
import com.android.base.utils.Str
import com.dalmeza.cloud.bus.net.remote.base.ResponseObserver
import com.dalmeza.cloud.bus.net.remote.model.VmMasterInfo
import com.dalmeza.cloud.views.dialogfragment.Popup
import io.reactivex.disposables.CompositeDisposable

class MasterInfoObserver(
        disposable: CompositeDisposable,
        private val fragment: Activity,
        private val code: String,
        private val o1: Popup,
        private val call: Call
) : ResponseObserver<VmMasterInfo?>(disposable) {
    override fun onSuccess(vmMasterInfo: VmMasterInfo?) {
        // A code is rejected only when both fields are empty. For example, a nickname with no
        // photo still proceeds.
        if (vmMasterInfo == null || (Str.empty(vmMasterInfo.nickName) && Str.empty(vmMasterInfo.photoUrl))) {
            Toast.show("请输入有效的邀请码~")
        } else {
            NDialog.showMasterInfo(fragment, vmMasterInfo, code, o1, call)
        }
    }
}
