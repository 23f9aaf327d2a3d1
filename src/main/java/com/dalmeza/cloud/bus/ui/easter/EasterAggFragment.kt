package com.dalmeza.cloud.bus.ui.easter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.base.helper.HClipboard
import com.android.base.helper.Ui
import com.android.base.helper.Toast
import com.android.base.net.Host
import com.meltezo.adsdkgroup.helper.Log
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.ad.AdManager
import com.dalmeza.cloud.bus.application.App
import com.dalmeza.cloud.bus.config.AppInfoData
import com.dalmeza.cloud.bus.config.BusConfData
import com.dalmeza.cloud.bus.config.LocalSPData
import com.dalmeza.cloud.bus.config.UserData
import com.dalmeza.cloud.bus.function.helper.HMarket
import com.dalmeza.cloud.bus.page.PopTestActivity
import com.dalmeza.cloud.bus.ui.base.BasePageFragment
import com.dalmeza.cloud.databinding.EasterAggBinding
import com.dalmeza.cloud.sys.expand.FragmentExp
import com.dalmeza.cloud.sys.expand.MView.clickWithTrigger
import com.dalmeza.cloud.sys.proxy.PrivacyManage
import com.dalmeza.cloud.sys.utils.ActivityContainer
import org.cocos2dx.javascript.AppActivity

class EasterAggFragment : BasePageFragment<EasterAggBinding>() {

    override fun setPageName() = "调试页面"

    override fun setPageViewTag(
        inflater: LayoutInflater,
        container: ViewGroup?,
        s: Bundle?
    ): EasterAggBinding {
        return EasterAggBinding.inflate(inflater, container, false)
    }

    override fun handleBack() {
        super.handleBack()
        finishPage()
    }

    override fun onViewMCreated(view: View, s: Bundle?) {
        //后续要处理返回按钮的事件拦截处理
        mBackPressedCallback.isEnabled = true
        // The callback is tied to this fragment's lifecycle, so the dispatcher drops it when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, mBackPressedCallback)
        initListener()
        initView()
        initAd()
    }

    private fun initAd(){
        // adInit needs an AppActivity; in any other host the ad view is not initialised here.
        if(mActivity is AppActivity){
            mBinding.busAdView.adInit(mActivity as AppActivity)
        }
        mBinding.btPopImg.clickWithTrigger {
            val width = Ui.getScreenWidth()
            // The image slot keeps a 16:11 ratio to the screen width; for example, a width of 1080
            // gives 742.5, which is truncated to 742.
            val height = width * 11f / 16
            mBinding.busAdView.showImg(
                0,height.toInt(),
                width,0,"测试"
            )
        }
        mBinding.btPopBannner.clickWithTrigger {
            mBinding.busAdView.showBanner("测试")
        }
    }

    private fun initView() {
        // The switch state is set before its listener is attached, so this initial value does not
        // trigger the listener and rewrite the stored setting.
        mBinding.appLogSwitch.isChecked = LocalSPData.isShowAppLog
        mBinding.appLogSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            App.setShowLog(isChecked)
            LocalSPData.isShowAppLog = isChecked
        }
        // The switch is set before the listener is attached, for the same reason as the app log
        // switch.
        mBinding.logSwitch.isChecked = LocalSPData.isShowAdLog
        mBinding.logSwitch.setOnCheckedChangeListener { _, isChecked ->
            Log.enableDebug = isChecked
            LocalSPData.isShowAdLog = isChecked
        }
        render()

        mBinding.apply {
            easterAggProduction.clickWithTrigger {
                // The environment is stored before logging out and closing every activity, so the
                // next screens read the new value.
                LocalSPData.apiEnv = "production"
                App.logout()
                ActivityContainer.finishAllActivity()
            }
        }
    }

    private fun render() {
        mBinding.tvConfig.text = BusConfData.toString()

        mBinding.easterAggPhone.text =
            "送审:${!LocalSPData.checkState}" +
                    "\nOV渠道送审:${HMarket.isOv() && HMarket.isChecking()}" +
                    "\n渠道号${AppInfoData.channel}" +
                    "\n应用宝本地提审状态=${HMarket.isYYBChecking()}"
        mBinding.easterAggWechatId.text = "WxCode：${UserData.wxCode}"
        mBinding.easterAggAccessKey.text = "AccessKey：${UserData.accessKey}"
        mBinding.easterAggLbs.text =
            "${if (UserData.isRestricted) "受限区" else "非受限区"}   Lat:${AppInfoData.lat}    Lon:${AppInfoData.lon}"
        mBinding.easterAggMarket.text =
            "OAID:${AppInfoData.oaid}\n渠道号：${AppInfoData.channel} 更新后渠道：${AppInfoData.oldChannel}"
        var str = "设备信息：$AppInfoData"
        str += "\n\n" + "广告配置：${BusConfData.androidAdIds}" + "\n实际加载广告id：${AdManager.adIds()}"
        str += "\n\n版本:1.0.0\n\n游客模式hook:${PrivacyManage.isVistorModel}\n\nBuildConfig-FLAVOR:app"
        mBinding.tvSysInfo.text = str

        // Any environment other than staging, dev or test, including an unknown value, marks the
        // production entry as selected.
        when (Host.currentEnv()) {
            "staging" -> mBinding.easterAggStaging.isSelected = true
            "dev" -> mBinding.easterAggDev.isSelected = true
            "test" -> mBinding.easterAggTest.isSelected = true
            else -> mBinding.easterAggProduction.isSelected = true
        }
    }

    /**
     * 初始化
     */
    private fun initListener() {
        mBinding.btPopTest.clickWithTrigger {
            PopTestActivity.start(mActivity)
        }

        mBinding.easterAggAccessKey.clickWithTrigger {
            HClipboard.copy(UserData.accessKey)
            Toast.show("复制成功")
        }
        mBinding.easterAggWechatId.clickWithTrigger {
            HClipboard.copy(UserData.wxCode)
            Toast.show("复制成功")
        }
    }

    /**
     * 退出页面
     */
    private fun finishPage() {
        val navController = FragmentExp.findNavControllerSafely(this, fragmentId())
        // If no controller is found, navigating up is skipped and the page stays open.
        navController?.navigateUp()
    }

    override fun fragmentId() = R.id.easterAggFragment


}
