/*
 * Wraps Android's DownloadManager for one download at a time. download() enqueues a request and
 * stores its id. setDownloadStatusListener() then starts a single-thread scheduler that queries
 * the manager every second and reports progress, completion or failure to the listener. Each
 * instance owns one executor, which is shut down once the download succeeds or fails, or a query
 * throws. Listener callbacks therefore run on the executor thread.
 */
package com.meltezo.adsdkgroup.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.android.base.utils.Str;
import com.meltezo.adsdkgroup.AdSDK;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class FileDownloader {

    private DownloadManager manager;
    private ScheduledExecutorService service;
    /**
     * -1 until download() or setDownloadId() sets it; a query for -1 finds no row, so polling just
     * keeps going.
     */
    private long downloadId = -1L;
    private String dir;
    private String fileName;
    private onDownloadStatus downloadStatus;


    /**
     * Reads the downloadId field on every tick, so an id set after polling has started is used
     * from the next poll on.
     */
    private Runnable command = new Runnable() {

        @Override
        public void run() {
            queryDownloadStatus(downloadId);
        }
    };

    /**
     * Only looks up the system service and creates the executor; nothing is scheduled until a
     * listener is set.
     */
    public FileDownloader(String dir, String fileName) {
        this.dir = dir;
        this.fileName = fileName;
        manager = (DownloadManager) AdSDK.instance().getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        service = Executors.newSingleThreadScheduledExecutor();
    }


    /**
     * Enqueues a download of the given url.
     *
     * @param networkType allowed network types, see {@link DownloadManager.Request#setAllowedNetworkTypes(int)}
     * @return the id of the enqueued download
     */
    public long download(String url, int networkType) throws Exception {

        Uri uri = Uri.parse(url);
        DownloadManager.Request request
                = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(networkType);
        // A destination is only set when both dir and fileName are non-blank. Otherwise
        // DownloadManager picks its own location, and LOCAL_FILENAME tells where the file went.
        if (Str.notBlank(dir) && Str.notBlank(fileName)) {
            File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + dir);
            if (!f.exists()) {
                f.mkdirs();
            }
            File file = new File(f, fileName);
            // An existing file at the target path is deleted first, so the new download can take
            // that exact name.
            if (file.exists()) {
                file.delete();
            }
            request.setDestinationInExternalPublicDir(dir, fileName);
        }
        // The returned id is also kept in the field that the polling task uses.
        downloadId = manager.enqueue(request);
        return downloadId;
    }

    /**
     * Starts polling at once and then every second. Call this after download() or setDownloadId(),
     * or the first polls query id -1. Polling stops for good on successful, failed or any
     * exception. The executor is not recreated, so scheduling again after that is rejected.
     */
    public void setDownloadStatusListener(onDownloadStatus l) {
        this.downloadStatus = l;
        service.scheduleAtFixedRate(command, 0, 1, TimeUnit.SECONDS);
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    /**
     * Public, so it can be called directly with any id, but it still reports through the current
     * listener and shuts down the shared executor. onDownloaded is given the id passed in, not the
     * field.
     */
    public void queryDownloadStatus(long downloadId) {
        Cursor cursor = null;
        try {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            cursor = manager.query(query);
            // No matching row, for example an unknown or removed id, does nothing, so scheduled
            // polling continues.
            if (cursor != null && cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                int reasonIdx = cursor.getColumnIndex(DownloadManager.COLUMN_REASON);
                int fileSizeIdx =
                        cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                int bytesDLIdx =
                        cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                int fileUriIdx =
                        cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
                // DownloadManager reports -1 for the total size until it is known, so
                // onDownloading can receive -1 as total early on.
                int totalSize = cursor.getInt(fileSizeIdx);
                int bytesDL = cursor.getInt(bytesDLIdx);
                // Pending has no case, so polling continues while the download waits. Paused keeps
                // polling without telling the listener.
                switch (status) {
                    case DownloadManager.STATUS_PAUSED:
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        // 正在下载
                        if (downloadStatus != null) {
                            downloadStatus.onDownloading(bytesDL, totalSize);
                        }
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        // 完成
                        if (downloadStatus != null) {
                            downloadStatus.onDownloaded(downloadId, cursor.getString(fileUriIdx));
                        }
                        service.shutdown();
                        break;
                    case DownloadManager.STATUS_FAILED:
                        if (downloadStatus != null) {
                            // The reason column holds a numeric reason code, so the listener gets
                            // that code as text.
                            downloadStatus.onFailed(cursor.getString(reasonIdx));
                        }
                        service.shutdown();
                        break;
                }
            }
        } catch (Exception e) {
            // Any query error ends the download tracking just like STATUS_FAILED, with a fixed
            // message instead of a reason code.
            if (downloadStatus != null) {
                downloadStatus.onFailed("catch exception");
            }
            if (service != null) service.shutdown();
        } finally {
            if (cursor != null) cursor.close();
        }
    }


    public interface onDownloadStatus {
        void onDownloading(long size, long total);

        void onFailed(String error);

        void onDownloaded(long downloadId, String path);
    }
}
