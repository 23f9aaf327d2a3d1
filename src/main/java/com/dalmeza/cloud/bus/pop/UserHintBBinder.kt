/*
 * Fills the consent popup. It builds an HTML disclosure that names the app, adds a hint line with
 * tappable agreement links, and wires the two bottom buttons. Both buttons dismiss the popup
 * before their callback runs: the left one calls noAgree and the right one calls clickCall. Link
 * taps reach the listener through NDialog.initContentClick.
 */
package com.dalmeza.cloud.bus.pop

import android.app.Activity
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import com.android.base.application.PkgModifyManager
import com.dalmeza.cloud.databinding.PopUserhintBBinding
import com.dalmeza.cloud.sys.expand.MView.clickWithTrigger
import com.dalmeza.cloud.views.dialogfragment.Popup
import io.reactivex.disposables.CompositeDisposable

internal class UserHintBBinder(
    private val mActivity: Activity,
    private val listener: NDialog.ClickListener,
    private val noAgree: () -> Unit,
    private val clickCall: () -> Unit
) : Function3<Popup, View, CompositeDisposable, Unit> {
    override fun invoke(popup: Popup, view: View, compositeDisposable: CompositeDisposable) {
        val mBinding = PopUserhintBBinding.bind(view)

        // The app's Chinese name from the package strategy is spliced into the greeting, and the b
        // tags become bold once parsed.
        val sb = StringBuffer()
        val appChiName = PkgModifyManager.strategy().appChiName()

        sb.apply {
            append("亲爱的用户,")
            append("欢迎你信任并使用《")
            append(appChiName)
            append("》，")
            append("您在使用我们产品时，我们会在您的同意之后会获取基本设备信息（<b>DeviceId、IMEI、IMSI、AndroidId、SSID</b>）和读取<b>MAC地址</b>，在您同意之后还需要<b>读取已安装应用列表</b>。这些设备信息将用于<b>进入应用前</b>的<b>防作弊识别与标识唯一设备</b>，更方面我们提供<b>精细化服务</b>，此外我们还会请求<b>用户地理位置信息用于广告个性化推荐与用户统计</b>，如您不希望开启相关功能,可停止使用对应服务,我们将不会开启与用户使用的服务无关的功能。 ")
            append("当我们要将基于特定目的收集而来的信息用于其他目的时,会事先征求您的同意，<b>我们将采取必要措施保护您的个人信息的安全</b>。")
        }

        mBinding.tvText.text = Html.fromHtml(sb.toString())

        val content3 = "您可阅读《用户协议》和《隐私政策》了解详细信息，如您同意，请点击“同意”允许我们获取相关信息"
        // LinkMovementMethod is needed so the clickable spans from initContentClick receive taps;
        // without it the links show but do nothing.
        mBinding.tvHint.isClickable = true
        mBinding.tvHint.movementMethod = LinkMovementMethod.getInstance()
        val ssb =
            NDialog.initContentClick(
                popup,
                mActivity,
                content3,
                listener
            )
        mBinding.tvHint.text = ssb

        mBinding.tvLeft.clickWithTrigger {
            Popup.dismiss(popup)
            noAgree.invoke()
        }

        mBinding.tvRight.clickWithTrigger {
            Popup.dismiss(popup)
            clickCall.invoke()
        }

    }
}
