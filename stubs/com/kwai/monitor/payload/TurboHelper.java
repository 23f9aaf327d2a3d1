// Stands in for Kuaishou Turbo's channel reader: no channel is written into the APK here.
package com.kwai.monitor.payload;

import android.content.Context;

public final class TurboHelper {
	public static String getChannel(Context context) {
		return null;
	}
}
