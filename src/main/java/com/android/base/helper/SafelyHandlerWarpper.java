/*
 * hookToast uses reflection, on API 25 only, to replace the handler inside a Toast's internal TN
 * object with this wrapper. The wrapper shares the original handler's looper, routes each message
 * back to the original's handleMessage and catches what dispatch throws.
 */
package com.android.base.helper;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.lang.reflect.Field;

/**
 * Wraps a Toast's handler so the BadTokenException Android 7.1 throws for a toast whose window is
 * gone does not crash the app.
 */
public class SafelyHandlerWarpper extends Handler {

    private final Handler impl;

    private SafelyHandlerWarpper(Handler impl) {
        // Same looper as the wrapped handler, so toast messages still run on the thread they ran
        // on before.
        super(impl.getLooper());
        this.impl = impl;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // The base dispatchMessage calls this handleMessage for messages without a callback, so
        // the original handler's work runs inside the try above.
        impl.handleMessage(msg);
    }

    public static void hookToast(android.widget.Toast toast) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) return;
        // A missing field or failed access is logged, and the toast keeps its original handler.
        try {
            Field tnField = android.widget.Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            handlerField.set(tn, new SafelyHandlerWarpper((Handler) handlerField.get(tn)));
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }
}
