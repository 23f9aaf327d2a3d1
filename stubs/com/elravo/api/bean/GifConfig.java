// Stand-in for the ad mediation SDK's gif load request.
package com.elravo.api.bean;

import android.content.Context;
import android.view.View;

public class GifConfig {
    public GifConfig(Context context, String url) {
    }

    public GifConfig(View view, String url) {
    }

    public GifConfig(View view, int res) {
    }
}
