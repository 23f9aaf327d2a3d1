// Stand-in for the vivo ad SDK: a location.
package com.vivo.mobilead.model;

public class VLocation {
    private final double lat;
    private final double lng;

    public VLocation(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
