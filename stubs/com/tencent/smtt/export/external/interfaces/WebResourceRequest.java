// Stands in for Tencent X5's WebResourceRequest; callers read only whether it is for the main frame.
package com.tencent.smtt.export.external.interfaces;

public class WebResourceRequest {
	private final boolean forMainFrame;

	public WebResourceRequest(boolean forMainFrame) {
		this.forMainFrame = forMainFrame;
	}

	public boolean isForMainFrame() {
		return forMainFrame;
	}
}
