package com.meltezo.adsdkgroup.loader;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class HttpManager {

    /**
     * Whether the app was built debuggable; hits are then flushed at once.
     */
    public static boolean isDebugable(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
