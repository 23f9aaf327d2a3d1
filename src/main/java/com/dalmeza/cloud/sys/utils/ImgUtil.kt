/*
 * Recolors a view's images with one color resource: every compound drawable of a TextView, or the
 * drawable of an ImageView; other kinds of view are left unchanged.
 */
package com.dalmeza.cloud.sys.utils

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat

object ImgUtil {


    fun tintImg(view: View, colorResId: Int) {
        if (view is TextView) {
            val textView = view
            val drawables = textView.compoundDrawables
            val handlers = arrayOfNulls<Drawable>(4)
            val length = drawables.size
            for (i in 0 until length) {
                if (drawables[i] == null ) {
                    handlers[i] = null
                    continue
                }
                // mutate() gives this drawable its own state so the tint does not spread to other
                // users of the same resource; the wrapped copy takes the tint and replaces the
                // original slot.
                val d = drawables[i]!!.mutate()
                val temp = DrawableCompat.wrap(d)
                val colorStateList =
                    ColorStateList.valueOf(view.getResources().getColor(colorResId))
                DrawableCompat.setTintList(temp, colorStateList)
                handlers[i] = temp
            }
            // Slots are left, top, right and bottom, and empty slots stay empty.
            textView.setCompoundDrawables(handlers[0], handlers[1], handlers[2], handlers[3])

        } else if (view is ImageView) {
            val d = view.drawable.mutate()
            val temp = DrawableCompat.wrap(d)
            val colorStateList = ColorStateList.valueOf(view.getResources().getColor(colorResId))
            DrawableCompat.setTintList(temp, colorStateList)
            view.setImageDrawable(temp)
        }
    }
}
