/*
 * Renders a number as a bottom-aligned row of images: a leading icon, a red-packet icon, one image
 * per decimal digit, then a trailing icon.
 */
package com.dalmeza.cloud.bus.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.android.base.helper.Ui
import com.dalmeza.cloud.R

class InviteNumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        orientation = HORIZONTAL
        gravity = Gravity.BOTTOM
        // The left padding is 100 raw pixels and is not converted with Ui.dip2px.
        setPadding(100, 0, 0, 0)
    }

    fun setNum(num: Int) {
        // Rebuilds the whole row, so repeated calls replace the images rather than append to them.
        if (childCount > 0) removeAllViews()
        val de = ImageView(context)
        de.setImageResource(R.mipmap.ic_invite_de)
        addView(de)

        val redbag = ImageView(context)
        redbag.setImageResource(R.mipmap.num_redbag)
        redbag.setPadding(Ui.dip2px(8), 0, Ui.dip2px(8), 0)
        addView(redbag)

        val content: String = num.toString()
        // Each character of the decimal string picks an image, so 125 yields num_1, num_2 and
        // num_5.
        for (m in content.indices) addNumber(content[m])

        val zuigao = ImageView(context)
        zuigao.setImageResource(R.mipmap.ic_invite_zuigao)
        addView(zuigao)
    }

    private fun addNumber(m: Char) {
        val imageView = ImageView(context);
        // Resolved by name at runtime. getIdentifier returns 0 when no mipmap matches, for example
        // for the '-' of a negative number.
        val resId= resources.getIdentifier(
            "num_${m}",
            "mipmap", context.packageName);
        imageView.setImageResource(resId);
        addView(imageView);
    }

}
