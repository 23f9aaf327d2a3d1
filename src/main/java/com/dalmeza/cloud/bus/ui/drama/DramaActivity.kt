/*
 * Shows the DJX SDK's drama home widget full-screen in its own activity. onCreate listens for
 * DPInitState events and also calls init() at once if the SDK has already started, so whichever
 * comes first builds the widget. The isInited flag turns the later trigger into a no-op. The
 * widget's fragment is placed in fl_container, and the widget is destroyed along with the
 * activity.
 */
package com.dalmeza.cloud.bus.ui.drama

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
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

class DramaActivity : AppCompatActivity() {


    private var dpWidget: IDJXWidget? = null
    /**
     * Set only after the widget fragment is committed, so if widget creation fails, a later
     * DPInitState event can call init() and try again.
     */
    private var isInited = false

    companion object {
        /**
         * Lets Java callers write DramaActivity.start(context) without the Companion qualifier.
         */
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, DramaActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_drama)
        initTag()
        // Covers the case where the SDK started before this activity was created.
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
        if (isInited) {
            return
        }
        initWidget()
        if (dpWidget != null) {
            // commitAllowingStateLoss lets the replace go through even if the activity's state was
            // already saved when the init event arrives.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, dpWidget!!.fragment)
                .commitAllowingStateLoss()
            isInited = true
        }
    }

    private fun initWidget() {
        val detailConfig = DJXDramaDetailConfig.obtain(
            DJXDramaUnlockAdMode.MODE_SPECIFIC, 100,
            DefaultDramaUnlockListener(2, null)
        )
        dpWidget = DJXSdk.factory().createDramaHome(
            DJXWidgetDramaHomeParams.obtain(detailConfig).showBackBtn(true)
                .listener(object : IDJXDramaHomeListener() {
                    override fun onItemClick(drama: DJXDrama?, map: MutableMap<String, Any>?) {
                        super.onItemClick(drama, map)
                        if (drama == null) return
                        if (map == null) return
                    }
                })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped when init never created a widget.
        dpWidget?.destroy()
    }

}
