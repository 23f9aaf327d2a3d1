// Stand-in for the ad mediation SDK's stats record: fields written as key=value joined by '`'.
package com.elravo.sdk.common.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class StatsRecord {
    protected final Map<String, String> fields = new LinkedHashMap<>();

    public String getField(String key) { return fields.get(key); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "`").append(field.getKey()).append('=').append(field.getValue());
        }
        return sb.toString();
    }
}
