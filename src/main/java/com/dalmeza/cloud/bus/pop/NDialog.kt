/*
 * Builds and shows the app's popups, each through a Popup chain that picks a layout, a style
 * number, a PopConfig and a show callback object that wires up the inflated views. Most entries
 * are fire-and-forget, but the invite flow is chained: showInsertInviteCode opens the code-entry
 * popup, loadMasterInfo fetches the inviter and opens showMasterInfo, and bind submits the code
 * while holding both popups. The consent popups share ClickListener and the clickable text from
 * initContentClick. showDownTimeMoney shares an IntRef between its binder and its close handler.
 */
package com.dalmeza.cloud.bus.pop

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.android.base.application.PkgModifyManager
import com.android.base.helper.Ui
import com.android.base.utils.Call
import com.android.base.utils.CallInt
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.config.LocalSPData
import com.dalmeza.cloud.bus.function.helper.HMarket
import com.dalmeza.cloud.bus.net.remote.loader.LoaderInvite
import com.dalmeza.cloud.bus.net.remote.model.VmMasterInfo
import com.dalmeza.cloud.views.dialogfragment.Popup
import com.dalmeza.cloud.views.dialogfragment.model.PopConfig
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref

object NDialog {

    /**
     * Receives taps on the agreement and privacy titles; initContentClick hands it to both spans.
     */
    interface ClickListener {
        fun user()
        fun privaty()
    }

    /**
     * Waits for view.post so the view has been laid out before its window position and height are
     * read. Its top plus its height becomes the inflated layout's top margin, which places it just
     * below the view. For a view at window y 200 with height 48, the margin is 248. A null view
     * shows nothing.
     */
    fun belowOfView(activity: Activity, view: View?, res: Int, call: Popup.ShowCall) {
        if (view == null) return
        view.post {
            val bottom = view.bottom
            val location = IntArray(2)
            view.getLocationInWindow(location)
            var ViewY = location[1]
            var h = view.height
            Popup.on(R.layout.layout_pop_below)
                .setShowCall { popup, inflater, disposable ->
                    val viewStub = Ui.find<ViewStub>(inflater, R.id.view_stub)
                    // The stub's layout is replaced by res before the single inflate, so the
                    // shared pop-below shell can host any content.
                    viewStub.setLayoutResource(res)
                    val root = viewStub.inflate()
                    // res must have a root whose layout params are margin params, or this cast
                    // throws.
                    val cl = root.layoutParams as ViewGroup.MarginLayoutParams
                    cl.setMargins(0, ViewY + h, 0, 0)
                    root.requestLayout()
                    // The caller's ShowCall receives the inflated content root rather than the
                    // shell.
                    call.back(popup, root, disposable)
                }.setPopBackgroundColor(android.R.color.transparent)
                .show(activity)
        }
    }

    fun showHint(activity: Activity, view: View?) {
        val call = HintPopupShowCall()
        belowOfView(activity, view, R.layout.layout_pop_test, call)
    }



    /**
     * The lambdas are passed to UserHintBBinder, and this method never calls them itself.
     */
    fun showBUserHint(mActivity: Activity, listener: ClickListener, noAgree: () -> Unit, onClickCall: () -> Unit) {
        Popup.on(R.layout.pop_userhint_b)
            .setShowCall(UserHintBBinder(mActivity, listener, noAgree, onClickCall))
            .show(mActivity)
    }


    var TAG: String = "NDialog"

    /**
     * content1 embeds the app name from PkgModifyManager, and content2 and content3 are handed to
     * FirstOpenHintPopupSetup. The close button is hidden while HMarket.isYYBChecking() is true.
     */
    fun showFirstOpenHint(fragment: Activity, listener: ClickListener, onClickCall: Call) {
        val content2 = "我们非常重视对您个人信息的保护，承诺严格按照隐私权政策保护及处理您的信息，如不同意该政策，很遗憾我们将无法提供服务"
        val content1 = """
 亲爱的用户,欢迎你信任并使用《${PkgModifyManager.strategy().appChiName()}》，我们依据相关法律制定了《用户协议》和《隐私政策》帮助你了解我们手机、使用、储存和共享个人信息的情况,请你在点击之前仔细阅读并充分理解相关条款,其中重点条款已为你标注,方便你了解自己的相关权利，我们将通过《隐私政策》向你说明:

1、你在使用我们产品或服务时,将会提供与具体功能相关的个人信息(可能涉及地理位置、读取通讯录、运动记录等),如您不希望开启相关功能,可停止使用对应服务,我们将不会开启与用户使用的服务无关的功能。当我们要将信息用于本策略未载明的其它用途时,会事先征求您的同意。

2、我们可能会申请位置权限，用于向你推荐可能感兴趣的信息，仅通过ip地址确定城市\区县等信息，不会手机精确位置信息。

3、当我们要将基于特定目的收集而来的信息用于其他目的时,会事先征求您的同意。您在注册软件账户或使用服务的过程中,向我们提供的相关个人信息,例如真实姓名、手机号码、电子邮件、 IP 地址、IMEI、国际移动用户识别码（IMSI）、WIFI扫描结果和相关信息（包含SSID）、MAC地址(下称"个人信息")、软件安装列表、硬件序列号(Serial Number)、Android id、位置、存储权限等，我们将采取必要措施保护您的个人信息的安全。

4、我们会每天只收集一次手机的应用安装列表，获取本公司其他产品的包名，目的是方便验证您是否完成您在本应用的每日福利任务，便于您更快捷完成自己的任务，使您有更好的体验。

5、我们会收集手机的MAC地址，MAC地址是网络通信的唯一标识，为了保护您的相关权益，保障软件与服务的安全运行、运营的质量及效率，方便我们更好地为您服务。

6、我们会收集手机的WIFI扫描结果和相关信息（包含SSID），为了确保您的设备网络连接正常，方便我们更好地为您服务。

7、我们会收集手机的存储权限，用于存储日志文件，缓存音视频，存储本地应用数据，为了游戏软件的正常运行，提升用户的使用体验。

8、在获得您的允许后，我们可能在静默状态下或后台运行时获取您的手机MAC地址，WIFI扫描结果和相关信息（包含SSID），国际移动用户识别码（IMSI），软件安装列表、硬件序列号(Serial Number)，Android id以及位置信息，用以给您推荐合适的内容；我们集成的部分广告SDK也会在获得您的同意后，在静默状态下或后台运行时获取您的手机MAC地址及位置信息，用以向您推荐合适的广告内容。

9、上述权限以及存储空间、GPS等敏感权限均不会默认或强制开启收集信息。
             """.trimIndent()

        val content3 = "您可阅读《用户协议》和《隐私政策》了解详细信息，如您同意，请点击“同意”允许我们调用相关权限"
        Popup.on(R.layout.fragment_first_open)
            .setPopStyle(1)
            .setPopConfig(
                PopConfig.Builder().setShowClose(!HMarket.isYYBChecking()).setTitle("温馨提示")
                    .setPadding(14, 36, 14, 21).build()
            )
            .setClickCloseCall { popup->
                Popup.dismiss(popup)
                // Closing the consent popup also finishes the hosting activity.
                fragment.finish()
            }
            .setShowCall(
                FirstOpenHintPopupSetup(
                    content1,
                    fragment,
                    content3,
                    listener,
                    onClickCall,
                    content2
                )
            )
            .show(fragment)
    }

    fun showDownTimeMoney(fragment: Activity, onClickCall: CallInt) {
        // shared with the show callback, which updates it
        val valueFlag = Ref.IntRef()
        // The flag starts at 1, so a close before the binder changes it reports nothing.
        valueFlag.element = 1
        Popup.on(R.layout.fragment_timer_money)
            .setPopStyle(5)
            .setPopConfig(
                PopConfig.Builder().setShowClose(true).setTitle("定时领钱").setPadding(30, 60, 30, 21)
                    .build()
            )
            .setClickCloseCall {
                Log.e(TAG, "onClickCall.back(0)=${valueFlag.element}")
                // The close handler reports code 3 only after DownTimeMoneyBinder has set the flag
                // to 0, and it dismisses in every case.
                if(valueFlag.element == 0){
                    onClickCall.back(3)
                }
                Popup.dismiss(it)
            }
            .setShowCall(DownTimeMoneyBinder(onClickCall, valueFlag))
            .show(fragment)
    }


    /**
     * Only the first occurrence of each bracketed title gets a span. The 6 is the title's length,
     * brackets included. content1 must contain both titles, because a missing one makes indexOf
     * return -1 and the span range starts negative.
     */
    internal fun initContentClick(
        overlay: Popup,
        fragment: Activity,
        content1: String,
        listener: ClickListener
    ): SpannableString {
        val indexUserXieyi = content1.indexOf("《用户协议》")
        val spannableString = SpannableString(content1)
        val click1 = UserAgreementSpan(
            listener
        )
        // SPAN_INCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted after the title.
        spannableString.setSpan(click1, indexUserXieyi, indexUserXieyi + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val indexPriXieyi = content1.indexOf("《隐私政策》")
        val click2 = PrivacySpan(
            listener
        )
        spannableString.setSpan(click2, indexPriXieyi, indexPriXieyi + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }


    fun showExplainPop(activity: Activity) {
        Popup.on(R.layout.overaly_income_explain)
            .setPopConfig(PopConfig.Builder().setTitle("累计总收益说明").build())
            .setPopStyle(2)
            .setShowCall(IncomeExplainBinder)
            .show(activity)
    }

    fun invitDes(activity: Activity) {
        Popup.on(R.layout.layout_invite_des)
            .setPopStyle(4)
            .setPopConfig(PopConfig.Builder().setTitle("邀请规则").build())
            .setShowCall(InviteDesBinder)
            .show(activity)
    }
    fun closeAccount(baseFragment: Activity, call: Call?) {
        Popup.on(R.layout.overlay_close_amount)
            .setPopConfig(PopConfig.Builder().setTitle("是否注销账号?").build())
            .setPopStyle(2)
            .setShowCall(CloseAccountBinder(call))
            .show(baseFragment)
    }

    fun showReLogin(mActivity: Activity, call: Call) {
        Popup.on(R.layout.layout_relogin)
            .setPopConfig(PopConfig.Builder().setTitle("温馨提示").setShowClose(false).build())
            .setPopStyle(2)
            .setShowCall(ReLoginViewInit(call))
            .show(mActivity)
    }
    fun logout(activity: Activity) {
        Popup.on(R.layout.overlay_logout)
            .setPopConfig(PopConfig.Builder().setTitle("").build())
            .setPopStyle(2)
            .setShowCall(LogoutBinder)
            .show(activity)
    }


    /**
     * 输入邀请码弹窗
     */
    fun showInsertInviteCode(fragment: Activity, call: Call?):Popup {
        // A null call is replaced by an empty Call, so the setup always has one to invoke. The
        // Popup is returned so the invite steps can close it later.
        return Popup.on(R.layout.overlay_insert_code)
            .setPopConfig(PopConfig.Builder().setTitle("你的邀请人").build())
            .setPopStyle(4)
            .setShowCall(InsertInviteCodeSetup(fragment,call ?: Call {}))
            .show(fragment)
    }
    /**
     * The observer receives the popup's disposable so the request can be tracked with that popup's
     * subscriptions, along with everything needed to open the confirmation popup.
     */
    internal fun loadMasterInfo(fragment: Activity, code: String, o1: Popup, call: Call, disposable: CompositeDisposable) {
        LoaderInvite.instance.getMasterInfo(code).subscribe(MasterInfoObserver(disposable,fragment,code,o1,call))
    }

    internal fun showMasterInfo(
        fragment: Activity,
        vmMasterInfo: VmMasterInfo,
        code: String,
        o1: Popup,
        call: Call
    ): Popup {
        // o1, the code-entry popup, is passed along so the confirmation step can still reach it.
        return Popup.on(R.layout.overlay_my_master)
            .setPopConfig(PopConfig.Builder().setTitle("绑定邀请人").build())
            .setPopStyle(4)
            .setShowCall(MasterInfoSetup(vmMasterInfo,fragment,o1,code,call))
            .show(fragment)
    }

    internal fun bind(o1: Popup, o2: Popup, code: String, call: Call, disposable: CompositeDisposable) {
        // Both popups go to BindObserver, so the result of the bind request can act on the entry
        // popup and the confirmation popup.
        LoaderInvite.instance.invite(code).subscribe(BindObserver(disposable,o1,o2,call))
    }


    fun baishi(activity: Activity,inviteAmount: Int,call: Call) {
        Popup.on(R.layout.overlay_baishi)
            .setPopConfig(PopConfig.Builder().setTitle("拜师奖励").build())
            .setPopStyle(4)
            .setShowCall(BaishiBinder(inviteAmount,call))
            .show(activity)
        // The stored invite amount is cleared right after the popup is shown, which keeps the
        // reward popup from reappearing for the same amount.
        LocalSPData.removeInviteAmount()
    }


    fun updateMust(activity: Activity,ok: Call,no: Call){
        // Both update popups hide the close button, so the outcome comes from the ok and no
        // callbacks wired by the view initialisers.
        Popup.on(R.layout.__upgrade_must)
            .setPopConfig(PopConfig.Builder().setShowClose(false).build())
            .setPopStyle(3)
            .setShowCall(
               UpdateMustViewInit(ok,no)
            )
            .show(activity)
    }
    fun updateNormal(activity: Activity, desc:String?, ok: Call, no:Call){
        // desc may be null and goes unchanged to UpdateNormalViewInit.
        Popup.on(R.layout.__upgrade)
            .setPopConfig(PopConfig.Builder().setShowClose(false).build())
            .setPopStyle(3)
            .setShowCall(
                UpdateNormalViewInit(desc,no,ok)
            )
            .show(activity)
    }

    fun showNetError(activity: Activity, call: Call?) {
        // A null call goes straight to NetErrorSetup, unlike showInsertInviteCode, which
        // substitutes an empty Call.
        Popup.on(R.layout.pop_net_error)
            .setPopConfig(PopConfig.Builder().setTitle("网络错误").setShowClose(false).build())
            .setPopStyle(2)
            .setShowCall(NetErrorSetup(activity,call))
            .show(activity)
    }

    fun loadAgreePop(mActivity: Activity, btnCall: (Boolean) -> Unit):Popup {
        return Popup.on(R.layout.pop_login_hint)
            .setPopStyle(2)
            .setShowCall(LoginHintBinder(btnCall,mActivity))
            .setClickCloseCall {
                // Closing this popup counts as agreement and reports true to btnCall after
                // dismissing, the same value the binder may report from its button.
                Popup.dismiss(it)
                btnCall(true)
            }
            .show(mActivity)
    }


}
