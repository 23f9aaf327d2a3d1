// Stand-in for the Tanx ad SDK's player error.
package com.alimm.tanx.core.request;

public class TanxPlayerError {
    public int getCode() { return 0; }
}
