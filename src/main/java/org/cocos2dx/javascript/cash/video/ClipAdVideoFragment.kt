/*
 * Plays a reward video as soon as the page's view is created. When the video completes, it goes to
 * login with canBack true if WeChat is installed, or to the WeChat install page if not. If the
 * video errors, handleBack pops this page and tells the shared view model to go home with false.
 */
package org.cocos2dx.javascript.cash.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.meltezo.adsdkgroup.helper.HSystem
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.ad.base.AdVideo
import com.dalmeza.cloud.bus.ad.interfaces.IRewardVideo
import com.dalmeza.cloud.bus.ad.utils.Pos
import com.dalmeza.cloud.bus.ui.base.BasePageFragment
import com.dalmeza.cloud.databinding.LayoutMainBinding
import com.dalmeza.cloud.sys.expand.FragmentExp
import org.cocos2dx.javascript.AppViewModel

/**
 * Clip flavour: a reward video, then login, or first the WeChat install page when WeChat is missing.
 */
class ClipAdVideoFragment : BasePageFragment<LayoutMainBinding>() {
    /**
     * Scoped to the hosting activity, so goHome reaches the same AppViewModel that the other pages
     * of the activity use.
     */
    private val mainViewModel by activityViewModels<AppViewModel>()

    override fun fragmentId() = R.id.clipAdVideoFragment

    override fun setPageName() = "剪辑视频"

    override fun setPageViewTag(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        LayoutMainBinding.inflate(inflater, container, false)

    override fun onViewMCreated(view: View, savedInstanceState: Bundle?) {
        // Only completion is acted on here; any error from the video is routed to handleBack
        // through errorCall.
        AdVideo.with(mActivity, setPageName(), 0, object : IRewardVideo() {
            override fun videoComplete(ecpm: Int) {
                // findNavControllerSafely can give null, and then the completion navigates
                // nowhere.
                FragmentExp.findNavControllerSafely(this@ClipAdVideoFragment, fragmentId())?.navigate(
                    if (HSystem.isInstalledWx()) ClipAdVideoFragmentDirections.actionClipAdVideoFragmentToClipLoginFragment(true)
                    else ClipAdVideoFragmentDirections.actionClipAdVideoFragmentToClipInstallFragment()
                )
            }
        }, Pos.VIDEO_TASK_VIDEO_OTHER).errorCall { handleBack() }.load()
    }

    /**
     * The whole block, including goHome(false), is skipped when no nav controller is found.
     */
    override fun handleBack() {
        FragmentExp.findNavControllerSafely(this, fragmentId())?.apply {
            navigateUp()
            mainViewModel.goHome(false)
        }
    }
}
