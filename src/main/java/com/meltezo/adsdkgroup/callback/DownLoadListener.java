/*
 * Receives the stages of an app download started from an ad, from start through progress to
 * installation.
 */
package com.meltezo.adsdkgroup.callback;

public interface DownLoadListener {
    void onDownLoadStart(String fileName, String appName);

    void onDownloading(long total, long curr);

    void onDownloadPaused();

    void onDownloadFailed();

    void onDownloadFinished();

    void onInstalled();

    void onIdle();
}
