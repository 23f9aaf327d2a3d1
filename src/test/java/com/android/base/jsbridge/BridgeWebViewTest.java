/*
 * Drives a BridgeWebView through a page load and one round trip from page script to the native
 * handler. After the load, the script defining window.WebViewJavascriptBridge must have been
 * evaluated. A send through the jsBridge interface with callback id 7 must come back as an answer
 * call carrying the handler's reply.
 */
package com.android.base.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BridgeWebViewTest {
	@Test
	public void pageCallGetsHandlerAnswerThroughItsCallbackId() {
		BridgeWebView web = new BridgeWebView(RuntimeEnvironment.getApplication(), null);
		web.setWebViewClient(new BridgeWebViewClient(web));
		// The handler replies default only when the message names getBlackBox, so the expected
		// answer proves the message reached it.
		web.registerHandler((data, function) -> function.onCallBack(data.contains("getBlackBox") ? "default" : "error"));
		ShadowWebView shadow = shadowOf(web);
		shadow.performSuccessfulPageLoadClientCallbacks();
		web.loadUrl("http://127.0.0.1/page.html");
		// Idling runs the work posted by the page load before the evaluated script is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadow.getLastEvaluatedJavascript().contains("window.WebViewJavascriptBridge={"));

		((BridgeWebView) shadow.getJavascriptInterface("jsBridge")).send("{\"func\":\"getBlackBox\"}", "7");
		// The answer is posted as well, so it is idled again before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("WebViewJavascriptBridge.answer(\"7\",\"default\")", shadow.getLastEvaluatedJavascript());
	}
}
