/*
 * Builds full URLs for the ad gateway, the main API and the H5 task pages from a path suffix. The
 * ad and API getters check in order: the app.host system property, then isHp, which forces plain
 * http on the production host, then the debug flag, which picks the test host.
 */
package com.meltezo.adsdkgroup.helper;

import com.meltezo.adsdkgroup.AdSDK;

public class Api {
    // release
    public static final String API_PRODUCTION = "https://api.example/";

    public static final String API_AD_PRODUCTION = "https://ad-gateway.example";

    // 测试环境
    public static final String API_TEST = "http://test-api.example/";

    // h5 task
    public static final String H5_TASK = "https://h5-task.example/";
    public static final String H5_TASK_TEST = "http://h5-task-test.example/";

    // app.host (a server on loopback) replaces the ad and api hosts when set
    private static final String HOST = System.getProperty("app.host");


    public static String getAdUrl(String urlLast){
        // The suffix is appended to HOST with no separator here, while getUrl inserts "/". A host
        // "X" and the suffix "ad/list" give "Xad/list" here and "X/ad/list" there.
        if (HOST != null) return HOST + urlLast;
        if (AdSDK.instance().isHp()){
            // replace swaps every "https" substring, including the scheme, so the request goes out
            // over http.
            return API_AD_PRODUCTION.replace("https", "http")+urlLast;
        }
        return (AdSDK.instance().isEnableDebug()? API_TEST : API_AD_PRODUCTION) + urlLast;
    }

    public static String getUrl(String urlLast){
        if (HOST != null) return HOST + "/" + urlLast;
        if (AdSDK.instance().isHp()){
            return API_PRODUCTION.replace("https", "http")+urlLast;
        }
        return (AdSDK.instance().isEnableDebug()? API_TEST : API_PRODUCTION) + urlLast;
    }

    /**
     * H5 task URLs ignore both app.host and isHp and depend only on the debug flag.
     */
    public static String getH5TaskUrl(String lastUrl){
        return (AdSDK.instance().isEnableDebug()?H5_TASK_TEST:H5_TASK) + lastUrl;
    }
}
