// Stand-in for the Bytedance drama (DJX) SDK.
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDramaHomeParams {
    public DJXDramaDetailConfig config;

    public static DJXWidgetDramaHomeParams obtain(DJXDramaDetailConfig config) {
        DJXWidgetDramaHomeParams params = new DJXWidgetDramaHomeParams();
        params.config = config;
        return params;
    }

    /**
     * The back button and home listener are ignored in this stub, unlike the real SDK.
     */
    public DJXWidgetDramaHomeParams showBackBtn(boolean show) {
        return this;
    }

    public DJXWidgetDramaHomeParams listener(IDJXDramaHomeListener listener) {
        return this;
    }
}
