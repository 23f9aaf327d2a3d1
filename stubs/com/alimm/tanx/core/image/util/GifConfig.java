// Stand-in for the Tanx ad SDK's gif request.
package com.alimm.tanx.core.image.util;

import android.view.View;

public class GifConfig {
    public View getGifView() { return null; }
    public String getGifUrl() { return null; }
    public int getGifRes() { return -1; }
}
