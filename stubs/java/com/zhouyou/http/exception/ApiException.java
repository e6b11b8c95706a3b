/*
 * Stand-in for RxEasyHttp's ApiException (library not served here): the error every callback's
 * onError(ApiException) receives, for IO failures, non-2xx answers and errors in the chain.
 */
package com.zhouyou.http.exception;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ApiException extends Exception {

    /** Code used when the failure is not an HTTP status. */
    public static final int UNKNOWN = 1000;
    public static final int NETWORK_ERROR = 1002;
    public static final int TIMEOUT_ERROR = 1003;

    private final int code;
    private final String message;

    public ApiException(Throwable cause, int code) {
        super(cause);
        this.code = code;
        this.message = cause != null ? cause.getMessage() : null;
    }

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /** Wraps any throwable from the request chain; an ApiException passes through unchanged. */
    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException(TIMEOUT_ERROR, "网络连接超时");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException(NETWORK_ERROR, "网络连接失败，请检查网络");
        }
        ApiException ex = new ApiException(UNKNOWN, e != null && e.getMessage() != null ? e.getMessage() : String.valueOf(e));
        ex.initCause(e);
        return ex;
    }

    /** A non-2xx answer: the code is the HTTP status. */
    public static ApiException httpError(int status, String reason) {
        return new ApiException(status, "HTTP " + status + (reason == null || reason.isEmpty() ? "" : " " + reason));
    }
}
