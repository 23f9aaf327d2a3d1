// Stand-in for the Ocean Engine AppLog (attribution) SDK: its entry. Nothing is sent anywhere; init makes a local device
// id and install id, which each observer gets as loaded.
package com.bytedance.applog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class AppLog {
    private static final AppLog INSTANCE = new AppLog();
    private static String did, iid;

    public static AppLog getInstance() {
        return INSTANCE;
    }

    public static void setEncryptAndCompress(boolean enabled) {
    }

    public static void init(Context context, InitConfig config) {
        did = String.valueOf(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
        iid = String.valueOf(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
    }

    public static void addDataObserver(IDataObserver observer) {
        String d = did, i = iid;
        if (d != null) new Handler(Looper.getMainLooper()).post(() -> observer.onIdLoaded(d, i, ""));
    }
}
