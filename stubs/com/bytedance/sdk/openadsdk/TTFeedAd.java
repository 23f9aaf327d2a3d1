// Stand-in for the Pangle (CSJ) ad SDK: a feed ad. No ad network is contacted.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTFeedAd extends TTNativeAd {
    public TTFeedAd(Context context, String slot) {
        super(context, slot);
    }
}
