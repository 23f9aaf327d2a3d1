// Stands in for Tencent X5's WebView, here over Android's own WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {
	public WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
