// Stand-in for the Volcano Engine MetaSec (anti-fraud) SDK: the manager of one app id. Nothing is sent anywhere; the
// reported scenes are kept.
package com.bytedance.mobsec.metasec.ml;

import java.util.ArrayList;
import java.util.List;

public class MSManager {
    public final List<String> scenes = new ArrayList<>();

    public void setBDDeviceID(String id) {
    }

    public void setInstallID(String id) {
    }

    public void report(String scene) {
        scenes.add(scene);
    }
}
