package com.android.base.net.exception;

/***
 * 错误码定义
 */
public interface ApiErrorCode {
    /**
     * Codes 1000 to 1004 are local categories; 401 mirrors the HTTP status.
     */
    int UNKNOWN = 1000;
    //解析错误
    int PARSE_ERROR = 1001;
    //网络错误
    int NETWORD_ERROR = 1002;
    //协议错误
    int HTTP_ERROR = 1003;
    //链接超时
    int NET_TIME_OUT = 1004;
    //登录http响应码401--单独处理
    int HTTP_401 = 401;
}
