/*
 * JavaScript bridge between a page and native code. The injected script defines
 * WebViewJavascriptBridge, which forwards messages through the jsBridge interface to send. send
 * runs the one registered handler on the main thread, and the handler's answer goes back into the
 * page through a call to the script's answer function.
 */
package com.android.base.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

// Pages call WebViewJavascriptBridge.send(data, callback) or callHandler(name, data, callback), both reaching the one registered
// handler; its answer goes back to the callback by id.
public class BridgeWebView extends WebView {
	/**
	 * The existence check keeps a second injection on the same page from resetting the callback
	 * table. Ids count up per page, and an empty id means no callback is waiting.
	 */
	static final String SHIM = "if(!window.WebViewJavascriptBridge){var cbs={},n=0;window.WebViewJavascriptBridge={"
			+ "send:function(d,f){var i=f?''+(++n):'';if(f)cbs[i]=f;jsBridge.send(typeof d=='string'?d:JSON.stringify(d),i)},"
			+ "callHandler:function(h,d,f){this.send(d,f)},"
			+ "answer:function(i,d){var f=cbs[i];delete cbs[i];if(f)f(d)}};"
			+ "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'))}";

	private final Handler main = new Handler(Looper.getMainLooper());
	private BridgeHandler handler;

	public BridgeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
		addJavascriptInterface(this, "jsBridge");
	}

	public void registerHandler(BridgeHandler handler) {
		this.handler = handler;
	}

	@JavascriptInterface
	public void send(String data, String id) {
		// JavascriptInterface methods are called on a background thread, so the handler call is
		// moved to the main looper; with no handler registered the message is dropped.
		main.post(() -> {
			if (handler != null) handler.handler(data, answer -> {
				// JSONObject.quote turns the id and the answer into JavaScript string literals,
				// escaping quotes and newlines. The script runs through a post to the main thread.
				if (!id.isEmpty()) main.post(() -> evaluateJavascript("WebViewJavascriptBridge.answer(" + JSONObject.quote(id) + "," + JSONObject.quote(answer) + ")", null));
			});
		});
	}
}
