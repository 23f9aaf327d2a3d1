// Stand-in for the ad mediation SDK's per-request options.
package com.elravo.api;

public class RequestInfo {
    public int requestImageWidth;
    public float verticalTypeDisplayRate;
    public String scene;
    public boolean useRerankCacheMediation;
    public boolean onlyRequestCache;
    public boolean needDownloadConfirm;
    public boolean enableImagePreDownload;
    public boolean enableJumpOutBySensor;
    public boolean enableVideoClickPlayPause;
    public int autoPlayType;
    public boolean useVideoAdAsImageAd;
    public String userId;
}
