// Stands in for Tencent X5's WebViewClient: Android's callbacks are handed on to the X5-typed ones.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

public class WebViewClient extends android.webkit.WebViewClient {
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}

	public void onPageFinished(WebView view, String url) {
	}

	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	}

	public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
	}

	public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
	}

	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
		return shouldOverrideUrlLoading((WebView) view, url);
	}

	@Override
	public void onPageFinished(android.webkit.WebView view, String url) {
		onPageFinished((WebView) view, url);
	}

	@Override
	public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
		onReceivedError((WebView) view, errorCode, description, failingUrl);
	}

	@Override
	public void onReceivedError(android.webkit.WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceError error) {
		super.onReceivedError(view, request, error);
		// Handlers get an empty WebResourceError and a request holding only isForMainFrame,
		// whereas X5's objects also give the URL, the error code and the description.
		onReceivedError((WebView) view, new WebResourceRequest(request.isForMainFrame()), new WebResourceError());
	}

	@Override
	public void onReceivedHttpError(android.webkit.WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceResponse errorResponse) {
		onReceivedHttpError((WebView) view, new WebResourceRequest(request.isForMainFrame()), new WebResourceResponse());
	}

	@Override
	public void onReceivedSslError(android.webkit.WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
		onReceivedSslError((WebView) view, handler::cancel, new SslError());
	}
}
