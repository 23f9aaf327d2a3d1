// Stands in for Tencent X5's WebResourceRequest; callers read none of its members.
package com.tencent.smtt.export.external.interfaces;

public class WebResourceRequest {
}
