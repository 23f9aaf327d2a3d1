/*
 * Wraps an IComponent so a concrete pop style can add its own layout and animations on top of the
 * wrapped component's view. display only delegates, so subclasses call it first and then inflate
 * their style into the view it returns, exposing that style's root through getRootView. On entry
 * the inner component animates before this root. On exit this root animates first and hands over
 * to the inner component only when its animation ends, so nested decorators unwind from the
 * outside in. The protected helpers fill the style with the listener's child layout, close button,
 * title, and config-driven size and padding.
 */
package com.dalmeza.cloud.views.dialogfragment.busView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.base.helper.Ui
import com.android.base.utils.Str
import com.dalmeza.cloud.R
import com.dalmeza.cloud.views.dialogfragment.interfaces.AnimCall
import com.dalmeza.cloud.views.dialogfragment.interfaces.IComponent
import com.dalmeza.cloud.views.dialogfragment.interfaces.IPopListener

/**
 * 这里实现装饰器的继承IComponent
 */
abstract class ComponentDecorator(
    /**
     * 装饰器中留着指向IComponent的变量
     */
    var component: IComponent
) : IComponent {

    /**
     * Root of the style layout this decorator adds. Null means the decorator has no view of its
     * own, and both animation methods then only delegate.
     */
    protected abstract fun getRootView(): View?

    /**
     * 装饰器的核心功能，对pop具体装饰，对IComponent变量进行方法重写
     * 详细请看PopDialogueView怎么重写这个方法
     */
    override fun display(
        inflater: LayoutInflater,
        container: ViewGroup?,
        popListener: IPopListener?
    ): View? {
        return component.display(inflater, container, popListener)
    }

    override fun animationIn(context: Context?, animIn: Int, showAnim: Boolean) {
        component.animationIn(context, animIn, showAnim)

        //自己演示进出场动画
        if (showAnim && getRootView() != null) {
            // Made visible before animating so that a root left GONE by an earlier animationOut
            // shows again.
            getRootView()!!.visibility = View.VISIBLE
            val inFromRight = AnimationUtils.loadAnimation(context, animIn)
            getRootView()!!.startAnimation(inFromRight)
        }
    }

    override fun animationOut(
        context: Context?,
        animOut: Int,
        showAnim: Boolean,
        listener: AnimCall
    ) {
        // When there is nothing to animate, the inner component's exit runs at once, so the
        // listener is still passed down the chain.
        if (showAnim && getRootView() != null) {
            val outToLeft = AnimationUtils.loadAnimation(context, animOut)
            getRootView()!!.startAnimation(outToLeft)
            outToLeft.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    // The inner component's exit, and with it the listener, is reached only after
                    // this root's animation has ended and the root is set to GONE.
                    getRootView()!!.visibility = View.GONE
                    component.animationOut(context, animOut, showAnim, listener)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        } else {
            component.animationOut(context, animOut, showAnim, listener)
        }
    }

    /**
     * 弹窗模块处理
     */
    protected fun manageBackground(popListener: IPopListener?, contentView: View?) {
        //解析pop的root布局并配置
        val rootView =
            Ui.find(contentView, R.id.constraintLayout) as ConstraintLayout
        // The cast above throws if contentView has no ConstraintLayout with id constraintLayout.
        // The !! on the next line throws for a null popListener. The child layout is added before
        // any config is applied.
        manageLayout(popListener, rootView)
        val popConfig = popListener!!.requestConfig()
        val closeView = Ui.find(
            contentView,
            R.id.close
        ) as ImageView?
        if (closeView != null) {
            // Tapping the close button asks the listener to dismiss the pop.
            closeView!!.setOnClickListener { popListener!!.popClickDismiss() }
        }
        popConfig?.let {

            if (Str.notEmpty(popConfig.dimensionRatio)) {
                // Posted so that rootView.width is read after layout rather than as 0. The height
                // is width × second part / first part: "16:9" at width 720 gives 720 × 9 / 16 =
                // 405. A part that is not a number is caught and leaves the height unchanged.
                rootView.post(Runnable {
                    try {
                        val cl = rootView.layoutParams
                        // 按"宽:高"比例根据当前宽度计算高度
                        val stringBuilder =
                            popConfig.dimensionRatio
                                ?.split(":")?.toTypedArray()
                        cl.height =
                            rootView.width * Integer.valueOf(
                                stringBuilder!![1]
                            ) / Integer.valueOf(stringBuilder[0])
                        rootView.requestLayout()
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                })
            }
            //配置是否显示关闭按钮
            val showClose: Boolean = popConfig.isShowClose()
            // Without a config this block is skipped, and the close button keeps the visibility
            // its layout gives it.
            if (closeView != null)
                closeView.visibility = if (showClose) View.VISIBLE else View.GONE
            val paddingLRArr = popConfig.paddingLR

            if (paddingLRArr != null)
                // paddingLR is read as four dip values in setPadding order: left, top, right,
                // bottom.
                rootView.setPadding(
                    Ui.dip2px(paddingLRArr[0]),
                    Ui.dip2px(paddingLRArr[1]),
                    Ui.dip2px(paddingLRArr[2]),
                    Ui.dip2px(paddingLRArr[3])
                )
        }
    }

    /**
     * Writes the config's title into the style's title view, hiding the view when there is none.
     */
    protected fun manageTitle(popListener: IPopListener?) {
        // Reads getRootView, so a subclass must assign its style root before calling this. Returns
        // quietly when the style has no title view.
        val tvTitle = Ui.find(getRootView(), R.id.title) as TextView? ?: return
        val title = popListener?.requestConfig()?.title
        // A null listener or config counts as an empty title and hides the view.
        if (Str.notEmpty(title)) tvTitle.text = title else Ui.hide(tvTitle)
    }

    /**
     * 将子布局解析到pop根布局中
     */
    protected fun manageLayout(popListener: IPopListener?, rootView: ViewGroup) {
        // Requires a non-null listener. The view Ui.inflate returns for the listener's child
        // resource goes to showCallBack so the caller can bind it.
        val child = popListener!!.childPopResource()
        val childView = Ui.inflate<View>(child, rootView)
        popListener.showCallBack(childView)
    }
}
