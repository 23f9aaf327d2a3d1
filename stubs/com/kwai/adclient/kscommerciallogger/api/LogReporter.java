// Stand-in for the Kuaishou ad SDK's commercial log reporter.
package com.kwai.adclient.kscommerciallogger.api;

public interface LogReporter {
    void report(Object[] fields);
}
