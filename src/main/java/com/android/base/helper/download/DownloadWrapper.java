/*
 * Downloads one APK into the app's apk folder under a temporary prefixed name, shows progress in a
 * notification and renames the file when it completes. The constructor first checks for a finished
 * file and reports it at once. Otherwise it registers itself with DownLoadManager under the URL
 * and calls download, which hands the transfer to HttpDownloader. The callbacks update the
 * notification, forward to the caller's callback, optionally install, and unregister the URL when
 * the download ends.
 */
package com.android.base.helper.download;

import android.content.Intent;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import com.android.base.R;
import com.android.base.application.BaseApp;
import com.android.base.helper.FileUtil;
import com.android.base.helper.HApk;
import com.android.base.helper.Toast;
import com.android.base.utils.Str;
import com.android.base.view.Notifier;

import java.io.File;

public class DownloadWrapper {

    /**
     * Static, so each new wrapper overwrites it with getApkPath() and all wrappers share it.
     */
    public static String path;
    private Notifier notifier;

    /**
     * Marks a partial download, and onSuccess strips it from the name.
     */
    public static String temp_prefix = "CHGame-down_";
    private String fileName;
    private String url;
    private boolean isInstall;
    private HttpDownloader.DownloadCallback callback;
    private Intent intent;

    public void setDownloadCallback(HttpDownloader.DownloadCallback callback) {
        this.callback = callback;
    }


    private static boolean isExternalStorageWritable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static File getRootCachePath() {
        File mPath;
        // Uses the external cache when storage is mounted, otherwise the internal cache.
        if (isExternalStorageWritable()) {
            mPath = BaseApp.instance().getExternalCacheDir();
        } else {
            mPath = BaseApp.instance().getCacheDir();
        }

        return mPath;
    }

    public static File getRootPath() {
        File mPath;
        if (isExternalStorageWritable()) {
            mPath = BaseApp.instance().getExternalFilesDir(null);
        } else {
            mPath = BaseApp.instance().getFilesDir();
        }
        return mPath;
    }

    public static String getApkPath() {
        // Example: a root of ".../files" and an APK_DIR of "game/apk" give ".../files/game/apk".
        String apkPath = getRootPath() + File.separator + DownLoadManager.APK_DIR;
        return apkPath;
    }

    public DownloadWrapper(String name, String url, boolean install, HttpDownloader.DownloadCallback callback) {
        path = getApkPath();
        if(Str.notEmpty(name)) {
            this.fileName = name;
        } else {
            this.fileName = DownLoadManager.getFileName(url);
        }
        File file = new File(path, fileName);
        // A finished file short-circuits: the callback and install run, and nothing is registered
        // or downloaded.
        if(FileUtil.exists(file)) {
            if (callback != null) {
                callback.onSuccess(file);
            }

            if(install) {
                HApk.installApk(file, BaseApp.instance());
            }
            return;
        }
        // The prefix is added after the existence check, so the check above looks for the final
        // name while the download writes the prefixed one.
        this.fileName = temp_prefix + fileName;
        this.url = url;
        this.isInstall = install;
        this.callback = callback;

        DownLoadManager.getInstance().add(url, this);
        download();
    }


    // 下载
    private void download() {
        intent = new Intent(BaseApp.instance(), AppCompatActivity.class);
        intent.putExtra("notification_install_apk", path + File.separator + fileName);
        notifier = new Notifier(R.layout.download_progress, intent);
        notifier.setTextViewText(R.id.filename, fileName);
        // The wrapper's hashCode is the notification id, so every later update and the cancel
        // target this one notification.
        notifier.notify(hashCode());

        new HttpDownloader().download(url, path, fileName, new HttpDownloader.DownloadCallback() {
            @Override
            public void onReady(long totalProgress) {
                intent.putExtra("apk_file_length", totalProgress);
                notifier.notify(DownloadWrapper.this.hashCode(), intent);

                if (callback != null) {
                    callback.onReady(totalProgress);
                }
            }

            @Override
            public void onLoading(long currentProgress, long totalProgress) {
                // A zero total would divide by zero below, so that update is skipped.
                if (totalProgress == 0) {
                    return;
                }
                // The 100L keeps the math in long. For example, 512 of 2048 bytes gives 51200 /
                // 2048 = 25.
                int progress = (int) (currentProgress * 100L / totalProgress);
                notifier.setProgressBar(R.id.progress, 100, progress, false).setTextViewText(R.id.progress_tip, progress + "%").notify(DownloadWrapper.this.hashCode());
                if (callback != null) {
                    callback.onLoading(currentProgress, totalProgress);
                }
            }

            @Override
            public void onSuccess(File file) {
                notifier.setProgressBar(R.id.progress, 100, 100, false).setTextViewText(R.id.progress_tip, "100%").notify(DownloadWrapper.this.hashCode());
                notifier.cancel(DownloadWrapper.this.hashCode());

                // replace removes every occurrence of the prefix from the name, not just a leading
                // one.
                File targetFile = FileUtil.rename(file, file.getName().replace(temp_prefix, ""));
                if (callback != null) {
                    callback.onSuccess(targetFile);
                }
                if(isInstall) {
                    HApk.installApk(targetFile, BaseApp.instance());
                }
                // The URL is unregistered last, so a new download of the same URL is rejected
                // until the callback and install request have run.
                DownLoadManager.getInstance().remove(url);
            }

            @Override
            public void onFailure(String msg) {
                notifier.cancel(DownloadWrapper.this.hashCode());
                if (callback != null) {
                    callback.onFailure(msg);
                }
                // Besides the callback, a toast always reports the failure.
                Toast.show("下载失败，请稍候重试");
                DownLoadManager.getInstance().remove(url);
            }
        });
    }
}
