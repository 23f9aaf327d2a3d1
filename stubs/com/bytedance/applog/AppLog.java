// Stand-in for the Ocean Engine AppLog (attribution) SDK: its entry. Nothing is sent anywhere.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {
    private static final AppLog INSTANCE = new AppLog();

    public static AppLog getInstance() {
        return INSTANCE;
    }

    public static void setEncryptAndCompress(boolean enabled) {
    }

    public static void init(Context context, InitConfig config) {
    }

    public static void addDataObserver(IDataObserver observer) {
    }
}
