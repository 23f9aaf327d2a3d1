// Stand-in for the ad mediation SDK's downloaded apk info.
package com.elravo.api;

public class DownloadApkInfo {
}
