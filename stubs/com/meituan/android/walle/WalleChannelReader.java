// Stands in for Walle's channel reader: no channel is written into the APK here.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
	public static String getChannel(Context context) {
		return null;
	}
}
