// Stands in for Tencent X5's QbSdk: there is no X5 core here, pages run in Android's WebView.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
	public interface PreInitCallback {
	}

	public static void setDownloadWithoutWifi(boolean downloadWithoutWifi) {
	}

	public static void initX5Environment(Context context, PreInitCallback callback) {
	}
}
