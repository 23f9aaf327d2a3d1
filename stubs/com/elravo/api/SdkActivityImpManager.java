// Stand-in for the ad mediation SDK's registry of activity bridges.
package com.elravo.api;

public class SdkActivityImpManager {
    public static void unRegister(String key) {
    }
}
