// Stand-in for the ad mediation SDK's view touch service.
package com.elravo.api;

import android.content.Context;

public interface ISdkViewTouchService {
    void vibrate(Context context, int y);
}
