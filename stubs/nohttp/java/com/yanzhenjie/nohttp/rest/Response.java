/*
 * Stand-in for the NoHttp library (com.yanzhenjie.nohttp, not served by any registry): the
 * outcome of a request as its listener receives it.
 */
package com.yanzhenjie.nohttp.rest;

public class Response<T> {

    private final T mResult;
    private final Exception mException;

    Response(T result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    /**
     * What Request.parseResponse returned; null after a failure.
     */
    public T get() {
        return mResult;
    }

    /**
     * Why the request failed; null after a success.
     */
    public Exception getException() {
        return mException;
    }
}
