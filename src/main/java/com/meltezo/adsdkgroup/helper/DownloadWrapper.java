/*
 * Runs one APK download from start to finish: the constructor either reports a file that is
 * already present or registers itself with DownLoadManager and starts HttpDownloader. Data is
 * written under a temporary prefixed name, and a notification shows progress when an activity is
 * in front. On success the file is renamed to its final name, passed to the caller's callback and
 * installed if asked. Success and failure both remove the URL from DownLoadManager, so it can be
 * requested again.
 */
package com.meltezo.adsdkgroup.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.R;
import com.meltezo.adsdkgroup.utils.AppUtils;
import com.android.base.utils.Str;
import com.android.base.helper.FileUtil;
import com.android.base.helper.HApk;
import com.meltezo.adsdkgroup.utils.Toast;
import com.meltezo.adsdkgroup.view.Notifier;

import java.io.File;

/**
 * 下载包装
 */

public class DownloadWrapper {
    /**
     * Shared download directory; DownLoadManager.isDownloaded looks up files here as well.
     */
    public static String path = Environment.getExternalStorageDirectory() + File.separator + DownLoadManager.APK_DIR;
    /**
     * Marks an unfinished file; it is taken out of the name once the download succeeds.
     */
    public static String temp_prefix = "TXW-down_";
    private String fileName;
    private String url;
    private boolean isInstall;
    private HttpDownloader.DownloadCallback callback;
    private Notifier notifier;
    private Intent intent;

    public void setDownloadCallback(HttpDownloader.DownloadCallback callback) {
        this.callback = callback;
    }


    public DownloadWrapper(String apkName, String url, boolean isInstall, HttpDownloader.DownloadCallback callback) {
        // An explicit apkName wins; otherwise the name comes from the last path segment of the
        // URL.
        if (Str.notEmpty(apkName)) {
            this.fileName = apkName;
        } else {
            fileName = DownLoadManager.getFileName(url);
        }
        File file = new File(path, fileName);
        //文件已存在，则直接回调成功
        if (FileUtil.exists(file)) {
            // When the file already exists, the instance is never registered and url, callback and
            // isInstall are never stored, so no later callbacks come from it.
            if (callback != null) {
                callback.onSuccess(file);
            }
            if (isInstall) {
                HApk.installApk(file, AdSDK.instance().getApplication());
            }
            return;
        }
        //添加下载中前缀
        this.fileName = temp_prefix + fileName;
        this.url = url;
        this.isInstall = isInstall;
        this.callback = callback;
        // Registered before the download starts, so from this point a repeat request for this URL
        // is refused.
        DownLoadManager.getInstance().add(url, this);
        download();
    }

    private void download() {
        //页面存在，则添加通知栏
        Activity activity = AppUtils.getTopActivityInstance();
        // With no foreground activity, intent and notifier stay null and every callback below
        // skips the notification work.
        if (activity != null) {
            intent = new Intent(AdSDK.instance().getApplication(), activity.getClass());
            // The extra holds the full path of the temporary file, e.g. path plus
            // "/TXW-down_app.apk".
            intent.putExtra("notification_install_apk", path + File.separator + fileName);
            notifier = new Notifier(R.layout.sdk_download_progress, intent);
            notifier.setIcon(R.mipmap.ic_launcher)
                    .setImageViewResource(R.id.image, R.mipmap.ic_launcher)
                    .setTextViewText(R.id.filename, fileName);
            // This wrapper's hashCode is the notification id, so each download updates and cancels
            // only its own notification.
            notifier.notify(hashCode());
        }

        new HttpDownloader().download(url, path, fileName, new HttpDownloader.DownloadCallback() {
            @Override
            public void onReady(long totalProgress) {
                if (intent != null) {
                    intent.putExtra("apk_file_length", totalProgress);
                    notifier.notify(DownloadWrapper.this.hashCode(), intent);
                }
                if (callback != null)
                    callback.onReady(totalProgress);
            }

            @Override
            public void onLoading(long currentProgress, long totalProgress) {
                // A zero total would divide by zero, so progress is ignored until the size is
                // known.
                if (totalProgress == 0)
                    return;
                // Multiplies before dividing so integer division keeps the percentage, e.g. 512 of
                // 2048 bytes gives 25.
                int rate = (int) (currentProgress * 100 / totalProgress);
                //创建通知栏下载进度
                if (intent != null) {
                    notifier.setProgressBar(R.id.progress, 100, rate, false)
                            .setTextViewText(R.id.progress_tip, "" + rate + "%");
                    notifier.notify(DownloadWrapper.this.hashCode());
                }
                if (callback != null)
                    callback.onLoading(currentProgress, totalProgress);
            }

            @Override
            public void onSuccess(File file) {
                if (intent != null) {
                    notifier.setProgressBar(R.id.progress, 100, 100, false)
                            .setTextViewText(R.id.progress_tip, "" + 100 + "%");
                    notifier.notify(DownloadWrapper.this.hashCode());
                    // The notification is shown at 100% and then cancelled right away.
                    notifier.cancel(DownloadWrapper.this.hashCode());
                }

                //去掉下载中前缀
                file = FileUtil.rename(file, file.getName().replace(temp_prefix, ""));

                if (callback != null)
                    callback.onSuccess(file);

                if (isInstall) {
                    HApk.installApk(file, AdSDK.instance().getApplication());
                }
                // Removed last, after the callback and install have run.
                DownLoadManager.getInstance().remove(url);
            }

            @Override
            public void onFailure(String error) {
                if (intent != null)
                    notifier.cancel(DownloadWrapper.this.hashCode());
                if (callback != null)
                    callback.onFailure(error);
                Toast.show("下载失败，请稍候重试");
                DownLoadManager.getInstance().remove(url);
            }
        });
    }
}
