// Stand-in for the ad mediation SDK's network response.
package com.elravo.sdk.common.net.request;

import java.io.IOException;

public class NetResponse {
    private final int code;
    private final String body;

    NetResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public boolean isSuccessful() { return code >= 200 && code < 300; }
    public Body getBody() { return new Body(); }

    public class Body {
        public String readString() throws IOException {
            if (body == null) {
                throw new IOException("no body");
            }
            return body;
        }
    }
}
