// Stand-in for the Volcano Engine MetaSec (anti-fraud) SDK: init and lookup of managers by app id.
package com.bytedance.mobsec.metasec.ml;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MSManagerUtils {
    private static final Map<String, MSManager> MANAGERS = new HashMap<>();

    public static void init(Context context, MSConfig config) {
        MANAGERS.put(config.appId, new MSManager());
    }

    public static MSManager get(String appId) {
        return MANAGERS.get(appId);
    }
}
