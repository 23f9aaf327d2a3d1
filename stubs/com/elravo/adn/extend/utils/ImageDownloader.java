// Stand-in for the ad SDK's image downloader: there is no image service, downloads fail.
package com.elravo.adn.extend.utils;

public class ImageDownloader {
    public static void download(String url, Callback callback) { callback.onResult(false, url, "no image service"); }

    public interface Callback {
        void onResult(boolean success, String url, String message);
    }
}
