// Stands in for VasDolly's channel reader: no channel is written into the APK here.
package com.leon.channel.reader;

import java.io.File;

public final class ChannelReader {
	public static String getChannelByV1(File apkFile) {
		return null;
	}

	public static String getChannelByV2(File apkFile) {
		return null;
	}
}
