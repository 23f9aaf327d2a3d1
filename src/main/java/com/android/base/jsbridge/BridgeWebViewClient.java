/*
 * Injects the bridge script each time a page finishes loading, so a page gets
 * WebViewJavascriptBridge and its ready event only after loading completes.
 */
package com.android.base.jsbridge;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
	private final BridgeWebView webView;

	public BridgeWebViewClient(BridgeWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		webView.evaluateJavascript(BridgeWebView.SHIM, null);
	}
}
