// Stands in for ByteDance Hume's channel reader: no channel is written into the APK here.
package com.bytedance.hume.readapk;

import android.content.Context;

public final class HumeSDK {
	public static String getChannel(Context context) {
		return null;
	}
}
