/*
 * Enqueues a download with the system DownloadManager and reports its progress to a listener by
 * polling. download stores the returned id, and setDownloadStatusListener starts a once-a-second
 * task on the executor created in the constructor. Each tick queries whatever id is stored at that
 * moment, so download or setDownloadId should come before the listener is set. A failed or
 * successful status, or any exception during a query, shuts the executor down, after which it
 * accepts no new tasks.
 */
package com.android.base.helper;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.android.base.application.BaseApp;
import com.android.base.utils.Str;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Tracks one download. After a listener is set, a single-thread executor polls its status once a
 * second until a failed or successful state stops it.
 */
public class FileDownloader {

    /**
     * Holds -1 until download or setDownloadId stores a real id.
     */
    private long            downloadId = -1;
    private DownloadManager manager;
    private String          dir, fileName;

    @SuppressLint("NewApi")
    public FileDownloader(String dir, String fileName) {
        this.dir = dir;
        this.fileName = fileName;
        manager = (DownloadManager) BaseApp.instance().getSystemService(Context.DOWNLOAD_SERVICE);
        service = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * network is a bitmask of DownloadManager.Request network flags. The public-directory
     * destination is set only when both dir and fileName are non-blank; otherwise the request
     * keeps DownloadManager's default destination.
     */
    public long download(String url, int network) throws Exception {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(network);

        if (Str.notBlank(dir) && Str.notBlank(fileName)) {
            File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + dir);
            if (!f.exists())
                f.mkdirs();

            // This runs before enqueue, so an earlier copy at the same path is gone before the new
            // download starts.
            File file = new File(f, fileName);
            if (file.exists())
                file.delete();

            request.setDestinationInExternalPublicDir(dir, fileName);
        }
        return downloadId = manager.enqueue(request);
    }

    private ScheduledExecutorService service;

    private Runnable command = new Runnable() {
        @Override
        public void run() {
            queryDownloadStatus(downloadId);
        }
    };

    private onDownloadStatus downloadStatus;

    /**
     * Each call schedules another periodic task, so calling it twice polls twice per second. A
     * call after the executor has shut down throws RejectedExecutionException.
     */
    public void setDownloadStatusListener(onDownloadStatus status) {
        downloadStatus = status;
        service.scheduleAtFixedRate(command, 0, 1, TimeUnit.SECONDS);
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    /**
     * Runs on the executor thread, so the listener callbacks do not arrive on the main thread. A
     * paused download reports its progress and keeps polling. States not listed keep polling.
     */
    public void queryDownloadStatus(long downloadId) {
        try {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);

            // If no row matches, no callback fires and polling continues.
            Cursor cursor = manager.query(query);
            try {
            if (null != cursor && cursor.moveToFirst()) {
                int     status        = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                int     reasonKey     = cursor.getColumnIndex(DownloadManager.COLUMN_REASON);
                int     totalFileKey  = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                int     downloadedKey = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                int     fileNameKey   = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
                // Both sizes are read with getInt, so the reported values are limited to the int
                // range, and the total can be -1 before DownloadManager knows it.
                int     totalFile     = cursor.getInt(totalFileKey);
                int     downloaded    = cursor.getInt(downloadedKey);

                switch (status) {
                    case DownloadManager.STATUS_RUNNING: { if (null != downloadStatus) downloadStatus.onDownloading(downloaded, totalFile); } break;
                    case DownloadManager.STATUS_PAUSED: { if (null != downloadStatus) downloadStatus.onDownloading(downloaded, totalFile); } break;
                    case DownloadManager.STATUS_FAILED: { if (null != downloadStatus) downloadStatus.onFailed(cursor.getString(reasonKey)); service.shutdown(); } break;
                    case DownloadManager.STATUS_SUCCESSFUL: { if (null != downloadStatus) downloadStatus.onDownloaded(downloadId, cursor.getString(fileNameKey)); service.shutdown(); } break;
                }
            }
            } finally {
                if (null != cursor)
                    cursor.close();
            }
        } catch (Exception e) {
            // Any exception, including one thrown from a listener callback, reports a fixed
            // message and ends polling.
            if (null != downloadStatus)
                downloadStatus.onFailed("catch exception");
            if (null != service)
                service.shutdown();
        }
    }

    public interface onDownloadStatus {
        void onDownloading(long downloaded, long totalFile);
        void onDownloaded(long downloadId, String filePath);
        void onFailed(String error);
    }
}
