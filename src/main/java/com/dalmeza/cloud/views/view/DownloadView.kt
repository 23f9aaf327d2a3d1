/*
 * Shows a download progress panel as an application window at the bottom of the given activity.
 * The constructor sets the window parameters and inflates the layout once. show adds that cached
 * root to the window manager, and hide removes it, while isShown stops either call from repeating.
 * The progress, label and icon setters write into cached child views, so they work whether or not
 * the panel is on screen.
 */
package com.dalmeza.cloud.views.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.base.application.BaseApp
import com.android.base.helper.HSpannable
import com.gyf.immersionbar.ImmersionBar
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.function.helper.HImages
import java.util.Locale

class DownloadView(activity: Activity) : View.OnClickListener {
    private val mActivity: Activity
    private val mWindowManager: WindowManager
    private val mParams: WindowManager.LayoutParams
    private var mRootView: RelativeLayout? = null
    private var vDownloadVersion: TextView? = null
    private var vDownloadProgress: ProgressBar? = null
    private var vProgressText: TextView? = null
    private var vIcon: ImageView? = null

    /**
     * Stops the same root from being added to the window manager twice, which it would reject, and
     * stops it from being removed when it was never added.
     */
    private var isShown = false


    init {

        mActivity = activity
        mWindowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mParams = WindowManager.LayoutParams()
        mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION
        // The panel never takes key focus, and touches outside its bounds pass through to the
        // activity behind it.
        mParams.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        mParams.format = PixelFormat.TRANSLUCENT

        mParams.gravity = Gravity.BOTTOM
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        setUpView()
    }

    fun show(): DownloadView {
        try {
            if (!isShown) {
                if (mWindowManager != null && mParams != null) {
                    try {
                        // setUpView returns the root already inflated in init rather than
                        // inflating a new one.
                        mWindowManager!!.addView(setUpView(), mParams)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    isShown = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return this
    }

    fun hide() {
        if (isShown && mWindowManager != null && mRootView != null) {
            try {
                // If the root is not attached, removeView throws IllegalArgumentException; the
                // catch absorbs it and the flag is still reset.
                mWindowManager.removeView(mRootView!!)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }

            isShown = false
        }
    }

    fun renderProgress(progress: Int) {
        if (vDownloadProgress != null) {
            vDownloadProgress!!.progress = progress
        }
        if (vProgressText != null) {
            // The doubled percent sign prints a literal "%", so a progress of 42 shows as "42%".
            vProgressText!!.text = String.format(Locale.CHINA, "%d%%", progress)
        }
    }

    fun setVersion(version: String?) {
        if (vDownloadVersion != null) {
            // A null version becomes empty, so the text never shows "null".
            val src = "正在下载：" + BaseApp.instance().getString(R.string.app_name) + (version ?: "") + "版本"
            // Colours the range 0 to 5, which covers the fixed prefix of the label.
            val ssb = HSpannable.with(src)
                .color(Color.parseColor("#FF5645"), 0, 5)
                .toSpannable()
            vDownloadVersion!!.text = ssb
        }

    }

    fun setAppName(appName: String) {
        if (vDownloadVersion != null) {
            val src = "正在下载: $appName"
            val ssb = HSpannable.with(src)
                .color(Color.parseColor("#FF5645"), 0, 5)
                .toSpannable()
            vDownloadVersion!!.text = ssb
        }

    }

    fun setIconUrl(iconUrl: String?) {
        if (vIcon != null) {
            // HImages loads iconUrl into the icon view, with the activity passed as the context.
            HImages.glide(mActivity, iconUrl, vIcon, false)
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            // Only the close icon has this listener, set in setUpView, so other ids fall through
            // and do nothing.
            R.id.close_download -> hide()
            else -> {
            }
        }
    }


    private fun setUpView(): View? {
        // The null check on mRootView makes inflation happen once, and later calls reuse the same
        // views.
        if (mRootView == null && mActivity != null) {
            mRootView =
                LayoutInflater.from(mActivity).inflate(R.layout.__download_progress, null) as RelativeLayout
            vDownloadVersion = mRootView!!.findViewById(R.id.download_text)
            vDownloadProgress = mRootView!!.findViewById(R.id.progress_download)
            vProgressText = mRootView!!.findViewById(R.id.download_percent)
            vIcon = mRootView!!.findViewById(R.id.icon)
            val closeIcon = mRootView!!.findViewById<ImageView>(R.id.close_download)

            closeIcon.setOnClickListener(this)
            val hasNavigationBar = ImmersionBar.hasNavigationBar(mActivity)
            val bottom = ImmersionBar.isNavigationAtBottom(mActivity)
            val navigationBarHeight = ImmersionBar.getNavigationBarHeight(mActivity)
            // Keep the view above a bottom navigation bar
            if (hasNavigationBar && bottom) {
                mRootView!!.setPadding(0, 0, 0, navigationBarHeight)
            }

        }
        return mRootView
    }
}
