/*
 * Stand-in for the NoHttp library (com.yanzhenjie.nohttp, not served by any registry): the base
 * that custom requests (the app's GsonRequest) extend.
 */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

public abstract class RestRequest<T> extends Request<T> {

    public RestRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }
}
