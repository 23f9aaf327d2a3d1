// Stand-in for the ad mediation SDK's stats event (category ev_ct, action ev_ac, params).
package com.elravo.sdk.common.model;

import java.util.Map;

public class StatsEvent extends StatsRecord {
    public StatsEvent(String category, String action) {
        fields.put("ev_ct", category);
        fields.put("ev_ac", action);
    }

    public void setParams(Map<String, String> params) {
        if (params != null) {
            fields.putAll(params);
        }
    }

    public String getCategory() { return getField("ev_ct"); }
    public String getAction() { return getField("ev_ac"); }
    public boolean hasChild() { return false; }
    public StatsEvent getChild() { return null; }
}
