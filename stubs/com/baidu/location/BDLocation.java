// Stands in for Baidu location's BDLocation, made from Android's Location (no fix: Double.MIN_VALUE and type 62).
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

public class BDLocation {
	private final Location location;

	BDLocation(Location location) {
		this.location = location;
	}

	public double getLatitude() {
		return location == null ? Double.MIN_VALUE : location.getLatitude();
	}

	public double getLongitude() {
		return location == null ? Double.MIN_VALUE : location.getLongitude();
	}

	public int getLocType() {
		return location == null ? 62 : LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? 61 : 161;
	}

	public Address getAddress() {
		return null;
	}
}
