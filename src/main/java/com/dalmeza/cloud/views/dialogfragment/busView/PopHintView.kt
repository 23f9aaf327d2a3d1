/*
 * Decorator that fills the inner component's vs_content stub with the pop_hint_style layout and
 * applies the shared background handling. It then sets the title with a local rule that hides the
 * view when no title is configured.
 */
package com.dalmeza.cloud.views.dialogfragment.busView

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import com.android.base.helper.Ui
import com.android.base.utils.Str
import com.dalmeza.cloud.R
import com.dalmeza.cloud.views.dialogfragment.interfaces.IComponent
import com.dalmeza.cloud.views.dialogfragment.interfaces.IPopListener

/**
 * pop弹框具体的样式View xml，类继承ComponentDecorator
 */
class PopHintView(component: IComponent) : ComponentDecorator(component) {

    private var rootView: View? = null

    override fun getRootView(): View? {

        //实际model样式的根布局
        return rootView
    }

    override fun display(
        inflater: LayoutInflater,
        container: ViewGroup?,
        popListener: IPopListener?
    ): View? {
        // The stub belongs to the inner view, so super.display must run first. Inflating removes
        // the stub, so a repeated display on the same view fails at the !!.
        val normalView = super.display(inflater, container, popListener)
        //pop根布局中存在和ViewStub,预先加载进来
        val viewStub = Ui.find(normalView, R.id.vs_content) as ViewStub?
        viewStub!!.layoutResource = R.layout.pop_hint_style
        rootView = viewStub.inflate()
        // Clickable so that taps on the hint content stop there instead of reaching the views
        // behind.
        rootView?.isClickable = true
        //背景配置管理
        manageBackground(popListener, getRootView())
        // Runs after rootView is assigned, because setTitle finds the title view through
        // getRootView.
        setTitle(popListener)
        return normalView
    }

    private fun setTitle(popListener: IPopListener?) {
        // Skips everything when the style has no title view. Otherwise popListener must be
        // non-null or the !! throws, and a null config or empty title hides the view.
        val tvTitle = Ui.find(getRootView(), R.id.title) as TextView?
        if (tvTitle != null) {
            val popConfig = popListener!!.requestConfig()
            if (popConfig != null && Str.notEmpty(popConfig.title)) {
                tvTitle.text = popConfig.title
            } else {
                Ui.hide(tvTitle)
            }
        }
    }
}
