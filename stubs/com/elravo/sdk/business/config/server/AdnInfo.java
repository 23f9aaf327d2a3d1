// Stand-in for the ad mediation SDK's per-network config: getters read the JSON it was made from (snake_case keys).
package com.elravo.sdk.business.config.server;

import java.util.Map;

import org.json.JSONObject;

public class AdnInfo {
    private final JSONObject json;

    public AdnInfo(JSONObject json) {
        this.json = json;
    }

    public static String getAdnSdkVersion(String pkg, String name) { return ""; }

    public int getAdnId() { return json.optInt("adn_id"); }
    public String getAdnKey() { return json.optString("adn_key"); }
    public String getAdnName() { return json.optString("adn_name"); }
    public String getAdnAppKey() { return json.optString("adn_app_key"); }
    public String getAdnKeyword() { return json.optString("adn_keyword"); }
    public String getAdnIdExtra() { return json.optString("adn_id_extra"); }
    public String getAppName() { return json.optString("app_name"); }
    public String getPlacementId() { return json.optString("placement_id"); }
    public String getSlotKey() { return json.optString("slot_key"); }
    public String getSceneName() { return json.optString("scene_name"); }
    public String getLayerId() { return json.optString("layer_id"); }
    public String getAdSignature() { return json.optString("ad_signature"); }
    public String getExtraInfo() { return json.optString("extra_info"); }
    public int getAdnType() { return json.optInt("adn_type"); }
    public int getAdnRank() { return json.optInt("adn_rank"); }
    public int getAdSlotType() { return json.optInt("ad_slot_type"); }
    public int getAreaType() { return json.optInt("area_type"); }
    public int getBidPosition() { return json.optInt("bid_position"); }
    public int getBidSort() { return json.optInt("bid_sort"); }
    public int getBidType() { return json.optInt("bid_type"); }
    public int getCacheSize() { return json.optInt("cache_size"); }
    public int getDemandCacheSize() { return json.optInt("demand_cache_size"); }
    public int getLayerLevel() { return json.optInt("layer_level"); }
    public int getMaterialType() { return json.optInt("material_type"); }
    public int getOrderIndex() { return json.optInt("order_index"); }
    public int getPriorityLevel() { return json.optInt("priority_level"); }
    public int getRequestCount() { return json.optInt("request_count"); }
    public long getCacheDuration() { return json.optLong("cache_duration"); }
    public long getDefaultExpireTime() { return json.optLong("default_expire_time"); }
    public long getLoadTimeout() { return json.optLong("load_timeout"); }
    public double getFixedPrice() { return json.optDouble("fixed_price", 0); }
    public double getDiscount(Map<String, String> params) { return json.optDouble("discount", 1); }
    public boolean isFixedPrice() { return json.optBoolean("fixed_price_type"); }
    public boolean isAutoRefresh() { return json.optBoolean("auto_refresh"); }
    public boolean isBodyPriceType() { return json.optBoolean("body_price_type"); }
    public boolean isInsurance() { return json.optBoolean("insurance"); }
    public boolean isPdMode() { return json.optBoolean("pd_mode"); }
    public boolean isPreferCache() { return json.optBoolean("prefer_cache"); }
    public boolean isTogetherPrice() { return json.optBoolean("together_price"); }
}
