// Stands in for Tencent X5's WebChromeClient: Android's callbacks are handed on to the X5-typed ones.
package com.tencent.smtt.sdk;

import android.content.Intent;
import android.net.Uri;

public class WebChromeClient extends android.webkit.WebChromeClient {
	public static class FileChooserParams {
		private final android.webkit.WebChromeClient.FileChooserParams params;

		FileChooserParams(android.webkit.WebChromeClient.FileChooserParams params) {
			this.params = params;
		}

		public Intent createIntent() {
			return params.createIntent();
		}

		public static Uri[] parseResult(int resultCode, Intent data) {
			return android.webkit.WebChromeClient.FileChooserParams.parseResult(resultCode, data);
		}
	}

	public void onProgressChanged(WebView view, int newProgress) {
	}

	public void onReceivedTitle(WebView view, String title) {
	}

	/**
	 * No Android callback is forwarded to this method, so the stub never calls openFileChooser.
	 */
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
	}

	public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		return false;
	}

	@Override
	public void onProgressChanged(android.webkit.WebView view, int newProgress) {
		onProgressChanged((WebView) view, newProgress);
	}

	@Override
	public void onReceivedTitle(android.webkit.WebView view, String title) {
		onReceivedTitle((WebView) view, title);
	}

	@Override
	public boolean onShowFileChooser(android.webkit.WebView view, android.webkit.ValueCallback<Uri[]> filePathCallback, android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {
		return onShowFileChooser((WebView) view, filePathCallback::onReceiveValue, fileChooserParams == null ? null : new FileChooserParams(fileChooserParams));
	}
}
