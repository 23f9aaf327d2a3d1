// Stand-in for the Tanx ad SDK's image request.
package com.alimm.tanx.core.image.util;

import android.graphics.Bitmap;

public class ImageConfig {
    public String getUrl() { return null; }

    public interface GifCallback {
        void onSuccess();
        void onFailure(String message);
    }

    public interface ImageBitmapCallback {
        void onSuccess(Bitmap bitmap);
        void onFailure(String message);
    }
}
