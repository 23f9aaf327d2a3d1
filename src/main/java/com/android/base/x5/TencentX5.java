/*
 * Starts the X5 environment after setting whether its core may download without Wi-Fi.
 */
package com.android.base.x5;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

public class TencentX5 {
	public static void init(Context context, boolean downloadWithoutWifi) {
		QbSdk.setDownloadWithoutWifi(downloadWithoutWifi);
		QbSdk.initX5Environment(context, null);
	}
}
