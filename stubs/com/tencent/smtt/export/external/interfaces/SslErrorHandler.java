// Stands in for Tencent X5's SslErrorHandler.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
	void cancel();
}
