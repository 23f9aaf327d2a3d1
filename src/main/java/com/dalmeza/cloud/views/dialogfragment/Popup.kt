/*
 * Popup is a dialog-style fragment that is configured through chained setters, starting from the
 * companion factory `on`, and then shown on an Activity's or Fragment's fragment manager. When the
 * view is built, popStyle picks an IComponent that inflates the child layout, optionally wrapped
 * in PopAdView. The component calls back through the IPopListener methods for config, colour,
 * cancel behaviour, click dismissal and the showCall hook. showCall must be set before showing:
 * without it `show` does nothing, and an instance restored by the framework builds no content and
 * dismisses itself in onStart. Dismissal plays the exit animation before removal, and
 * onDestroyView fires dismissCall and clears the CompositeDisposable that was handed to showCall.
 */
package com.dalmeza.cloud.views.dialogfragment

import android.app.Activity
import android.app.Fragment
import android.app.FragmentManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.android.base.utils.Call
import com.android.base.utils.DCall
import com.gyf.immersionbar.ImmersionBar
import com.dalmeza.cloud.R
import com.dalmeza.cloud.views.dialogfragment.busView.PopAdView
import com.dalmeza.cloud.views.dialogfragment.busView.PopDialogMoneyView
import com.dalmeza.cloud.views.dialogfragment.busView.PopDialogueView
import com.dalmeza.cloud.views.dialogfragment.busView.PopHint2View
import com.dalmeza.cloud.views.dialogfragment.busView.PopHintView
import com.dalmeza.cloud.views.dialogfragment.busView.PopNormalView
import com.dalmeza.cloud.views.dialogfragment.busView.PopVersionView
import com.dalmeza.cloud.views.dialogfragment.busView.PopViewProduct
import com.dalmeza.cloud.views.dialogfragment.interfaces.AnimCall
import com.dalmeza.cloud.views.dialogfragment.interfaces.IComponent
import com.dalmeza.cloud.views.dialogfragment.interfaces.IPopListener
import com.dalmeza.cloud.views.dialogfragment.model.PopConfig

import io.reactivex.disposables.CompositeDisposable

import kotlin.annotation.AnnotationRetention


class Popup : BasePopup(), IPopListener {


    /**
     * Both this and animOut must be non-zero for hasAnim to report true; if either is 0, the
     * component is told not to animate in either direction.
     */
    @PopSavedField
    private var animIn = 0

    @PopSavedField
    private var animOut = 0

    /**
     * Returned by cancelableTouch and copied into isCancelable only in onViewCreated, so a change
     * made after the view exists does not apply until the view is built again.
     */
    @PopSavedField
    private var clickOut = false//点击外面是否回消失

    /**
     * Must be one of the PopStyle constants; any other value makes onCreateView throw
     * IllegalStateException.
     */
    @PopStyle
    @PopSavedField
    private var popStyle = 0

    @PopSavedField
    private var colorInt = 0

    @PopSavedField
    private var popTag: String? = null

    /**
     * Recreated in every onCreateView, passed to showCall, then cleared and set to null in
     * onDestroyView.
     */
    var disposable: CompositeDisposable? = null

    @PopSavedField
    private var childLayout = 0

    /**
     * Stays null until onCreateView runs; dismiss falls back to immediate removal while it is
     * null.
     */
    var iComponent : IComponent? = null

    protected var mActivity: Activity? = null

    /**
     * Filled lazily with the current time in milliseconds, so the first show fixes the tag and
     * later shows reuse it.
     */
    private fun getPopTag(): String? {
        if(popTag ==  null) popTag = System.currentTimeMillis().toString()
        return popTag
    }

    //显示参数
    @PopSavedField
    private var popConfig : PopConfig = PopConfig.Builder().build()

    @PopSavedField
    private var showAd = false

    @PopSavedField
    private var hint = ""

    private var startView: View? = null

    fun setPopConfig(popConfig: PopConfig): Popup {
        this.popConfig = popConfig
        return this
    }

    interface ShowCall{
        fun back(popup: Popup, root: View, disposable: CompositeDisposable)
    }


    /**
     * Whether this is initialized gates show, onCreateView and onStart.
     */
    protected lateinit var showCall: (Popup, View, CompositeDisposable) -> Unit

    fun setShowCall( showCall: (Popup, View, CompositeDisposable) -> Unit) : Popup{
        this.showCall = showCall
       return this
    }

    /**
     * When set, this replaces the default dismiss on a close click, so the callback itself must
     * dismiss the popup if that is wanted.
     */
    private var clickCloseCall: DCall<Popup>? = null

    fun setClickCloseCall(clickCloseCall : DCall<Popup>): Popup {
        this.clickCloseCall = clickCloseCall
        return this
    }

    protected var dismissCall: Call? = null

    fun setDismissCall( dismissCall: Call): Popup{
        this.dismissCall = dismissCall
        return this
    }

    protected var onResumeCall: Call? = null

    fun setOnResumeCall(onResumeCall: Call): Popup{
        this.onResumeCall = onResumeCall
        return this
    }


    //popStyle
    @Retention(AnnotationRetention.SOURCE)
    annotation class PopStyle{
        /**
         * Values switched on in onCreateView to choose the component class; for example, 3 selects
         * PopVersionView.
         */
        companion object{
            const val STYLE_NORMAL = 0
            const val STYLE_DIALOGUE = 1
            const val STYLE_HINT = 2
            const val STYLE_VERSION = 3
            const val STYLE_HINT_2 = 4
            const val STYLE_MONEY = 5
        }

    }

    //anim
    @Retention(AnnotationRetention.SOURCE)
    annotation class PopAnim{
        /**
         * Animation resource ids meant for setAnimInt.
         */
        companion object{

            const val ANIM_BOTTOM_IN = R.anim.in_from_bottom
            const val ANIM_LEFT_OUT = R.anim.out_to_left
            const val ANIM_RIGHT_IN = R.anim.in_from_right
            const val ANIM_TOP_OUT = R.anim.out_to_top

        }

    }

    fun setPopBackgroundColor(colorInt: Int): Popup {
        this.colorInt = colorInt
        return this
    }


    fun setCancelTouch(cancelable: Boolean) : Popup{
        this.clickOut = cancelable
        return this
    }


    fun setAnimInt(animIn: Int, animOut: Int): Popup {
        this.animIn = animIn
        this.animOut = animOut
        return this
    }

    /**
     * Sets the same two fields as setAnimInt.
     */
    fun setAnimIntDefalut(animIn: Int, animOut: Int): Popup {
        this.animIn = animIn
        this.animOut = animOut
        return this
    }

    fun setPopStyle(@PopStyle style: Int): Popup {
        popStyle = style
        return this
    }

    /**
     * Skips showing when the activity is destroyed or the dialog is already visible; exceptions
     * are printed and swallowed, so the caller always gets this back for chaining.
     */
    fun show(activity: Activity): Popup {
        try {
            if (!activity.isDestroyed && !isShowing()) {
                val fragmentManager = activity.fragmentManager
                show(fragmentManager, getPopTag())
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * Uses the child fragment manager, so the popup is tied to the fragment, which must already be
     * added.
     */
    fun show(fragment: Fragment): Popup {
        try {
            if (fragment.isAdded && !isShowing()) {
                val fragmentManager: FragmentManager = fragment.childFragmentManager
                show(fragmentManager, getPopTag()!!)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * commitAllowingStateLoss lets the transaction commit even after the host's state has been
     * saved, at the cost of not restoring it.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!::showCall.isInitialized) return
        try {
            val ft = manager.beginTransaction()
            ft.remove(this)
            if (!isAdded) {
                ft.add(this, tag)
            } else {
                ft.show(this)
            }
            ft.commitAllowingStateLoss()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun setShowAd(showAd: Boolean): Popup {
        this.showAd = showAd
        return this
    }

    fun setHint(hint: String): Popup {
        this.hint = hint
        return this
    }




    /**
     * Every dismissal goes through the component so the exit animation can finish first.
     */
    override fun dismiss() {

        animtionDismiss(hasAnim())

    }

    private fun hasAnim(): Boolean {
        return animIn != 0 && animOut != 0
    }


    /**
     * With a component, the real removal waits for AnimCall.animEnd; the flag only tells the
     * component whether to play animOut.
     */
    private fun animtionDismiss(showAnim: Boolean) {
        if (iComponent != null) iComponent!!.animationOut(
            mActivity,
            animOut,
            showAnim,
            object : AnimCall {
                override fun animEnd() {
                    dismissAllowingStateLoss()
                }
            })
        else dismissAllowingStateLoss()
    }

     /**
      * False before the dialog exists and after it is hidden.
      */
     fun isShowing(): Boolean {

        return if (this.dialog != null&&this.dialog!!.isShowing) {
            true
        } else {
            false
        }
    }

    /**
     * The guard makes a second dismissal, such as a caller's dismiss racing an animation end, a
     * no-op.
     */
    override fun dismissAllowingStateLoss() {
        if (!isShowing()) return
        super.dismissAllowingStateLoss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // On API 23 and above the Context overload is used, and below that the Activity overload
        // is used, so onCurrentAttach runs once per attach.
        if (Build.VERSION.SDK_INT >= 23) {
            onCurrentAttach(context)
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (Build.VERSION.SDK_INT < 23) {
            onCurrentAttach(activity)
        }
    }

    protected fun onCurrentAttach(mContext: Context?) {
        // The cast throws if the host context is not an Activity.
        mActivity = mContext as Activity?
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the popup theme before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.dialog_popup)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Restored by the framework without a show callback: nothing to build
        if (!::showCall.isInitialized) {
            return super.onCreateView(inflater, container, savedInstanceState)
        }
        // A fresh container per view, so subscriptions from an earlier view never leak into this
        // one.
        disposable = CompositeDisposable()
        iComponent = when (popStyle) {
            PopStyle.STYLE_NORMAL -> PopNormalView(PopViewProduct())
            PopStyle.STYLE_DIALOGUE -> PopDialogueView(PopViewProduct())
            PopStyle.STYLE_HINT -> PopHintView(PopViewProduct())
            PopStyle.STYLE_VERSION -> PopVersionView(PopViewProduct())
            PopStyle.STYLE_HINT_2-> PopHint2View(PopViewProduct())
            PopStyle.STYLE_MONEY-> PopDialogMoneyView(PopViewProduct())
            else -> throw IllegalStateException("Unexpected value: " + popStyle)
        }
        val root :View?;
        // PopAdView wraps the chosen component, takes the lifecycle, and loads an ad using hint;
        // this path needs mActivity to be attached.
        if (showAd) {
            val popAdView = PopAdView(iComponent!! , lifecycle)
            root= popAdView.display(inflater, container, this)
            popAdView.loadAd(mActivity!!,hint);
        } else {
            root= iComponent!!.display(inflater, container, this)
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this).init()
        // Plays animIn only when both animation ids are set, then applies the outside-touch rule.
        iComponent!!.animationIn(mActivity, animIn, hasAnim())
        isCancelable = cancelableTouch()
    }


    override fun onStart() {
        super.onStart()
        // A restored instance has no showCall and no content, so it removes itself as soon as it
        // starts.
        if (!::showCall.isInitialized && isShowing()) dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first.
        if (onResumeCall != null) ((onResumeCall)!!).back()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Fires whenever the view is destroyed, not only on a user-initiated dismissal.
        if (dismissCall != null) ((dismissCall as Call?)!!).back()
        if (disposable != null) {
            (disposable as CompositeDisposable).clear()
            disposable = null
        }
    }


    override fun requestConfig(): PopConfig {
        return  popConfig
    }

    override fun cancelableTouch(): Boolean {
        return clickOut
    }


    override fun childPopResource(): Int {
        return childLayout
    }

    override fun showCallBack(childView: View?) {
        // Invoked by the component with the inflated child; both values must be non-null here,
        // which holds only after onCreateView has built the view.
        showCall.invoke(this, childView!!, disposable!!)
    }

    override fun popClickDismiss() {
        if (clickCloseCall != null)
            ((clickCloseCall as DCall<Popup>?)!!).back(this)
        else dismiss()
    }

    override fun backGroundColor(): Int {
       return colorInt
    }

    companion object {
        /**
         * The layout id given here is what childPopResource returns to the component for
         * inflation.
         */
        fun on(@LayoutRes childLayout: Int): Popup {
            val popup = Popup()
            popup.childLayout = childLayout
            return popup
        }

        fun dismiss(popup: Popup) {
            // Only an added popup is dismissed, so calling this on a popup that was never shown is
            // harmless.
            if(popup.isAdded)  popup.dismiss()
        }
    }

}
