// Stand-in for the ad SDK's network module window helper.
package com.elravo.adn.base.utils;

import android.content.Context;
import android.view.Window;

import com.elravo.sdk.util.ThreadUtils;

public class WindowUtils {
    public static int getScreenWidth(Context context) { return context.getResources().getDisplayMetrics().widthPixels; }
    public static void runOnUiThread(Runnable r) { ThreadUtils.post(0, r); }
    public static void setFullScreen(Window window, boolean showStatusBar) {}
}
