/*
 * Stand-in for RxEasyHttp's ApiException (library not served here): the error every callback's
 * onError(ApiException) receives, for IO failures, non-2xx answers and errors in the chain.
 */
package com.zhouyou.http.exception;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }

    /** Wraps any throwable from the request chain; an ApiException passes through unchanged. */
    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException("网络连接超时");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException("网络连接失败，请检查网络");
        }
        ApiException ex = new ApiException(e.getMessage() != null ? e.getMessage() : e.toString());
        ex.initCause(e);
        return ex;
    }

    /** A non-2xx answer: the message names the HTTP status. */
    public static ApiException httpError(int status, String reason) {
        return new ApiException("HTTP " + status + (reason == null || reason.isEmpty() ? "" : " " + reason));
    }
}
