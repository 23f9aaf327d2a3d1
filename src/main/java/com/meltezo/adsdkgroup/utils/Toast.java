/*
 * Shows centered toasts in the SDK Application's context, built either from the inflated
 * sdk___toast TextView or from a caller's View. Text and an optional top image go through
 * showToast(Object,int,int), which fills the TextView and passes it to showToast(View,int). There
 * the toast is passed to SafelyHandlerWarpper.hookToast and then shown. The showOnce variants
 * share lastText and lastTime to drop repeats of the same text within a short or long window.
 */
package com.meltezo.adsdkgroup.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.android.base.helper.SafelyHandlerWarpper;
import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.R;

/**
 * Toast
 */

public class Toast {

    /**
     * Shared by showOnce and showOnceLong: the last text either of them showed, and when, used to
     * suppress repeats.
     */
    private static long lastTime;
    private static Object lastText;
    /**
     * Repeat windows in milliseconds: 2000 for showOnce and 3500 for showOnceLong.
     */
    private final static int SHORT_TIME = 2000;
    private final static int LONG_TIME = 3500;


    /**
     * 弹出Toast,TOAST.SHORT(2s)
     *
     * @param text
     */
    public static void show(Object text) {
        // Duration 0 is passed to setDuration as the short length; image id 0 means no image.
        showToast(text, 0, 0);
    }

    /**
     * 弹出Toast,TOAST.LONG(3.5s)
     *
     * @param text
     */
    public static void showLong(Object text) {
        showToast(text, 0, 1);
    }

    /**
     * 相同的提示信息,2s内只展示1次
     */
    public static void showOnce(Object text) {

        // Example: showOnce("a") at t=0 shows; again at t=1500 it returns early; at t=2100 it
        // shows. Null never matches, so it falls through to showToast, which ignores it.
        if (text != null && text.equals(lastText) && System.currentTimeMillis() - lastTime < SHORT_TIME) {
            return;
        }
        showToast(text, 0, 0);
        lastTime = System.currentTimeMillis();
        lastText = text;
    }

    public static void showOnceLong(Object text) {

        // Same rule with a 3500 ms window. The state is shared, so showOnce("a") at t=0 also
        // suppresses showOnceLong("a") at t=1000.
        if (text != null && text.equals(lastText) && System.currentTimeMillis() - lastTime < LONG_TIME) {
            return;
        }
        showToast(text, 0, 1);
        lastTime = System.currentTimeMillis();
        lastText = text;
    }

    /**
     * 弹出带有图片的Toast,TOAST.SHORT(2s)
     *
     * @param text       Integer为资源id或文案,int存在歧义(偷懒)
     * @param imageResId
     */
    public static void show(Object text, @DrawableRes int imageResId) {
        showToast(text, imageResId, 0);
    }

    public static void showLong(Object text, @DrawableRes int imageResId) {
        showToast(text, imageResId, 1);
    }

    /**
     * 弹出一个自定义View的Toast,TOAST.SHORT(2s)
     *
     * @param view
     */
    public static void show(View view) {
        showToast(view, 0);
    }

    /**
     * 弹出一个自定义View的Toast,TOAST.LONG(3.5s)
     *
     * @param view
     */

    public static void showLong(View view) {
        showToast(view, 1);
    }


    /**
     * @param text
     * @param imageResId 图片资源ID(0为空)
     * @param duration   <li> Toast.SHORT 显示短时间的提示
     *                   <li> Toast.LONG 显示长时间的提示
     */
    private static void showToast(Object text, @DrawableRes int imageResId, int duration) {

        // A negative image id or a missing Application drops the toast silently.
        if (text == null || imageResId < 0 || AdSDK.instance().getApplication() == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(AdSDK.instance().getApplication());
        TextView textView = (TextView) inflater.inflate(R.layout.sdk___toast, null);
        // An Integer is read as a string resource id, so a number meant as literal text must be
        // passed as a String.
        if (text instanceof Integer) {
            textView.setText(((Integer) text).intValue());
        } else {
            textView.setText(text.toString());
        }
        // The image sits above the text; 0 leaves every side without a drawable.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, imageResId, 0, 0);
        showToast(textView, duration);
    }


    private static void showToast(View view, int duration) {
        try {
            // Any exception from building or showing is printed and swallowed, so callers never
            // see toast failures.
            android.widget.Toast toast = new android.widget.Toast(AdSDK.instance().getApplication());
            toast.setView(view);
            toast.setDuration(duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            SafelyHandlerWarpper.hookToast(toast);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
