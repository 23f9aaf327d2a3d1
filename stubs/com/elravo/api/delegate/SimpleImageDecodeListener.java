// Stand-in for the ad mediation SDK's decode listener with default download options.
package com.elravo.api.delegate;

import android.graphics.BitmapFactory;

public abstract class SimpleImageDecodeListener implements ImageDecodeListener {
    @Override
    public BitmapFactory.Options onImageDownloaded(String url, boolean success, String path) {
        return null;
    }
}
