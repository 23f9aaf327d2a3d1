// Stands in for the OAID helper library's DeviceID: no OAID provider exists here, so every request fails (answered on
// the main thread, as a provider lookup would be).
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class DeviceID {
	public static void getOAID(Context context, IGetter getter) {
		new Handler(Looper.getMainLooper()).post(() -> getter.onOAIDGetError(new UnsupportedOperationException("OAID is not supported on this device")));
	}
}
