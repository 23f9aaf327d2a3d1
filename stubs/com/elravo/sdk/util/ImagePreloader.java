// Stand-in for the ad mediation SDK's image preloader: there is no image service, preloads fail.
package com.elravo.sdk.util;

import com.elravo.common.Image;

import java.util.List;

public class ImagePreloader {
    public static void preload(List<Image> images, PreloadCallback callback) { callback.onLoadError(); }

    public interface PreloadCallback {
        void onLoadSuccess();
        void onLoadError();
    }
}
