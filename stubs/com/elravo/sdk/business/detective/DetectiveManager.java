// Stand-in for the ad mediation SDK's detective reporter: reports go nowhere.
package com.elravo.sdk.business.detective;

public class DetectiveManager {
    private static final DetectiveManager INSTANCE = new DetectiveManager();

    public static DetectiveManager getInstance() { return INSTANCE; }
    public void report(DetectiveEvent event) {}
}
