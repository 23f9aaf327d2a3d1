/*
 * Shows custom centered toasts through the application context, either as the base__toast text
 * view with an optional top icon or as a caller-supplied view. Both paths end in showToast(View,
 * int), which builds the platform toast, passes it to SafelyHandlerWarpper.hookToast and shows it.
 * showOnce and showOnceLong share lastText and lastTime, which drop a repeat of the same message
 * inside a time window.
 */
package com.android.base.helper;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.base.R;
import com.android.base.application.BaseApp;

public class Toast {

    /**
     * A 2000 ms window for showOnce. LONG_TIME is 35 * 100 = 3500 ms, for showOnceLong.
     */
    private static final int SHORT_TIME = 2 * 1000;
    private static final int LONG_TIME = 35 * 100;
    private static Object lastText;
    private static long lastTime;

    public static void show(Object msg) {
        showToast(msg, 0, android.widget.Toast.LENGTH_SHORT);
    }

    public static void showLong(Object msg) {
        showToast(msg, 0, android.widget.Toast.LENGTH_LONG);
    }

    public static void showOnce(Object msg) {
        // Messages are compared with equals. Example: showing "saved" at t=0 and again at t=1500
        // ms skips the second call, while a call at t=2100 ms shows it.
        if (msg != null && msg.equals(lastText) && System.currentTimeMillis() - lastTime < SHORT_TIME) {
            return;
        }

        showToast(msg, 0, android.widget.Toast.LENGTH_SHORT);
        lastTime = System.currentTimeMillis();
        lastText = msg;
    }

    public static void showOnceLong(Object msg) {
        if (msg != null && msg.equals(lastText) && System.currentTimeMillis() - lastTime < LONG_TIME) {
            return;
        }

        showToast(msg, 0, android.widget.Toast.LENGTH_LONG);
        lastTime = System.currentTimeMillis();
        lastText = msg;
    }

    public static void show(Object msg, int imageRes) {
        showToast(msg, imageRes, android.widget.Toast.LENGTH_SHORT);
    }

    public static void showLong(Object msg, int imageRes) {
        showToast(msg, imageRes, android.widget.Toast.LENGTH_LONG);
    }

    public static void show(View view) {
        showToast(view, android.widget.Toast.LENGTH_SHORT);
    }

    public static void showLong(View view) {
        showToast(view, android.widget.Toast.LENGTH_LONG);
    }

    private static void showToast(Object msg, int imageRes, int duration) {
        if(msg == null || imageRes < 0) {
            return;
        }

        TextView textView = (TextView) LayoutInflater.from(BaseApp.instance()).inflate(R.layout.base__toast,null);
        // An Integer is taken as a string resource id, not shown as a number.
        if(msg instanceof Integer) {
            textView.setText(((Integer) msg).intValue());
        } else {
            textView.setText(msg.toString());
        }
        // The icon sits above the text, and an imageRes of 0 sets no drawable, which is why the
        // text-only overloads pass 0.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, imageRes, 0, 0);
        showToast(textView, duration);
    }

    private static void showToast(View view, int duration) {
        try {
            android.widget.Toast toast = new android.widget.Toast(BaseApp.instance());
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
