/*
 * Exposes the device data of a UserProperty to an ad SDK. Each getter reads the property when
 * called, so values set on it later are seen.
 */
package com.meltezo.adsdkgroup.model;

import com.meltezo.adsdkgroup.hit.UserProperty;
import com.vivo.mobilead.model.VLocation;

/**
 * Device data the app lets the ad SDKs use, read from the user property.
 */
public class AdAuthCustomerController {
    private final UserProperty userProperty;

    public AdAuthCustomerController(UserProperty userProperty) {
        this.userProperty = userProperty;
    }

    public VLocation getLocation() {
        Double[] location = userProperty.getLocation();
        // Anything short of two non-null entries gives null, e.g. {30.5} or {30.5, null}; entries
        // past index 1 are ignored.
        if (location == null || location.length < 2 || location[0] == null || location[1] == null) {
            return null;
        }
        return new VLocation(location[0], location[1]);
    }

    public String getDevOaid() {
        return userProperty.getOaid();
    }

    public String getImei() {
        return userProperty.getImei();
    }

    public String getMacAddress() {
        return userProperty.getMac();
    }

    public String getAndroidId() {
        return userProperty.getAndroidId();
    }
}
