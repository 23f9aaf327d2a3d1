// Stand-in for the ad mediation SDK's ad event row.
package com.elravo.sdk.db;

public class AdEventRecord {
    public AdEventRecord(String slotKey, String event, String placementId, String title, String description) {}
}
