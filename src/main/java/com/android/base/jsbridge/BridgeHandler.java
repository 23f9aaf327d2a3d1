/*
 * Receives each message a page sends through BridgeWebView, together with a function that sends
 * the answer back.
 */
package com.android.base.jsbridge;

public interface BridgeHandler {
	void handler(String data, CallBackFunction function);
}
