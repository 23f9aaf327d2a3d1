// Stand-in for the Pangle (CSJ) ad SDK: a draw (full-screen feed) ad. No ad network is contacted.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTDrawFeedAd extends TTFeedAd {
    public TTDrawFeedAd(Context context, String slot) {
        super(context, slot);
    }
}
