// Stand-in for the Tanx ad SDK's init listener.
package com.alimm.tanx.core;

public interface TanxInitListener {
    void succ();
    void error(int code, String message);
}
