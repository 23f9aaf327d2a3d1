// Stand-in for the Ocean Engine AppLog (attribution) SDK: its init config. Nothing is sent anywhere.
package com.bytedance.applog;

public class InitConfig {
    public InitConfig(String appId, String channel) {
    }

    public void setUriConfig(int config) {
    }

    public void setAutoTrackEnabled(boolean enabled) {
    }

    public void setLogEnable(boolean enabled) {
    }

    public void setEnablePlay(boolean enabled) {
    }

    public void setOaidEnabled(boolean enabled) {
    }

    public void setAndroidIdEnabled(boolean enabled) {
    }

    public void setImeiEnable(boolean enabled) {
    }

    public void setLogger(ILogger logger) {
    }

    public void setAutoStart(boolean autoStart) {
    }
}
