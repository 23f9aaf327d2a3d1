/*
 * Base class for dialog fragments that builds a borderless, transparent, wrap-content dialog
 * window and leaves the content view to subclasses through getPopUpLayoutView. Setup follows the
 * fragment lifecycle: onAttach stores the activity, onCreate creates the disposable container and
 * runs initData, onCreateView configures the window and inflates the content, onViewCreated runs
 * initViewCreated, and onStart stretches the window to full screen when needFullScreen is true.
 * The inflated view is kept in mainView, which findView searches. Subclasses can register a click
 * listener and a dismiss listener, and the dismiss listener is told about every call to dismiss.
 */
package com.dalmeza.cloud.sys.base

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
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.gyf.immersionbar.ImmersionBar
import io.reactivex.disposables.CompositeDisposable

abstract class BaseDialogFragment : DialogFragment() {

    protected val TAG = "【${javaClass.simpleName}】="      //日志检索标志

    protected var iOnClickListener: IOnClickListener? = null
    protected var iDismissListener: IDismissListener? = null
    protected var disposable: CompositeDisposable? = null
    lateinit var mActivity: Activity//防止在DialogFragment被调用之前调用到这个方法之前电话销毁，造成getActivity为null

    var adTag: String? = null

    private var mainView: View? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws a ClassCastException if the fragment is attached to a Context that is
        // not an Activity.
        this.mActivity = context as Activity

    }

    /**
     * Returns the current activity, or the one stored in onAttach once the fragment is detached;
     * it throws if onAttach has never run, because mActivity is lateinit.
     */
    fun activity(): Activity = activity ?: mActivity

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created here and cleared in onDestroy, so subscriptions added from initData onward are
        // dropped when the fragment is destroyed.
        disposable = CompositeDisposable()

        initData()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCanceledOnTouchOutside(isCancelableTouchOutSide())
        dialog!!.window?.let {
            it.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog!!.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // needBackPress defaults to true, which means the back key is blocked unless a subclass
        // overrides it to return false.
        backPressForbid(needBackPress())
        if (isImmersionBarEnabled()) {
            initImmersionBar()
        }

        // autoShowNavitation is not open and returns false, so this block runs for every subclass.
        if (!autoShowNavitation()) {
            dialog!!.window?.let {
                //弹窗显示前设为不可获取焦点，显示后再清除该flag
                it.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
            }
            // Copies the activity's system UI flags onto the dialog window so the dialog shows the
            // same bars as the screen beneath it.
            dialog!!.window?.decorView?.systemUiVisibility = activity()?.window?.decorView?.systemUiVisibility!!

            dialog!!.setOnShowListener {
                try {
                    dialog!!.window?.let {
                        it.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                val wm = activity()?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                try {
                    // Pushes the window attributes, now without FLAG_NOT_FOCUSABLE, to the window
                    // that is already shown, because changing the flags alone does not update a
                    // window that has been added.
                    wm.updateViewLayout(
                        dialog!!.window?.decorView, dialog!!.window?.attributes
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

        }

        mainView = getPopUpLayoutView(inflater, container)
        // Hides the bars again each time the system shows them.
        mainView!!.setOnSystemUiVisibilityChangeListener {
            if (!autoShowNavitation())
                hideSystemUI(mainView)
        }

        return mainView

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewCreated(savedInstanceState)
    }

    /** 初始化FindViewById之后的数据
     */
    protected open fun initViewCreated(savedInstanceState: Bundle?) {

    }

    protected fun <T : View> findView(resId: Int): T {
        // Only valid after onCreateView has set mainView; calling it earlier throws a
        // NullPointerException.
        return mainView!!.findViewById(resId)
    }

    /** Dialog非全屏时，禁止沉浸式状态栏
     * */
    protected fun isImmersionBarEnabled(): Boolean {
        return true
    } //自定义底部栏的弹窗，请一定要改成false

    protected fun autoShowNavitation(): Boolean = false

    protected abstract fun needFullScreen(): Boolean

    protected open fun needBackPress(): Boolean {
        return true
    }

    protected open fun isCancelableTouchOutSide(): Boolean {
        return true
    }

    protected abstract fun getPopUpLayoutView(inflater: LayoutInflater, container: ViewGroup?): View

    protected open fun initData() {}

    override fun dismiss() {
        // The window is dismissed only if it is showing, but the dismiss listener is notified
        // either way, so it can be called even when nothing was shown.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        iDismissListener?.dismissed()

    }

    private fun backPressForbid(needForbid: Boolean) {
        if (!needForbid) return
        // Returning true for KEYCODE_BACK consumes both the down and the up event, so the back key
        // never closes the dialog; every other key returns false and is handled as usual.
        dialog!!.setOnKeyListener { dialog, keyCode, _ ->
            //屏蔽back事件
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    protected fun initImmersionBar() {
        ImmersionBar.with(this).init()
    }

    private fun hideSystemUI(view: View?){
        // FLAG_IMMERSIVE with HIDE_NAVIGATION and FULLSCREEN hides both bars, and the LAYOUT_
        // flags let the content extend under the bar areas.
        view?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)

    }

    override fun onStart() {
        super.onStart()
        if (needFullScreen()) {
            dialog?.apply {
                this.window?.let {
                    val width = ViewGroup.LayoutParams.MATCH_PARENT
                    val height = ViewGroup.LayoutParams.MATCH_PARENT
                    it.setLayout(width, height)
                    val windowParams = it?.attributes
                    // With the default value of 0.6, content behind the full-screen dialog is
                    // darkened to 60 percent.
                    windowParams?.dimAmount = getBackGroundAlph()//黑暗度
                    it?.attributes = windowParams
                }


            }
        }
    }

    /** 返回全屏弹窗的透明度
     */
    protected fun getBackGroundAlph(): Float {
        return 0.6f
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Any RuntimeException from super.show, such as the IllegalStateException thrown once
        // state is saved, is caught and ignored, so the dialog just does not appear.
        try {
            super.show(manager, tag)
        } catch (e: RuntimeException) {

        }
    }

    fun setIOnClickListener1(iOnClickListener: IOnClickListener?) {
        this.iOnClickListener = iOnClickListener
    }

    /**
     * Returns this so the call can be chained.
     */
    fun setOnDismissListener(onDismissListener: IDismissListener?): BaseDialogFragment {
        iDismissListener = onDismissListener
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.clear()
    }

    interface IOnClickListener {
        fun onDismissClick() //点击取消
        fun onConfirmClick() //点击确定
    }

    interface IDismissListener {
        fun dismissed()
    }
}
