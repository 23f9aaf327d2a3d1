/*
 * Runtime exception carrying a numeric code, a display message, an optional tag object and a
 * request url. ExceptionEngine builds these with the cause-wrapping constructor, then fills the
 * display message and url through the setters.
 */
package com.android.base.net.exception;

/***
 * 封装的异常
 */
public class ApiException extends RuntimeException {

    private final int code;
    private String displayMessage;
    private Object mObject;
    private String reuqestUrl;

    public String getReuqestUrl() {
        return reuqestUrl;
    }

    public void setReuqestUrl(String reuqestUrl) {
        this.reuqestUrl = reuqestUrl;
    }

    /**
     * The display message stays null here until a caller sets it.
     */
    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    /**
     * With only a message, the code is -1.
     */
    public ApiException(String message) {
        super(message);
        this.displayMessage = message;
        this.code = -1;
    }

    public ApiException(int code, String message) {
        super(message);
        this.displayMessage = message;
        this.code = code;
        this.mObject = null;
    }

    public ApiException(int code, String message, Object tag) {
        super(message);
        this.displayMessage = message;
        this.code = code;
        this.mObject = tag;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String msg) {
        this.displayMessage = msg;
    }

    public Object getObject() {
        return mObject;
    }

    public void setObject(Object object) {
        this.mObject = object;
    }

    public void handle() {

    }
}
