// Stand-in for the ad mediation SDK's slot text helper.
package com.elravo.sdk.business.ad;

public class AdSlotHelper {
    public static String getMediaTitle(String slotKey, boolean download) { return null; }
}
