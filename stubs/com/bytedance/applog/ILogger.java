// Stand-in for the Ocean Engine AppLog (attribution) SDK: its log sink.
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable t);
}
