// Stand-in for the ad mediation SDK's server-side ad config: no config is served, every read gives its default.
package com.elravo.sdk.business.config.server;

import java.util.Map;

import org.json.JSONObject;

public class AdConfig2 {
    public int getIntConfig(String slot, String key, int def) { return def; }
    public int getIntConfigWithParams(String slot, String key, Map<String, String> params, int def) { return def; }
    public String getStringConfig(String slot, String key, String def) { return def; }
    public int getAdnIntConfig(String slot, int adnId, String key, int def) { return def; }
    public int getAdnInt(String slot, int adnId, String key, int def) { return def; }
    public int getAdnPriority(String slot, String adnName) { return 0; }
    public long getLong(String slot, int adnId, String key, long def) { return def; }
    public long getLong(String slot, String key, long def) { return def; }
    public int getInt(String key, int def) { return def; }
    public int getInt(String slot, String key, int def) { return def; }
    public float getFloat(String slot, String key, float def) { return def; }
    public String getString(String slot, String key, String def) { return def; }
    public int getSlotInt(String slot, String key, int def) { return def; }
    public String getSlotString(String slot, String key, String def) { return def; }
    public JSONObject getTemplateConfig(String slot) { return null; }
    public boolean isTemplateEnabled(String slot) { return false; }
    public boolean isTemplateRenderEnabled(String slot) { return false; }
    public boolean isDebugEnabled() { return false; }

    public static class AdTypeConstants {
        public static final int TYPE_DEFAULT = 0;
        public static final int TYPE_FULL = 1;
        public static final int TYPE_HALF = 2;
        public static final int TYPE_CARD = 3;
    }
}
