// Stands in for the OAID helper library's DeviceID: no OAID provider exists here, so every request fails.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public class DeviceID {
	public static void getOAID(Context context, IGetter getter) {
		getter.onOAIDGetError(new UnsupportedOperationException("OAID is not supported on this device"));
	}
}
