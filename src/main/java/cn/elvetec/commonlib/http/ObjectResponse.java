/*
 * Thin wrapper that exposes only a NoHttp Response's parsed result and exception to HttpListener
 * callbacks.
 */
package cn.elvetec.commonlib.http;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * 返回结果封装
 */

public class ObjectResponse<T>{ 

    private Response<T> response;

    public ObjectResponse(Response<T> response) {
        this.response = response;
    }

    public T get(){
        return response.get();
    }

    public Exception getException(){
        return response.getException();
    }
}
