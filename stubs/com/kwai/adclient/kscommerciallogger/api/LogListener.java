// Stand-in for the Kuaishou ad SDK's commercial log listener.
package com.kwai.adclient.kscommerciallogger.api;

public interface LogListener {
    void onLog(String tag, String message);
}
