/*
 * Binds a login hint popup. Its agreement and privacy links each open a URL from HUrlApp in
 * BrowserManorActvity and log a click, but leave the popup open. The main button dismisses the
 * popup and reports false to btnCall.
 */
package com.dalmeza.cloud.bus.pop

import android.app.Activity
import android.view.View
import com.android.base.application.PkgModifyManager
import com.dalmeza.cloud.bus.function.helper.HUrlApp
import com.dalmeza.cloud.bus.function.helper.hit.HHit
import com.dalmeza.cloud.bus.page.BrowserManorActvity
import com.dalmeza.cloud.databinding.PopLoginHintBinding
import com.dalmeza.cloud.sys.expand.MView.clickWithTrigger
import com.dalmeza.cloud.views.dialogfragment.Popup
import io.reactivex.disposables.CompositeDisposable

internal class LoginHintBinder(
        val btnCall: (Boolean) -> Unit,
        val activity: Activity
) : (Popup, View, CompositeDisposable) -> Unit {
    override fun invoke(popup: Popup, contentView: View, param: CompositeDisposable) {
        val binding = PopLoginHintBinding.bind(contentView)
        binding.tvAgree.clickWithTrigger {
            BrowserManorActvity.start(
                    activity,
                    HUrlApp.agreementUrl()
            )
            // Logged with page 登录 (login) and label 用户协议 (user agreement).
            HHit.appClick("登录","用户协议")
        }
        binding.tvPrivacy.clickWithTrigger {
            BrowserManorActvity.start(
                    activity,
                    HUrlApp.privacyUrl()
            )
            // Logged with page 登录 (login) and label 隐私协议 (privacy policy).
            HHit.appClick("登录","隐私协议")
        }
        binding.tvBtn.clickWithTrigger {
            Popup.dismiss(popup)
            // The button always passes false, the same value LoginHintCloseClick passes.
            btnCall(false)
        }
        // The agreement label is built at bind time, wrapping the name from appChiName() in 《 and
        // 用户协议》. It replaces whatever text the layout gave the view.
        binding.tvAgree.text = "《" + PkgModifyManager.strategy().appChiName() + "用户协议》"
    }
}
