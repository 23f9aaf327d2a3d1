/*
 * Fills the inviter-info popup, popup2, with the nickname and avatar from vmMasterInfo. It also
 * sets the title and hides the level field. Its three buttons are wired through click classes.
 * dtOne and the cancel view both call NDialog.bind with popup1 and popup2, the code, the callback
 * and the disposable container, while btn dismisses only popup2.
 */
package com.dalmeza.cloud.bus.pop

import android.app.Activity
import android.view.View
import com.android.base.utils.Call
import com.bumptech.glide.Glide
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.net.remote.model.VmMasterInfo
import com.dalmeza.cloud.databinding.OverlayMyMasterBinding
import com.dalmeza.cloud.sys.expand.MView.clickWithTrigger
import com.dalmeza.cloud.views.dialogfragment.Popup
import io.reactivex.disposables.CompositeDisposable

internal class MasterInfoSetup(
    private val vmMasterInfo: VmMasterInfo,
    private val fragment: Activity,
    private val popup1: Popup,
    private val code: String,
    private val call: Call
) : (Popup, View, CompositeDisposable) -> Unit {

    /**
     * popup2 and disposable are the values for the popup now being set up, while popup1 comes from
     * the constructor.
     */
    override fun invoke(popup2: Popup, view: View, disposable: CompositeDisposable) {
        val bind = OverlayMyMasterBinding.bind(view)

        val vMyMasterName = bind.myMasterName
        val vTitle = bind.textView
        val vMyMasterLevel = bind.myMasterLevel
        val vMyMasterHead = bind.masterHead
        val vMyMasterButton = bind.cancel
        val btn = bind.btn
        val dtOne = bind.dtOne
        vTitle.text = "绑定邀请人"

        // 绑定
        dtOne.clickWithTrigger(block = MasterInfoBindClick(popup1,popup2,code,call,disposable))
        btn.clickWithTrigger(block = MasterInfoDismissClick(popup2))
        vMyMasterButton.clickWithTrigger(block = MasterInfoCancelClick(popup1,popup2,code,call,disposable))

        vMyMasterName.text = vmMasterInfo.nickName
        vMyMasterLevel.visibility = View.GONE
        // Glide ties the avatar load to the activity and shows the default avatar until the image
        // arrives.
        Glide.with(fragment).load(vmMasterInfo.photoUrl).placeholder(R.mipmap.ic_default_avatar).into(vMyMasterHead)
    }

}
