// Stand-in for the ad mediation SDK's detective collector: collects nothing.
package com.elravo.sdk.business.detective;

public class DetectiveCollector {
    private static final DetectiveCollector INSTANCE = new DetectiveCollector();

    public static DetectiveCollector getInstance() { return INSTANCE; }
    public void collect(Object info, String slotKey, int adnId) {}
}
