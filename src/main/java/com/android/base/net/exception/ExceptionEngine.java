/*
 * Maps any Throwable to an ApiException. The code comes from the exception's type and, for HTTP
 * errors, from the status. Every branch keeps the original as the cause and copies its message
 * into displayMessage. HTTP and server errors also carry the request url in host-plus-path form.
 */
package com.android.base.net.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.json.JSONException;

import retrofit2.HttpException;

/***
 * 错误引擎
 * 作用用于处理异常，并转换为ApiException
 */
public class ExceptionEngine {

    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    public static ApiException handleException(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;


            String reqeusturl = "";
            // Each link of the response-to-url chain is checked, so when any is null the url stays
            // the empty string.
            if (httpException.response() != null && httpException.response().raw() != null && httpException.response().raw().request() != null && httpException.response().raw().request().url() != null) {
                try {
                    // Scheme, port and query are dropped, matching the host-plus-path form the
                    // converter factory's interceptor records for the same request.
                    URL ur = new URL(httpException.response().raw().request().url().toString());
                    reqeusturl = ur.getHost() + ur.getPath();
                } catch (MalformedURLException e1) {
                    // A malformed url is only printed, and the empty url is kept.
                    e1.printStackTrace();
                }
            }

            ApiException ex;
            // Only 401 gets its own code, so login failures can be told apart. Any other status,
            // such as 404 or 503, becomes HTTP_ERROR.
            switch (httpException.code()) {
                case UNAUTHORIZED:
                    //权限错误
                    ex = new ApiException(httpException, ApiErrorCode.HTTP_401);
                    break;
                default:
                    //均视为网络错误
                    ex = new ApiException(httpException, ApiErrorCode.HTTP_ERROR);
                    break;
            }
            ex.setReuqestUrl(reqeusturl);
            ex.setDisplayMessage(e.getMessage());
            return ex;
        } else if (e instanceof ServerException) {    //服务器返回的错误
            ServerException resultException = (ServerException) e;
            // The server's own code is kept as the ApiException code instead of one from
            // ApiErrorCode.
            ApiException ex = new ApiException(resultException, resultException.getCode());
            if (resultException.getObject() != null) {
                // The url is set only when the server exception holds a non-null object, which is
                // cast to String.
                ex.setReuqestUrl((String) resultException.getObject());
            }
            ex.setDisplayMessage(e.getMessage());
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // Parse failures from Gson, org.json and Android's ParseException all share
            // PARSE_ERROR.
            ApiException ex = new ApiException(e, ApiErrorCode.PARSE_ERROR);
            ex.setDisplayMessage(e.getMessage());
            return ex;
        } else if (e instanceof ConnectException) {
            ApiException ex = new ApiException(e, ApiErrorCode.NETWORD_ERROR);
            ex.setDisplayMessage(e.getMessage());
            return ex;
        } else if (e instanceof SocketTimeoutException) {                  //链接超时单独进行统一处理
            ApiException ex = new ApiException(e, ApiErrorCode.NET_TIME_OUT);
            ex.setDisplayMessage(e.getMessage());
            return ex;
        } else {
            // Any type not matched above falls back to UNKNOWN.
            ApiException ex = new ApiException(e, ApiErrorCode.UNKNOWN);
            ex.setDisplayMessage(e.getMessage());
            return ex;
        }
    }
}
