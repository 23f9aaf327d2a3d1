/*
 * Starts Bugly crash reporting for the app, with Bugly's debug mode following the SDK's debug
 * switch.
 */
package com.meltezo.adsdkgroup.helper;

import android.app.Application;

import com.meltezo.adsdkgroup.AdSDK;
import com.tencent.bugly.crashreport.CrashReport;

public class SdkCrashReport {

    public static void initCrashReport(Application application, String buglyAppId) {
        CrashReport.initCrashReport(application, buglyAppId, AdSDK.instance().isEnableDebug());
    }
}
