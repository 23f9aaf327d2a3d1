/*
 * Keeps the user on an empty page until WeChat is installed. Each time the page resumes, it checks
 * for WeChat. If WeChat is present, it navigates to login with canBack true; otherwise it shows a
 * toast asking for the install.
 */
package org.cocos2dx.javascript.cash.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meltezo.adsdkgroup.helper.HSystem
import com.android.base.helper.Toast
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.ui.base.BasePageFragment
import com.dalmeza.cloud.databinding.LayoutMainBinding
import com.dalmeza.cloud.sys.expand.FragmentExp

/**
 * Clip flavour: waits for WeChat to be installed, then goes on to login.
 */
class ClipInstallFragment : BasePageFragment<LayoutMainBinding>() {
    override fun fragmentId() = R.id.clipInstallFragment

    override fun setPageName() = "安装微信"

    override fun setPageViewTag(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        LayoutMainBinding.inflate(inflater, container, false)

    /**
     * Nothing is built at creation, because all the work happens in onResume.
     */
    override fun onViewMCreated(view: View, savedInstanceState: Bundle?) {}

    /**
     * The check runs on every resume rather than once, so coming back after installing WeChat
     * moves the user on without a tap.
     */
    override fun onResume() {
        super.onResume()
        if (HSystem.isInstalledWx()) {
            FragmentExp.findNavControllerSafely(this, fragmentId())
                ?.navigate(ClipInstallFragmentDirections.actionClipInstallFragmentToClipLoginFragment(true))
        } else {
            Toast.show("请先安装微信")
        }
    }

    override fun handleBack() {
        FragmentExp.findNavControllerSafely(this, fragmentId())?.navigateUp()
    }
}
