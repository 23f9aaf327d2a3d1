// Stand-in for the iQiyi ad SDK: the app's answers for device data.
package com.mcto.sspsdk;

public abstract class QyCustomMade {
    public abstract QyLocation getQyLocation();

    public abstract String getOaid();

    public abstract boolean isCanUsePhoneIMEI();

    public abstract boolean isCanUsePhoneAndroidId();

    public abstract boolean isCanUsePhoneMacAddress();

    public abstract boolean isCanUsePhoneWifiSSID();

    public abstract String getDevImei();

    public abstract String getDevMac();

    public abstract String getDevAndroidId();

    public abstract String getWifiSSID();

    public String getUserType() {
        return null;
    }
}
