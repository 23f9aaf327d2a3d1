// Stand-in for the ad mediation SDK's slide-to-click service (no vibration).
package com.elravo.sdk.service;

import android.content.Context;

import com.elravo.api.ISdkViewTouchService;

public class SlideTouchService implements ISdkViewTouchService {
    public SlideTouchService(Context context, int scroll, boolean vibrate, int range, int lr) {}

    @Override
    public void vibrate(Context context, int y) {}
}
