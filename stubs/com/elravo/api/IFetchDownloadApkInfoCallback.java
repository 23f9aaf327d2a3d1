// Stand-in for the ad mediation SDK's apk info callback.
package com.elravo.api;

public interface IFetchDownloadApkInfoCallback {
    void onFinish(DownloadApkInfo info);
}
