// Stands in for Walle's channel reader: the channel written into the APK is given here as the system property
// app.channel (none when unset).
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
	public static String getChannel(Context context) {
		return System.getProperty("app.channel");
	}
}
