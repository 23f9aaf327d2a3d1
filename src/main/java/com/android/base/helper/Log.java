/*
 * All output depends on a static flag set by init, so every call prints nothing until init(true).
 * All messages use one fixed tag.
 */
package com.android.base.helper;

import android.text.TextUtils;

/**
 * android.util.Log behind one switch; the parts of a message are joined with spaces.
 */
public class Log {

    private static final String TAG = "meltezo";
    private static boolean show;

    public static void init(boolean show) {
        Log.show = show;
    }

    public static void meltezo(Object... parts) {
        // meltezo logs at info level, d at debug, and e and error at error level.
        if (show) android.util.Log.i(TAG, join(parts));
    }

    public static void d(Object... parts) {
        if (show) android.util.Log.d(TAG, join(parts));
    }

    public static void e(Object... parts) {
        if (show) android.util.Log.e(TAG, join(parts));
    }

    public static void error(Object... parts) {
        if (show) android.util.Log.e(TAG, join(parts));
    }

    private static String join(Object... parts) {
        // Parts are joined with single spaces: d("count", 3) logs "count 3".
        return TextUtils.join(" ", parts);
    }
}
