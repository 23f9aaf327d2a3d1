// Stand-in for the ad mediation SDK's per-ad service.
package com.elravo.sdk.service;

public abstract class AdService {
    public void updateService() {}
}
