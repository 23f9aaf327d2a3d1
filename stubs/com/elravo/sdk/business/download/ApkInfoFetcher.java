// Stand-in for the ad mediation SDK's apk info fetcher.
package com.elravo.sdk.business.download;

import com.elravo.api.DownloadApkInfo;
import com.elravo.api.IFetchDownloadApkInfoCallback;

public interface ApkInfoFetcher {
    DownloadApkInfo getDownloadApkInfo();
    void fetchDownloadApkInfo(IFetchDownloadApkInfoCallback callback);
}
