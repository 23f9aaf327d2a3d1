// Stand-in for the ad mediation SDK's ad network init callback.
package com.elravo.sdk.util;

public interface AdnInitCallback {
    void success();
    void error(int code, String message);
}
