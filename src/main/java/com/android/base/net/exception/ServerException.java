package com.android.base.net.exception;

/**
 * A failing envelope; the request url is its object.
 */
public class ServerException extends ApiException {

    public ServerException(int code, String message, String requestUrl) {
        super(code, message, requestUrl);
    }
}
