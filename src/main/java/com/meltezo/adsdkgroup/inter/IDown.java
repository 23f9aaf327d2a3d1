package com.meltezo.adsdkgroup.inter;

import com.android.base.utils.Call;

/**
 * An app download offered by a task: where it comes from, how it is rewarded, and its lifecycle
 * events.
 */
public interface IDown {
    String downloadUrl();

    String packageName();

    void setPackageName(String packageName);

    boolean hasAward();

    int source();

    int interval();

    Call downloadedCall();

    void uiChange(IUiChange uiChange);

    boolean isDownloaded();

    void onDownload();

    void onDownloadFinish();

    void onInstalled();

    void onOpen();

    void onActivate();
}
