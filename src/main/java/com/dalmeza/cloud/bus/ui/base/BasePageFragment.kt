/*
 * Base fragment that creates a fresh ViewBinding per view, records a page view, handles back
 * presses and runs subclass setup hooks in a fixed order. onCreate sends setPageName() to HHit,
 * then calls onPageCreate. onCreateView builds a new CompositeDisposable and binding.
 * onViewCreated registers the back callback, calls onViewMCreated, then starts
 * initMView/initMListener and initMFlow once the lifecycle is STARTED. onDestroyView disposes
 * subscriptions and cancels both jobs.
 */
package com.dalmeza.cloud.bus.ui.base

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.android.base.helper.Loading
import com.dalmeza.cloud.bus.function.helper.hit.HHit
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job

abstract class BasePageFragment<T : ViewBinding> : Fragment() {
    private var _mBinding: T? = null
    var isUserVisible = false

    var isRuningHiddenChanged = false

    val TAG = "【" + this.javaClass.simpleName + "】="

    protected var loading: Loading? = null

    abstract fun fragmentId(): Int

    lateinit var disposable: CompositeDisposable

    /**
     * Reading this before onCreateView assigns the binding throws a NullPointerException.
     */
    val mBinding: T
        get() = _mBinding!!

    /**
     * 创建页面的 ViewBinding
     */
    abstract fun setPageViewTag(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): T

    lateinit var mActivity: Activity
        protected set

    /**
     * The Context overload also calls this one, so the SDK checks make onCurrentContentAttach run
     * once per attach at any API level.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (Build.VERSION_CODES.M > Build.VERSION.SDK_INT) {
            onCurrentContentAttach(activity)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
            onCurrentContentAttach(context)
        }
    }

    /**
     * Falls back to mActivity, which throws if no attach has set it yet.
     */
    fun activity(): Activity {
        return activity ?: mActivity
    }

    protected open fun onCurrentContentAttach(mContext: Context) {
        // Throws ClassCastException if the host context is not an Activity.
        mActivity = mContext as Activity
    }

    fun view(): View? {
        return view
    }

    /**
     * Does not call super, so no fragment state is written to outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {}

    private var mJob: Job? = null
    private var mJob1: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Recreated per view because the previous one was disposed, and a disposed
        // CompositeDisposable immediately disposes anything added to it.
        disposable = CompositeDisposable()
        _mBinding = setPageViewTag(inflater, container, savedInstanceState)

        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HHit.appPageView(setPageName())
        onPageCreate()
    }

    open fun onPageCreate() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lazy callback is shared across views, so it is re-enabled and bound to the new
        // viewLifecycleOwner, which removes it when the view is destroyed.
        mBackPressedCallback.isEnabled = true
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, mBackPressedCallback)
        onViewMCreated(view, savedInstanceState)

        mJob = lifecycleScope.launchWhenStarted {
            initMView()
            initMListener()
        }

        mJob1 = lifecycleScope.launchWhenStarted {
            initMFlow()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.dispose()
        disposable.clear()
        // lifecycleScope follows the fragment, not its view, so the jobs are cancelled here.
        mJob?.cancel()
        mJob1?.cancel()
    }

    fun loading(): Loading {
        if (loading == null) {
            // Cached after the first call, so later views reuse this instance.
            loading = Loading.android(view)
        }
        return loading!!
    }

    abstract fun onViewMCreated(view: View, savedInstanceState: Bundle?)

    open suspend fun initMView() {}

    open suspend fun initMFlow() {
    }

    open suspend fun initMListener() {}

    protected val mBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            /**
             * Consumes every back press while enabled, and the default handleBack does nothing.
             */
            override fun handleOnBackPressed() {
                handleBack()
            }
        }
    }

    open fun handleBack() {

    }

    /**
     * 页码标记
     */
    open fun pageNumber() = 0

    /**
     * 二级页面TabName标记
     */
    open fun pageTabName() = ""

    /**
     * 页面name，用于页面统计
     */
    open fun setPageName() = ""

    open fun pageTabResource() = 0

    open fun screenSAdCount() = false

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden)
            pageHide()
        else
            pageShow()
    }

    open fun pageShow() {}

    open fun pageHide() {}

    override fun getUserVisibleHint() = super.getUserVisibleHint()
}
