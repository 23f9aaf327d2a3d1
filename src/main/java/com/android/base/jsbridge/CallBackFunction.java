/*
 * Carries a handler's answer back to the page that sent the message; BridgeWebView drops it when
 * the page passed no callback.
 */
package com.android.base.jsbridge;

public interface CallBackFunction {
	void onCallBack(String data);
}
