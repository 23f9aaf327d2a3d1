// Stands in for Tencent X5's SslError; callers read none of its members.
package com.tencent.smtt.export.external.interfaces;

public class SslError {
}
