// Stand-in for the Pangle (CSJ) ad SDK: the ad manager. No ad network is contacted.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
