/*
 * Request whose reply body is read as a string and, when a Class or a reflective Type was
 * supplied, turned into T through GsonUtil; with neither, the string itself is returned. Every
 * constructor asks for JSON and maps REQUEST_GET to GET and any other value to POST, and parse
 * errors are logged and produce null instead of propagating.
 */
package cn.elvetec.commonlib.http;

import cn.elvetec.commonlib.utils.GsonUtil;

import com.yanzhenjie.nohttp.rest.RestRequest;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.RequestMethod;

import java.lang.reflect.Type;

/**
 * Gson解析请求
 *
 */
public class GsonRequest<T> extends RestRequest<T> {
    /**
     * These are mutable static ints, not constants, and a method value such as 2 also selects
     * POST.
     */
    public static int REQUEST_GET = 0;
    public static int REQUEST_POST = 1;

    private Type typeOfT;
    private Class<T> cls;

    public GsonRequest(String url){
        this(url,REQUEST_GET);
    }

    public GsonRequest(String url, int requestMethod) {
        super(url, requestMethod == REQUEST_GET ? RequestMethod.GET : RequestMethod.POST);
        setAccept("application/json");
    }

    public GsonRequest(String url,Class<T> cls){
        this(url,REQUEST_GET,cls);
    }

    public GsonRequest(String url,Type type){
        this(url,REQUEST_GET,type);
    }

    public GsonRequest(String url,int requestMethod, Class<T> cls){
        super(url, requestMethod == REQUEST_GET ? RequestMethod.GET : RequestMethod.POST);
        setAccept("application/json");
        this.cls = cls;
    }

    public GsonRequest(String url,int requestMethod, Type type){
        super(url, requestMethod == REQUEST_GET ? RequestMethod.GET : RequestMethod.POST);
        setAccept("application/json");
        this.typeOfT = type;
    }

    @Override
    public T parseResponse(Headers responseHeaders, byte[] responseBody)
             {
        String result = StringRequest.parseResponseString(responseHeaders, responseBody);
        Object obj =result;
        try {
            // cls wins over typeOfT, though each constructor sets at most one of them.
            if(cls != null){
                obj = GsonUtil.jsonToBean(result,cls);
            }
            else if(typeOfT != null) {
                obj = GsonUtil.jsonToBean(result, typeOfT);
            }
        }catch (Throwable e){
            Logger.e("返回数据异常："+e.getMessage());
            obj = null;
        }
        // This is an unchecked cast: with no class or type given, T must accept a String.
        return (T)obj;
    }

    @Override
    public void onPreExecute() {

    }

}
