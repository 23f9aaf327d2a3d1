// Stands in for Baidu location's LocationClient: start() reports Android's newest last known location, or a failed fix.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
	private final Context context;
	private BDAbstractLocationListener listener;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDAbstractLocationListener listener) {
		this.listener = listener;
	}

	/**
	 * The options are dropped in this stub, so scan span, GPS and address settings change nothing.
	 */
	public void setLocOption(LocationClientOption option) {
	}

	/**
	 * Reports once per call, from the newest cached fix of the enabled providers, and starts no
	 * locating of its own, unlike Baidu's client.
	 */
	public void start() {
		Location best = null;
		try {
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			for (String provider : manager.getProviders(true)) {
				Location l = manager.getLastKnownLocation(provider);
				if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
			}
		} catch (SecurityException ignored) {
		}
		BDLocation location = new BDLocation(best);
		BDAbstractLocationListener l = listener;
		if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onReceiveLocation(location));
	}

	public void stop() {
		listener = null;
	}
}
