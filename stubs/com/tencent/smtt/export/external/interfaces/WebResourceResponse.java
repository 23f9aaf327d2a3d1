// Stands in for Tencent X5's WebResourceResponse; callers read none of its members.
package com.tencent.smtt.export.external.interfaces;

public class WebResourceResponse {
}
