/*
 * Base DialogFragment that sets up its dialog window before the subclass view is inflated: no
 * title, wrap-content size, transparent background, back-key blocking and an immersion status bar.
 * The lifecycle fixes the order of work: onAttach keeps the host Activity, onCreate makes the
 * disposable container and calls initData, onCreateView sets up the window and inflates the
 * subclass layout into mainView, onViewCreated calls initViewCreated, onStart stretches the window
 * to full screen when asked, and onDestroy clears the disposables. While the dialog opens, its
 * window stays non-focusable and copies the activity's system UI flags, and focus is given back
 * once it is shown.
 */
package com.android.base.bus.base

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.gyf.immersionbar.ImmersionBar
import io.reactivex.disposables.CompositeDisposable

abstract class BaseDialogFragment : DialogFragment() {
    /**
     * Log prefix wrapping the runtime class name; for a subclass Foo it is "【Foo】=".
     */
    protected val TAG = "【" + javaClass.simpleName + "】="
    /**
     * Set in onAttach and kept after getActivity() turns null, which activity() relies on as its
     * fallback.
     */
    lateinit var mActivity: Activity
    /**
     * Null until onCreate creates it; cleared in onDestroy.
     */
    protected var disposable: CompositeDisposable? = null
    var adTag: String? = null

    protected abstract fun getPopUpLayoutView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View?

    protected abstract fun needFullScreen(): Boolean

    /**
     * Lazily built back callback that forwards to handleBack; it only acts once it is added to a
     * back-press dispatcher.
     */
    protected val mBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBack()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host context is not an Activity.
        this.mActivity = context as Activity
    }

    fun activity(): Activity {
        return this.activity ?: mActivity
    }

    /**
     * Does not call super, so no fragment or dialog state is written into outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposable = CompositeDisposable()
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Window setup runs here, before the subclass view is inflated, because
        // requestWindowFeature must be called before the dialog content is set.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(isCancelableTouchOutSide())
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // needBackPress defaults to true, which installs the listener that swallows BACK; onStart
        // replaces that listener when needFullScreen is true.
        backPressForbid(needBackPress())
        if (isImmersionBarEnabled()) {
            initImmersionBar()
        }
        // autoShowNavitation returns false and is not open, so this block runs every time.
        if (!autoShowNavitation()) {
            // Keeping the window non-focusable while it is added, and copying the activity's
            // systemUiVisibility onto it, stops the dialog from bringing the hidden system bars
            // back.
            dialog?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            dialog?.window?.decorView?.let { v ->
                v.systemUiVisibility = activity().window?.decorView?.systemUiVisibility!!
            }
            // Once the dialog is shown, focus is restored and the window is laid out again so the
            // cleared flag takes effect; any failure is only printed.
            dialog?.setOnShowListener {
                try {
                    dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val wm =
                    activity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                try {
                    wm.updateViewLayout(
                        dialog!!.window?.decorView,
                        dialog!!.window?.attributes
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
        mainView = this.getPopUpLayoutView(inflater, container)
        // Each time the system bars change visibility they are hidden again on mainView.
        mainView?.setOnSystemUiVisibilityChangeListener { visibility: Int ->
            if (!autoShowNavitation()) {
                hideSystemUI(mainView)
            }
        }
        return mainView
    }

    protected open fun needBackPress(): Boolean {
        return true
    }

    protected open fun isCancelableTouchOutSide(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewCreated(savedInstanceState)
    }

    protected open fun initViewCreated(savedInstanceState: Bundle?) {}

    /**
     * Unchecked cast; mainView must be non-null, meaning onCreateView returned a view, or this
     * throws NullPointerException.
     */
    protected fun <T : View> findView(resId: Int): T {
        return mainView!!.findViewById(resId) as T
    }

    private var mainView: View? = null
    protected open fun initData() {}

    /**
     * Closes the Dialog directly only when it is showing, then notifies iDismissListener even if
     * nothing was showing.
     */
    override fun dismiss() {
        val dialog = dialog
        if (dialog != null) {
            if (dialog.isShowing) dialog.dismiss()
        }
        if (iDismissListener != null) {
            iDismissListener!!.dismissed()
        }
    }

    open fun handleBack() {}

    //默认禁用返回键
    private fun backPressForbid(needForbid: Boolean) {
        if (!needForbid) return
        // Returns true for every BACK event, both down and up, so the back key is consumed and
        // does not reach the dialog's own handling.
        dialog!!.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    protected fun isImmersionBarEnabled(): Boolean {
        return true
    }

    protected fun autoShowNavitation(): Boolean {
        return false
    }

    protected fun initImmersionBar() {
        ImmersionBar.with(this).init()
    }

    private fun hideSystemUI(view: View?) {
        if (view != null) {
            // Lays the view out behind the bars and hides the navigation and status bars;
            // SYSTEM_UI_FLAG_IMMERSIVE keeps them hidden until the user swipes them in.
            view.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE
                    )
        }
    }

    override fun onStart() {
        super.onStart()
        if (needFullScreen()) {
            val dialog = dialog
            if (dialog != null) {
                //铺满屏幕并设置背景暗度
                val window = dialog.window
                // MATCH_PARENT here overrides the WRAP_CONTENT set in onCreateView, and dimAmount
                // comes from getBackGroundAlph, which is 0.6.
                window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                val wlp = window?.attributes
                wlp?.dimAmount = getBackGroundAlph()
                window?.attributes = wlp
                // On BACK ACTION_DOWN calls handleBack and consumes the event; the matching
                // ACTION_UP and all other keys return false.
                dialog.setOnKeyListener { dialog, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_BACK && event != null) {
                        if (event.action == KeyEvent.ACTION_DOWN) {
                            handleBack()
                            return@setOnKeyListener true
                        }
                    }
                    false
                }
            }
        }
    }

    protected fun getBackGroundAlph(): Float {
        return 0.6f
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Any RuntimeException from super.show is caught and dropped, so a failed show gives the
        // caller no signal.
        try {
            super.show(manager, tag)
        } catch (e: RuntimeException) {
        }
    }

    protected var iOnClickListener: IOnClickListener? = null


    fun setIOnClickListener1(iOnClickListener: IOnClickListener?) {
        this.iOnClickListener = iOnClickListener
    }


    protected var iDismissListener: IDismissListener? = null
    /**
     * Returns this so the call can be chained.
     */
    fun setOnDismissListener(onDismissListener: IDismissListener?): BaseDialogFragment {
        iDismissListener = onDismissListener
        return this
    }

    interface IOnClickListener {
        fun onConfirmClick()
        fun onDismissClick()
    }

    interface IDismissListener {
        fun dismissed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every added Disposable but leaves the container reusable.
        if (disposable != null) {
            disposable!!.clear()
        }
    }
}
