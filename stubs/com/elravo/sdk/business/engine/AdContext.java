// Stand-in for the ad mediation SDK's context (host of every ad task), started by NoahSdk.init.
package com.elravo.sdk.business.engine;

import android.app.Application;
import android.content.Context;

import com.elravo.api.IGlideLoader;
import com.elravo.api.NoahSdkConfig;
import com.elravo.sdk.business.config.server.AdConfig2;

import java.util.Collections;
import java.util.Map;

public class AdContext {
    private static Application sApplication;
    private static AdContext sInstance;

    private final NoahSdkConfig sdkConfig;
    private final AdConfig2 config = new AdConfig2();

    private AdContext(NoahSdkConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    public static void start(Application application, NoahSdkConfig sdkConfig) {
        sApplication = application;
        sInstance = new AdContext(sdkConfig);
    }

    public static AdContext getInstance() { return sInstance; }
    public static Application getApplication() { return sApplication; }
    public static Context getApplicationContext() { return sApplication; }
    public static Object getAdManager() { return sInstance; }

    public String getAppKey() { return sdkConfig.getAppKey(); }
    public Context getAppContext() { return sApplication; }
    public AdConfig2 getConfig() { return config; }
    public AdConfig2 getAdConfig() { return config; }
    public SdkConfig getSdkConfig() { return new SdkConfig(); }
    public RemoteConfig getRemoteConfig() { return new RemoteConfig(); }
    public ShellGlobalConfig getShellGlobalConfig() { return new ShellGlobalConfig(); }
    public DeviceInfo getDeviceInfo() { return new DeviceInfo(); }
    public CommonInfo getCommonInfo() { return new CommonInfo(); }
    public boolean isEncryptRequest() { return false; }

    /** Settings come from system properties of the same key, else the default. */
    public class SdkConfig {
        public String getOaid() { return sdkConfig.getOuterSettings() == null ? null : sdkConfig.getOuterSettings().getOAID(); }
        public String getString(String key, String def) { return System.getProperty(key, def); }
        public int getInt(String key, int def) { return Integer.getInteger(key, def); }
        public int getAdnIntValue(String slot, int adnId, String key, int def) { return Integer.getInteger(key, def); }
    }

    public static class RemoteConfig {
        public int getIntConfig(String slot, String key, int def) { return def; }
        public String getStringConfig(String slot, String key, String def) { return def; }
        public String getUserValue() { return null; }
    }

    public static class ShellGlobalConfig {
        public IGlideLoader getGlideLoader() { return null; }
    }

    public static class DeviceInfo {
        public String getUtdid() { return null; }
    }

    public static class CommonInfo {
        public String getValue(String key) { return null; }
        public Map<String, String> getCommonParams() { return Collections.emptyMap(); }
    }
}
