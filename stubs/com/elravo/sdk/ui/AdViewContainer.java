// Stand-in for the ad mediation SDK's ad view container (a plain frame).
package com.elravo.sdk.ui;

import android.content.Context;
import android.widget.FrameLayout;

import com.elravo.sdk.ui.view.AdUiCallback;

public class AdViewContainer extends FrameLayout {
    public AdViewContainer(Context context, AdUiCallback callback) {
        super(context);
    }
}
