// Stand-in for the ad mediation SDK's detective event.
package com.elravo.sdk.business.detective;

import com.elravo.sdk.business.config.server.AdnInfo;

import java.util.Map;

public class DetectiveEvent {
    public DetectiveEvent(int type, AdnInfo adnInfo) {}
    public DetectiveEvent(int type, AdnInfo adnInfo, Map<String, String> others) {}
}
