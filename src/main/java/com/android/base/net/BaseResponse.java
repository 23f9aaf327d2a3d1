package com.android.base.net;

/**
 * The server's envelope: code, message and the payload in result.
 */
public class BaseResponse<T> {

    public int code;
    public String message;
    public T result;

    /**
     * Server codes follow HTTP: 200 is success (ApiErrorCode keeps 1000 and up for local errors).
     */
    public boolean isSuccess() {
        return 200 == code;
    }
}
