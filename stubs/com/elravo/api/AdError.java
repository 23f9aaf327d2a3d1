// Stand-in for the ad mediation SDK's ad error.
package com.elravo.api;

public class AdError {
    public static final AdError TIMEOUT = new AdError(-2, "timeout");

    private final int code;
    private final String message;

    public AdError(String message) {
        this(-1, message);
    }

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }

    public AdError appendMessage(String more) {
        return new AdError(code, message + " " + more);
    }
}
