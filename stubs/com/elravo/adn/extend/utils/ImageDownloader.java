// Stand-in for the ad SDK's image downloader: nothing is fetched; a data: URL (what the stand-in ads carry) is decoded, any other URL fails (no image service).
package com.elravo.adn.extend.utils;

import android.graphics.BitmapFactory;
import android.util.Base64;

public class ImageDownloader {
    public static void download(String url, Callback callback) {
        if (url == null || !url.startsWith("data:")) {
            callback.onResult(false, url, "no image service");
            return;
        }
        byte[] bytes = Base64.decode(url.substring(url.indexOf(',') + 1), Base64.DEFAULT);
        boolean decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length) != null;
        callback.onResult(decoded, url, decoded ? null : "not an image");
    }

    public interface Callback {
        void onResult(boolean success, String url, String message);
    }
}
