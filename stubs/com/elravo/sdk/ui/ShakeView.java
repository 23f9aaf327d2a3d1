// Stand-in for the ad mediation SDK's shake hint view (draws nothing).
package com.elravo.sdk.ui;

import android.content.Context;
import android.view.View;

public class ShakeView extends View {
    public ShakeView(Context context, long duration) {
        super(context);
    }
}
