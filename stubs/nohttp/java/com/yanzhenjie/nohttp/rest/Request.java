/*
 * Stand-in for the NoHttp library (com.yanzhenjie.nohttp, not served by any registry): a request
 * with its url, method, parameters, Accept header and cancel state. RequestQueue sends it.
 */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class Request<T> {

    private final String mUrl;
    private final RequestMethod mMethod;
    /** Parameters in the order added; a value is a String or a File. */
    private final List<Map.Entry<String, Object>> mParams = new ArrayList<>();
    private String mAccept;
    private Object mCancelSign;
    private volatile boolean mCanceled;

    public Request(String url, RequestMethod requestMethod) {
        mUrl = url;
        mMethod = requestMethod;
    }

    public String url() {
        return mUrl;
    }

    public RequestMethod getRequestMethod() {
        return mMethod;
    }

    /**
     * GET sends the parameters in the query string, POST as a url-encoded form. A null value is
     * not sent.
     */
    public void add(String key, String value) {
        if (value != null)
            mParams.add(new AbstractMap.SimpleEntry<String, Object>(key, value));
    }

    public void add(String key, int value) {
        add(key, Integer.toString(value));
    }

    /**
     * A file makes a POST go as multipart/form-data.
     */
    public void add(String key, File file) {
        if (file != null)
            mParams.add(new AbstractMap.SimpleEntry<String, Object>(key, file));
    }

    List<Map.Entry<String, Object>> getParams() {
        return mParams;
    }

    public void setAccept(String accept) {
        mAccept = accept;
    }

    public String getAccept() {
        return mAccept;
    }

    /**
     * RequestQueue.cancelBySign(sign) cancels every request that carries this sign.
     */
    public void setCancelSign(Object sign) {
        mCancelSign = sign;
    }

    Object getCancelSign() {
        return mCancelSign;
    }

    /**
     * A cancelled request delivers nothing more to its listener.
     */
    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    /**
     * Called on the worker thread just before the request is sent.
     */
    public void onPreExecute() {
    }

    /**
     * Called on the worker thread with the response; its result is Response.get().
     */
    public abstract T parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception;
}
