// Stand-in for the Volcano Engine MetaSec (anti-fraud) SDK: the manager of one app id. Nothing is sent anywhere.
package com.bytedance.mobsec.metasec.ml;

public class MSManager {
    public void setBDDeviceID(String id) {
    }

    public void setInstallID(String id) {
    }

    public void report(String scene) {
    }
}
