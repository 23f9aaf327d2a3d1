// Stand-in for the ad mediation SDK's image decode listener.
package com.elravo.api.delegate;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public interface ImageDecodeListener {
    BitmapFactory.Options onImageDownloaded(String url, boolean success, String path);

    void onImageDecoded(String url, boolean success, Bitmap bitmap);
}
