// Stand-in for the Bytedance drama (DJX) SDK.
package com.bytedance.sdk.djx.model;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;

public class DJXDramaDetailConfig {
    public IDJXDramaUnlockListener listener;

    /**
     * Mode and freeSet are dropped here, unlike the real config.
     */
    public static DJXDramaDetailConfig obtain(DJXDramaUnlockAdMode mode, int freeSet, IDJXDramaUnlockListener listener) {
        DJXDramaDetailConfig config = new DJXDramaDetailConfig();
        config.listener = listener;
        return config;
    }
}
