/*
 * Tracks APK downloads as a process-wide singleton and sends every public download overload
 * through one synchronized method that refuses a URL already in progress. A DownloadWrapper adds
 * itself to the in-progress map when it starts and removes itself on success or failure, so a key
 * in that map is what blocks a duplicate download. Finished files are found by name under
 * DownloadWrapper.path, which is built from APK_DIR. A separate deprecated path uses
 * FileDownloader and keeps its own map of download references, which release clears.
 */
package com.meltezo.adsdkgroup.helper;

import com.android.base.utils.Str;
import com.meltezo.adsdkgroup.utils.FileDownloader;
import com.android.base.helper.FileUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * apk下载管理
 */

public class DownLoadManager {
    /**
     * Relative directory name: DownloadWrapper.path appends it to the external storage root, and
     * the deprecated FileDownloader path passes it on directly.
     */
    public static final String APK_DIR = "meltezo" + File.separator + "apk";
    /**
     * Maps a URL to the reference returned by FileDownloader, used only by the deprecated
     * overload; entries leave on completion, on failure or on release.
     */
    private Map<String, Long> systemDownloadMap = new HashMap<>();
    /**
     * URLs being fetched by a DownloadWrapper right now; while a key is present, downloadApk
     * refuses that URL.
     */
    private Map<String, DownloadWrapper> downloadingMap = new HashMap<>();

    private DownLoadManager() {
    }

    public static DownLoadManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns the live map, not a copy, so a caller that changes it changes the manager's
     * registry.
     */
    public Map<String, DownloadWrapper> getAllDownloading() {
        return downloadingMap;
    }

    public DownloadWrapper getDownloading(String url) {
        return downloadingMap.get(url);
    }

    /**
     * 是否已下载Map中
     */
    public boolean isDownload(String url) {
        // True only while a download is running; a finished download has already been removed, so
        // use isDownloaded to check for files on disk.
        return downloadingMap.containsKey(url);
    }

    /**
     * 是否已下载
     */
    public static boolean isDownloaded(String url) {
        // Looks for the final name without the temporary prefix, so a partly written file does not
        // count as downloaded.
        String fileName = getFileName(url);
        if (Str.empty(fileName)) {
            return false;
        }
        File file = new File(DownloadWrapper.path, fileName);
        return FileUtil.exists(file);
    }

    /**
     * 获取文件名
     */
    public static String getFileName(String url) {
        if (Str.empty(url)) {
            return null;
        }
        // Takes everything after the last slash; with no slash, lastIndexOf gives -1 and the whole
        // URL is used.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        // A name over 200 characters keeps only its last 100, e.g. a 250-character name keeps
        // characters 150 to 249, which keeps the extension.
        if (fileName.length() > 200) {
            fileName = fileName.substring(fileName.length() - 100);
        }
        return fileName;
    }

    public void add(String url, DownloadWrapper downloadWrapper) {
        downloadingMap.put(url, downloadWrapper);
    }

    public DownloadWrapper remove(String url) {
        return downloadingMap.remove(url);
    }

    /**
     * 下载apk
     */
    public boolean downloadApk(String url) {
        return downloadApk(null, url, false, null);
    }

    /**
     * 下载apk
     */
    public boolean downloadApk(String url, HttpDownloader.DownloadCallback callback) {
        return downloadApk(null, url, false, callback);
    }

    /**
     * 下载并且安装
     */
    public boolean downloadAndInstallApk(String url) {
        return downloadApk(null, url, true, null);
    }

    /**
     * 下载并且安装
     */
    public boolean downloadAndInstallApk(String url, HttpDownloader.DownloadCallback callback) {
        return downloadApk(null, url, true, callback);
    }

    /**
     * 下载apk
     */
    public boolean downloadApk(String apkName, String url) {
        return downloadApk(apkName, url, false, null);
    }

    /**
     * 下载apk
     */
    public boolean downloadApk(String apkName, String url, HttpDownloader.DownloadCallback callback) {
        return downloadApk(apkName, url, false, callback);
    }

    /**
     * 下载apk
     */
    public boolean downloadAndInstallApk(String apkName, String url) {
        return downloadApk(apkName, url, true, null);
    }

    /**
     * 下载apk
     */
    public boolean downloadAndInstallApk(String apkName, String url, HttpDownloader.DownloadCallback callback) {
        return downloadApk(apkName, url, true, callback);
    }

    /**
     * 如果已下载map中包含，则不下载
     */
    private synchronized boolean downloadApk(String apkName, String url, boolean isInstall, HttpDownloader.DownloadCallback callback) {
        // The check here and the registration inside the DownloadWrapper constructor both run
        // under this lock, so two callers with the same URL cannot both start.
        if (Str.empty(url)) return false;
        //如果已下载map中包含，则不下载
        if (DownLoadManager.getInstance().isDownload(url)) return false;

        // The constructor does all the work: it either reports an existing file at once or
        // registers itself and starts fetching, so the instance need not be kept; true is returned
        // in both cases.
        new DownloadWrapper(apkName, url, isInstall, callback);
        return true;
    }

    /**
     * 下载apk，并且安装
     */
    public void upgradeApk(String url, String version, HttpDownloader.DownloadCallback callback) {
        // The version goes into the file name, e.g. version 3 gives a fixed prefix followed by
        // "_3.apk", so each version has its own file.
        String apkName = "xinwenzhuan_" + version + ".apk";
        DownLoadManager.getInstance().downloadAndInstallApk(apkName, url, callback);
    }

    /**
     * Clears only the deprecated path's references; in-progress DownloadWrapper entries stay in
     * place.
     */
    public void release() {
        if (systemDownloadMap != null) {
            systemDownloadMap.clear();
        }
    }

    /**
     * 下载apk
     */
    @Deprecated
    public void downloadApk(String apkName, final String url, final FileDownloader.onDownloadStatus status) {
        // Skips only when the URL is already tracked and ends in ".apk"; any other URL may be
        // started again.
        if (systemDownloadMap.containsKey(url) && url.endsWith(".apk")) return;
        try {
            FileDownloader fileDownloader = new FileDownloader(APK_DIR, apkName);
            long reference = fileDownloader.download(url, 3);
            fileDownloader.setDownloadStatusListener(new FileDownloader.onDownloadStatus() {
                @Override
                public void onDownloading(long current, long total) {
                    if (status != null)
                        status.onDownloading(current, total);
                }

                @Override
                public void onDownloaded(long reference, String filePath) {
                    if (status != null)
                        status.onDownloaded(reference, filePath);
                    systemDownloadMap.remove(url);
                }

                @Override
                public void onFailed(String message) {
                    if (status != null)
                        status.onFailed(message);
                    systemDownloadMap.remove(url);
                }
            });
            // Recorded after the listener is attached; the listener removes the URL again when the
            // download completes or fails.
            systemDownloadMap.put(url, reference);
        } catch (Exception ex) {
            ex.printStackTrace();
            // On any exception the same file is fetched through the DownloadWrapper path instead,
            // which also installs it when done.
            DownLoadManager.getInstance().downloadAndInstallApk(apkName, url);
        }
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, and class
     * initialization makes that happen only once.
     */
    private static final class Holder {
        private static DownLoadManager INSTANCE = new DownLoadManager();
    }
}
