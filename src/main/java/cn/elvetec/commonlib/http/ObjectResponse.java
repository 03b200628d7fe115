package cn.elvetec.commonlib.http;

import com.yanzhenjie.a.g.h;

/**
 * 返回结果封装
 */

public class ObjectResponse<T>{ 

    private h<T> response;

    public ObjectResponse(h<T> response) {
        this.response = response;
    }

    /**
     * Both getters read response on every call; nothing is cached here.
     */
    public T get(){
        return response.b();
    }

    public Exception getException(){
        return response.c();
    }
}
