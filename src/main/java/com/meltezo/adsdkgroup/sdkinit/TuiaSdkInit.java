/*
 * Declares an initTuia entry point whose empty body makes every call a no-op.
 */
package com.meltezo.adsdkgroup.sdkinit;

import android.app.Application;

public class TuiaSdkInit {

    public static void initTuia(Application application, final String appId, final String appKey, final String appSec) {
    }
}
