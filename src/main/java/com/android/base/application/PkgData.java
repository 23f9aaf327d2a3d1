/*
 * Supplies one package's fixed identity values through PkgStrategyInterface: app and package ids,
 * display names, a server path prefix, a check-in id, an empty API suffix and a false push-check
 * flag. Code that holds the interface reads these constants instead of hard-coding them.
 */
package com.android.base.application;

public class PkgData  implements PkgStrategyInterface{
    @Override
    public int appId() {
        return 1432;
    }

    @Override
    public int pkgId() {
        return 1071;
    }

    @Override
    public String appChiName() {
        return "福运天地";
    }

    @Override
    public String appChiNameClip() {
        return "福运天地";
    }

    @Override
    public String appEngName() {
        return "fytd";
    }

    @Override
    public String wxPlatformAppId() {
        return "YOUR_WX_APP_ID";
    }

    @Override
    public String suffixForApi() {
        return "";
    }

    @Override
    public int checkInId() {
        return 60015;
    }

    @Override
    public String buglyAppId() {
        return "YOUR_BUGLY_APP_ID";
    }

    @Override
    public String companyName() {
        return "Example Company";
    }

    @Override
    public String businessServerPrefix() {
        // The trailing slash lets a path be appended without adding a separator.
        return "bubuduo-fytd/";
    }

    @Override
    public boolean isYYBPushCheck() {
        return false;
    }

}
