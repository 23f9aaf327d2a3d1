/*
 * Embeds the DJX drama home widget as a child fragment of a navigation page. Once the view is
 * created, it shows a loader, listens for DPInitState and calls init() at once if the SDK has
 * already started. The isInited flag stops the two triggers from building two widgets.
 * onDestroyView destroys the widget and clears the flag, so a recreated view builds a new one.
 * Back navigates up and calls goHome(false) on the activity-scoped AppViewModel.
 */
package com.dalmeza.cloud.bus.ui.drama

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.android.base.bus.channel.receiveEvent
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.ad.DPInitState
import com.dalmeza.cloud.bus.ad.DefaultDramaUnlockListener
import com.dalmeza.cloud.bus.ui.base.BasePageFragment
import com.dalmeza.cloud.databinding.FragmentDramaBinding
import com.dalmeza.cloud.sys.expand.FragmentExp.findNavControllerSafely
import org.cocos2dx.javascript.AppViewModel

class DramaFragment : BasePageFragment<FragmentDramaBinding>() {

    /**
     * Scoped to the host activity, so it is the same instance that the activity and its other
     * fragments share.
     */
    private val mainViewModel by activityViewModels<AppViewModel>()

    private var dpWidget: IDJXWidget? = null
    private var isInited = false

    override fun handleBack() {
        super.handleBack()
        // navigateUp and goHome run only when findNavControllerSafely returns a controller for
        // this fragment id; otherwise back does nothing beyond super.
        findNavControllerSafely(fragmentId())?.apply {
            navigateUp()
            mainViewModel.goHome(false)
        }
    }

    override fun setPageName(): String {
        return "短剧聚合页"
    }

    override fun fragmentId(): Int {
        return R.id.dramaFragment
    }

    override fun setPageViewTag(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentDramaBinding {
        return FragmentDramaBinding.inflate(inflater, container, false)
    }

    override fun onViewMCreated(view: View, savedInstanceState: Bundle?) {
        initTag()
        loading().begin()
        if (DJXSdk.isStartSuccess()) {
            init()
        }
    }

    // Initialise the drama widget once the SDK reports a successful start
    private fun initTag() {
        receiveEvent<DPInitState> {
            if (it.success) {
                init()
            }
        }
    }

    private fun init() {
        // Only the first successful init() for the current view ends the loader. Later calls return here.
        if (isInited) return
        initWidget()
        if (dpWidget != null) {
            // The child fragment manager ties the widget fragment to this fragment rather than to
            // the activity.
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_container, dpWidget!!.fragment)
                .commitAllowingStateLoss()
            isInited = true
        }
        // Runs even if the factory returned no widget, so the loader is dismissed in that case
        // too, while isInited stays false for a later retry.
        loading().end()
    }

    private fun initWidget() {
        val detailConfig = DJXDramaDetailConfig.obtain(
            DJXDramaUnlockAdMode.MODE_COMMON, 2,
            DefaultDramaUnlockListener(2, null)
        )
        dpWidget = DJXSdk.factory().createDramaHome(
            DJXWidgetDramaHomeParams.obtain(detailConfig)
                .listener(object : IDJXDramaHomeListener() {
                    override fun onItemClick(drama: DJXDrama?, map: MutableMap<String, Any>?) {
                        super.onItemClick(drama, map)
                        if (drama == null) return
                        if (map == null) return
                    }
                })
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dpWidget?.destroy()
        // Clearing the reference and the flag lets init() build a fresh widget when the view is
        // created again.
        dpWidget = null
        isInited = false
    }

}
