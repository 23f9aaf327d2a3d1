/*
 * Tracks APK downloads keyed by URL and starts them. The public downloadApk and
 * downloadAndInstallApk overloads all route to one synchronized method. It rejects empty or
 * already-tracked URLs and otherwise constructs a DownloadWrapper, which registers itself here
 * through add and removes itself through remove when it finishes or fails. A deprecated path uses
 * FileDownloader and records reference ids in a separate map, which release clears.
 */
package com.android.base.helper.download;

import com.android.base.application.PkgModifyManager;
import com.android.base.helper.FileDownloader;
import com.android.base.helper.FileUtil;
import com.android.base.helper.Toast;
import com.android.base.utils.Str;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DownLoadManager {

    /**
     * The subfolder under DownloadWrapper's root path where APKs are saved: the app's English name
     * followed by "apk".
     */
    public static final String APK_DIR = PkgModifyManager.strategy().appEngName() + File.separator + "apk";

    /**
     * Maps each URL to the reference id returned by FileDownloader, and is used only by the
     * deprecated downloadApk.
     */
    private Map<String, Long> systemDownloadMap = new HashMap<>();
    /**
     * Maps each URL to its running wrapper. An entry exists from the wrapper's registration until
     * its onSuccess or onFailure.
     */
    private Map<String, DownloadWrapper> downloadingMap = new HashMap<>();

    private static final class Holder {
        private static DownLoadManager INSTANCE = new DownLoadManager();
    }

    private DownLoadManager() {

    }

    public static DownLoadManager getInstance() {
        return Holder.INSTANCE;
    }


    public Map<String, DownloadWrapper> getAllDownloading() {
        return downloadingMap;
    }

    public DownloadWrapper getDownloading(String key) {
        return downloadingMap.get(key);
    }

    public boolean isDownload(String key) {
        return downloadingMap.containsKey(key);
    }

    /**
     * The name comes from the URL alone, so a file saved under a caller-given name is not matched
     * here.
     */
    public static boolean isDownloaded(String key) {
        String name = getFileName(key);
        if(Str.empty(name)) {
            return false;
        }
        File file = new File(DownloadWrapper.getApkPath(), name);
        return FileUtil.exists(file);
    }

    public static String getFileName(String url) {
        if(Str.empty(url)) {
            return null;
        }
        // Takes the text after the last '/'. With no '/', lastIndexOf gives -1, so the whole
        // string is kept.
        String name = url.substring(url.lastIndexOf("/") + 1);
        // A name over 200 characters keeps only its last 100, e.g. a 250-character name drops its
        // first 150.
        if (name.length() > 200) {
            name = name.substring(name.length() - 100);
        }
        return name;
    }

    public void add(String key, DownloadWrapper wrapper) {
        downloadingMap.put(key, wrapper);
    }

    public DownloadWrapper remove(String key) {
       return downloadingMap.remove(key);
    }

    public boolean downloadApk(String url) {
        return downloadApk(null, url, false, null);
    }

    public boolean downloadApk(String url, HttpDownloader.DownloadCallback callback) {
        return downloadApk(null, url, false, callback);
    }

    public boolean downloadAndInstallApk(String url) {
        return downloadApk(null, url, true, null);
    }

    public boolean downloadAndInstallApk(String url, HttpDownloader.DownloadCallback callback) {
        return downloadApk(null, url, true, callback);
    }

    public boolean downloadApk(String name, String url) {
        return downloadApk(name, url, false, null);
    }

    public boolean downloadApk(String name, String url, HttpDownloader.DownloadCallback callback) {
        return downloadApk(name, url, false, callback);
    }

    public boolean downloadAndInstallApk(String name, String url) {
        return downloadApk(name, url, true, null);
    }

    public boolean downloadAndInstallApk(String name, String url, HttpDownloader.DownloadCallback callback) {
        return downloadApk(name, url, true, callback);
    }

    private synchronized boolean downloadApk(String name, String url, boolean install, HttpDownloader.DownloadCallback callback) {
        if(Str.empty(url)) {
            Toast.show("无下载地址");
            return false;
        }
        // Duplicates are detected by the exact URL string, so the same file under a different URL
        // starts a second download.
        if(isDownload(url)) {
            Toast.show("正在下载中");
            return false;
        }

        // The constructor registers and starts the download itself. When the file already exists,
        // it reports success without registering, and true is still returned.
        new DownloadWrapper(name, url, install, callback);
        return true;
    }

    public void upgradeApk(String url, String version, HttpDownloader.DownloadCallback callback) {
        // Example: appEngName "game", pkgId "12" and version "1.0" give "game_12_1.0.apk".
        String fileName = PkgModifyManager.strategy().appEngName() + "_" + PkgModifyManager.strategy().pkgId() + "_" + version + ".apk";
        downloadAndInstallApk(fileName, url, callback);
    }


    public void release() {
        if (systemDownloadMap != null) {
            systemDownloadMap.clear();
        }
    }

    /**
     * @deprecated
     */
    @Deprecated
    public void downloadApk(String fileName, final String url, final FileDownloader.onDownloadStatus status) {
        // Duplicates are rejected only for URLs ending in ".apk", so other URLs are tracked but
        // can start again.
        if (systemDownloadMap.containsKey(url) && url.endsWith(".apk")) {
            Toast.show("正在下载中");
            return;
        }

        try {
            FileDownloader fd = new FileDownloader(APK_DIR, fileName);
            long referenceId = fd.download(url, 3);
            // The listener is set after the download has started, and both completion and failure
            // remove the URL from systemDownloadMap.
            fd.setDownloadStatusListener(new FileDownloader.onDownloadStatus() {
                @Override
                public void onDownloading(long downloadSize, long totalSize) {
                    if (status != null) {
                        status.onDownloading(downloadSize, totalSize);
                    }
                }

                @Override
                public void onDownloaded(long referenceId, String path) {
                    if (status != null) {
                        status.onDownloaded(referenceId, path);
                    }

                    systemDownloadMap.remove(url);
                }

                @Override
                public void onFailed(String msg) {
                    if (status != null) {
                        status.onFailed(msg);
                    }

                    systemDownloadMap.remove(url);
                }
            });

            systemDownloadMap.put(url, referenceId);
        } catch (Exception e) {
            e.printStackTrace();
            if (status != null) {
                status.onFailed(e.toString());
            } else {
                // Without a status listener, a failure falls back to the wrapper-based path
                // through the (name, url) overload, which does not install.
                getInstance().downloadApk(fileName, url);
            }
        }
    }
}
