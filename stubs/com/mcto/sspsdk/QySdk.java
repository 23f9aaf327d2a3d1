// Stand-in for the iQiyi ad SDK: the SDK entry. No ad network is contacted.
package com.mcto.sspsdk;

import android.app.Application;

public class QySdk {
    public static void init(Application application, QySdkConfig config) {
    }
}
